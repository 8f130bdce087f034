/*
 * Singleton front for the push plugin: init loads component 2 from TQComponentFactory, and
 * registerPush does nothing until that load returned a component.
 */
package com.solvarex.sdk;

public class TQPush {
	private static TQPush instance;

	private TQPush() {
	};

	private ITQPush pushComponent;

	public void init() {
		pushComponent = (ITQPush) TQComponentFactory.getInstance()
				.initComponent(2);
	}

	public static TQPush getInstance() {
		if (instance == null) {
			instance = new TQPush();
		}
		return instance;
	}

	public void registerPush() {
		if (pushComponent != null) {
			pushComponent.registerPush();
		}
	}

}

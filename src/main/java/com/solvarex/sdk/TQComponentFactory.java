/*
 * Maps integer plugin IDs to class names from an XML asset and creates plugin instances by
 * reflection. init must run first, storing the activity and filling supportedComponents;
 * initComponent then returns a new instance for a known ID, or null when the ID is unknown or
 * creation fails.
 */
package com.solvarex.sdk;

import android.app.Activity;
import android.util.Log;
import android.util.Xml;

import com.solvarex.sdk.utils.Helper;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TQComponentFactory {
	public static TQComponentFactory instance;

	private TQComponentFactory() {
	};

	public static TQComponentFactory getInstance() {
		if (instance == null) {
			instance = new TQComponentFactory();
		}
		return instance;
	}

	private Activity mActivity;
	private Map<Integer, String> supportedComponents = new HashMap<Integer, String>();

	public void init(Activity ctx) {
		mActivity = ctx;
		loadComponentInfo();
	}

	private boolean isSupportComponent(int componentID) {
		return supportedComponents.containsKey(componentID);
	}

	private String getComponentName(int componentID) {
		return isSupportComponent(componentID) ? supportedComponents
				.get(componentID) : null;
	}

	/*
	 * 返回SDK配置数据
	 */
	public JALRIRENConfigData getSDKConfigData() {

		return new JALRIRENConfigData();
	}

	/**
	 * 
	 * @Description: init component
	 * @param internal_id
	 */
	public Object initComponent(int internal_id) {
		Object component = null;

		try {
			// Unknown IDs, including every ID before init has loaded the config, are logged and
			// return null.
			if (!isSupportComponent(internal_id)) {
				Log.e("JALRIREN", "the config of JALRIREN is not support plugin type "
						+ internal_id);
				return component;
			}
			
			String name = getComponentName(internal_id);
			Class<?> localClass = Class.forName(name);
			
			try{
				// The class needs a constructor taking exactly one Activity; it receives
				// JALRIREN's context, not the activity passed to init, and any failure leaves
				// component null.
				component = localClass.getDeclaredConstructor(Activity.class).newInstance(JALRIREN.getInstance().getContext());
			}catch(Exception e){
				e.printStackTrace();
			}
			
			return component;

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return component;
	}

	private void loadComponentInfo() {
		String plugin_config_name = "plugin_config.xml";
		String spec_plugin_config_name = Helper.getMetaDataByKey(mActivity, "plugin_config_name");
		// The meta-data key plugin_config_name, when present and non-empty, replaces the default
		// asset file name.
		if (spec_plugin_config_name != null && spec_plugin_config_name.length() > 0) {
			plugin_config_name = spec_plugin_config_name;
		}
		
		String xmlStr = TQTools.readFromAssets(plugin_config_name);	// assets/plugin_config.xml
		
		Log.i("plugin info:", xmlStr);

		XmlPullParser parser = Xml.newPullParser();

		int type;
		try {
			parser.setInput(new StringReader(xmlStr));

			type = parser.getEventType();

			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				case XmlPullParser.START_TAG:
					String tag = parser.getName();
					if ("plugin".equals(tag)) {
						// Attributes are read by position: the first must be the class name and
						// the second the numeric ID, whatever they are named.
						String name = parser.getAttributeValue(0);
						int internal_id = Integer.parseInt(parser
								.getAttributeValue(1));
						// A repeated ID overwrites the earlier class name, so the last plugin
						// entry wins.
						supportedComponents.put(internal_id, name);
						
						Log.i("TQ_plugin", " plugin : " + internal_id + " ; name : " + name);
					}

					break;

				default:
					break;
				}

				type = parser.next();
			}
		} catch (XmlPullParserException e) {
			// A malformed document stops parsing here; plugins registered before the error stay
			// available.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}

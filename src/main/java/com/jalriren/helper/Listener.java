/*
 * Groups the callback interfaces that PlatformState is given for init, login, logout, pay and
 * exit. PluginInterface passes the caller's listeners on unchanged, while UnityPluginInterface
 * implements them to send each outcome to a Unity GameObject.
 */
package com.jalriren.helper;

public class Listener {
	/**
	 * 登录监听接口
	 */
	public static interface LoginListener {

		/**
		 * UnityPluginInterface drops this code and reports only State.FAILED.
		 */
		public void onloginFailed(int code);

		public void onLoginSuccess(String params);

		public void onLoginCancel();
	};

	/**
	 * 登出监听接口
	 */
	public interface LogoutListener {

		public abstract void onLogoutSuccess();

	}

	/**
	 * 支付监听接口
	 */
	public interface PayListener {

		public abstract void onPaySuccess(String result);

		public abstract void onPayFailed();

		public abstract void onPayCancel();

	}

	/**
	 * 退出监听接口
	 */
	public interface ExitListener {

		public abstract void onExitSuccess();

		public abstract void onExitCancel();

	}

	public interface InitListener {

		/**
		 * 切换帐号成功
		 * 
		 * @param result
		 */
		public abstract void onSwitchAccountSuccess(String result);

		/**
		 * 切换帐号失败
		 * 
		 * @param code
		 */
		public abstract void onSwitchAccountFailed(int code);

		/**
		 * 注销通知
		 */
		public abstract void onLogoutSuccess();

		public abstract void onInitSuccess(String result);

		public abstract void onInitFailed();
	}

}

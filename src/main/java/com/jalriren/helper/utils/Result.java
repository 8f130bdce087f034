/*
 * Groups three result objects that are reported as JSON text: a payment amount, init feature
 * flags, and a login user ID with token. Each toString builds a JSONObject, logs it through
 * Logger.d and returns the text, so printing any of them also writes a debug line.
 */
package com.jalriren.helper.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class Result {
	public static class Payment  {
		/**
		 * Defaults to the string "0", so a Payment built without setAmount serializes as
		 * {"amount":"0"}.
		 */
		private String amount = "0";

		public Payment() {
			// toString logs as well, so each construction writes two debug lines.
			Logger.d(this.toString());
		}

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		@Override
		public String toString() {
			JSONObject jObject = new JSONObject();
			String result;
			try {
				jObject.put("amount", amount);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Reached even after a JSONException, so a failed put yields {} rather than an error.
			result = jObject.toString();
			Logger.d("Payment : " + result);
			return result;
		}
	}

	public static class Init {
		/**
		 * Fixed number written into every Init JSON under the key versionCode.
		 */
		public final static int versionCode = 100100;
		private boolean isMusic = true;
		private boolean hasLogoutUI = false;
		private boolean hasExitUI = false;
		private boolean hasUserCenter = false;
		private boolean hasBBS = false;

		/**
		 * Only the value 1 turns a flag on; 0, 2 or any other number leaves hasUserCenter or
		 * hasBBS false.
		 */
		public Init(int hasUserCenter, int hasBBS) {
			if (hasUserCenter == 1) {
				this.hasUserCenter = true;
			}
			if (hasBBS == 1) {
				this.hasBBS = true;
			}
		}

		/**
		 * Sets only isMusic; the other flags keep their false defaults.
		 */
		public Init(boolean auth) {
			isMusic = auth;
		}

		public Init(boolean hasLogoutUI, boolean hasExitUI) {
			this.hasLogoutUI = hasLogoutUI;
			this.hasExitUI = hasExitUI;
		}

		public void setHasUserCenter(boolean hasUserCenter) {
			this.hasUserCenter = hasUserCenter;
		}

		public boolean isMusic() {
			return isMusic;
		}

		public boolean isHasLogoutUI() {
			return hasLogoutUI;
		}

		public void setHasLogoutUI(boolean hasLogoutUI) {
			this.hasLogoutUI = hasLogoutUI;
		}

		public boolean isHasExitUI() {
			return hasExitUI;
		}

		public void setHasExitUI(boolean hasExitUI) {
			this.hasExitUI = hasExitUI;
		}

		public boolean isHasUserCenter() {
			return hasUserCenter;
		}

		public boolean isHasBBS() {
			return hasBBS;
		}

		@Override
		public String toString() {
			JSONObject jObject = new JSONObject();
			String result;
			try {
				jObject.put("versionCode", versionCode);
				jObject.put("isMusic", isMusic);
				jObject.put("hasLogoutUI", hasLogoutUI);
				jObject.put("hasExitUI", hasExitUI);
				jObject.put("hasUserCenter", hasUserCenter);
				jObject.put("hasBBS", hasBBS);
			} catch (Exception e) {
				e.printStackTrace();
			}
			result = jObject.toString();
			Logger.d("Init : " + result);
			return result;
		}
	}

	public static class Login {
		private String userId = "";
		private String token = "";

		public Login(String userId, String token) {
			this.userId = userId;
			this.token = token;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}

		@Override
		public String toString() {
			// Starts empty so that, unlike Payment and Init, a JSON failure here returns ""
			// instead of a partial object.
			String result = "";
			JSONObject jsonObject = new JSONObject();
			try {
				// A null userId or token leaves that key out, since JSONObject.put with a null
				// value removes the mapping.
				jsonObject.put("userId", userId);
				jsonObject.put("token", token);
				result = jsonObject.toString();
				Logger.d("Login : " + result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return result;
		}
	}
}

package com.solvarex.sdk;

/**
 * 
 * This is the resource grouping
 */
public final class R {
	public static final class drawable {
		public static final int ic_launcher = 2130837505;
	}
	
	public static final class string {
		public static final int app_name = 2130903040;
		public static final int ok_game_name = 2130903041;
	}
	
	public static final class style {
		public static final int AppBaseTheme = 2130968576;
	    public static final int AppTheme = 2130968577;
	}
}

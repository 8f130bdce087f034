/*
 * Holds a single shared constant, sign_key, as a public static string.
 */
package com.solvarex.sdk.utils;

public class Define 
{	

	public static final String sign_key 		   = "YOUR_SIGN_KEY";

}

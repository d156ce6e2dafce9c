/*
 * Holds process-wide client values; V is mutable and Setting.setVersion overwrites it, while
 * getPackageName always returns one fixed string.
 */
package com.melvenia.control.util.client;

public class AppConfigDP {
	public static final String F = "0000";
	public static final String P = "android";
	public static String V = "1.0.0";
	public static String MAC = "";
	public static String api = "7";
	public static String clientid = "YOUR_CLIENT_ID";
	public static String clientKey = "YOUR_CLIENT_KEY";
	
	public static String getPackageName(){
		return "w-android-480x450";
	}
}

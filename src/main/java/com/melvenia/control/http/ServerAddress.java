/*
 * Resolves an integer server code to a host string and builds the base web URL from it. The
 * address fields are public and non-final, so reassigning one changes what later calls return.
 */
package com.melvenia.control.http;

public class ServerAddress {
	public static String server4Address = "203.0.113.30:8000";
	public static String server3Address = "203.0.113.46:80";
	public static String server2Address = "203.0.113.25:8001";
	public static String server1Address = "203.0.113.161";
	public static final String shortCode = "1065000000";

	/**
	 * Codes 1 to 4 pick the matching serverNAddress field, and any other code, such as 0 or 7,
	 * falls back to server3Address.
	 */
	public static String getServerHost(int addressCode) {
		String Host = "";
		switch (addressCode) {
		case 1:
			Host = server1Address;
			break;
		case 2:
			Host = server2Address;
			break;
		case 3:
			Host = server3Address;
			break;
		case 4:
			Host = server4Address;
			break;
		default:
			Host = server3Address;
			break;
		}

		return Host;
	}

	public static final String getBaseUrl(int addressCode) {
		return "http://" + getServerHost(addressCode) + "/shanshow_web/";
	}
}

/*
 * Reads the active network from ConnectivityManager to tell whether it is connected and, if it is,
 * what kind it is. A missing service or no active network counts as not connected.
 */
package com.melvenia.control.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetworkUtil {

	/**
	 * 是否已连接网络
	 */
	public static boolean getNetworkConnectionStatus(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.isConnected();
	}

	/**
	 * 当前网络类型：WIFI，移动网络按接入点分 CMWAP / CMNET，未连接为 NONE
	 */
	public static NetworkTypeEnum getNetworkType(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		if (info == null || !info.isConnected()) {
			return NetworkTypeEnum.NONE;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NetworkTypeEnum.WIFI;
		}
		// For non-Wi-Fi networks the extra info carries the access point name. Any name containing
		// wap in any case, for example "cmwap", gives CMWAP, and every other name, or no name at
		// all, gives CMNET.
		String apn = info.getExtraInfo();
		if (apn != null && apn.toLowerCase().contains("wap")) {
			return NetworkTypeEnum.CMWAP;
		}
		return NetworkTypeEnum.CMNET;
	}

	private static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getSystemService may return null, which is turned into a null NetworkInfo so that both
		// public methods report no connection.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}
}

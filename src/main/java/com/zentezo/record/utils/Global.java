package com.zentezo.record.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Process-wide static state. setContext must run before getImsi or getImei, because both
 * dereference mContext.
 */
public class Global {
	public static final String TAG = "HeartRecord";

	public static final boolean IS_NOT_DO_NETWORK = false;

	public static boolean IS_TESTING = false;
	private static final boolean SUPPORT_SSL = false;

	public static final String HTTP_TEST = "http://203.0.113.20:9091/capability";
	public static String HTTP_RELEASE = "http://wap.release.example/capability/capacc";

	private static String mAppID = "";
	private static String mImsi = "";
	private static String mAppKey = "";
	private static Context mContext;
	
	private static String startTime = "";
	
	private static int lastTime = 0;
	
	private static int period = 0;
	
	private static String exData = "";
	
	private static String mImei = "";
	
	private static String mProgramId ="";
	
	public static String getStartTime() {
		return startTime;
	}

	public static void setStartTime(String startTime) {
		Global.startTime = startTime;
	}

	public static int getLastTime() {
		return lastTime;
	}

	public static void setLastTime(int lastTime) {
		Global.lastTime = lastTime;
	}

	public static int getPeriod() {
		return period;
	}

	public static void setPeriod(int period) {
		Global.period = period;
	}

	public static String getExData() {
		return exData;
	}

	public static void setExData(String exData) {
		Global.exData = exData;
	}

	public static void setImsi(String imsi) {
		mImsi = imsi;
	}

	/**
	 * Reads the subscriber ID on every call, overwriting any value passed to setImsi. A null or
	 * empty result becomes "10086".
	 */
	public static String getImsi() {
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		mImsi = tm.getSubscriberId();
		if (mImsi == null || mImsi.equals("")) {
			mImsi = "10086";
		}
		LogUtil.printLog(0, TAG, "Imsi-->" + mImsi);
		return mImsi;
	}
	
	public static void setImei(String imei) {
		mImei = imei;
	}

	public static String getImei() {
		TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		// Overwrites any value passed to setImei. The log line runs before the fallback, so it can
		// print null.
		mImei = telephonyManager.getDeviceId();
		LogUtil.printLog(0, TAG, "mImei-->" + mImei);
		if (mImei == null || mImei.equals("")) {
			mImei = "10086";
		}
		return mImei;
	}
	
	
	public static String getProgramId() {
		return mProgramId;
	}

	public static void setProgramId(String mProgramId) {
		Global.mProgramId = mProgramId;
	}

	public static String getmAppID() {
		return mAppID;
	}

	public static void setmAppID(String mAppID) {
		Global.mAppID = mAppID;
	}

	/**
	 * A null key is ignored, and the previous key stays in place.
	 */
	public static void setAppKey(String appKey) {
		if (appKey != null)
			Global.mAppKey = appKey;
	}

	public static String getAppKey() {
		return mAppKey;
	}

	public static Context getContext() {
		return mContext;
	}

	public static void setContext(Context ctx) {
		mContext = ctx;
	}

	/**
	 * Returns null when no network is active. Otherwise it returns HTTP_RELEASE, or HTTP_TEST when
	 * IS_TESTING is set.
	 */
	public static String getURI(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connManager.getActiveNetworkInfo();
		String uri = HTTP_TEST;
		if (info == null) {
			LogUtil.e(TAG, "network not exists, pls check network");

			return null;
		} else {
			if (!IS_TESTING) {
				uri = HTTP_RELEASE;
			}
		}
		return uri;
	}
	
	public static String getTimeShort() {
		  // 24-hour clock in the default time zone, for example "14:05:09".
		  SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");     //设置时间格式
	      Date currentTime = new Date();           //获取当前时间
	      return formatter.format(currentTime);
	 }
}

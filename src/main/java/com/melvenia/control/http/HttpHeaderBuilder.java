/*
 * Assembles the HTTP request header map sent with server calls, along with the helper values that
 * go into it. buildHeaders fills a new HashMap on each call with timestamps, the caller's number,
 * the optional Authorization, clientId and clientKey, the host from ServerAddress, and
 * device-derived values from the static helpers below. Those helpers read shared app state from
 * Setting and NetworkInfoDP. The device identifiers pass through Signature.getIMEISignature before
 * they are put into the headers.
 */
package com.melvenia.control.http;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.melvenia.control.network.NetworkInfoDP;
import com.melvenia.control.network.NetworkTypeEnum;
import com.melvenia.control.util.BitmapUtils;
import com.melvenia.control.util.UTCCode;
import com.melvenia.control.util.client.AppConfigDP;
import com.melvenia.control.util.client.Setting;
import com.melvenia.control.util.encry.Signature;
import com.melvenia.control.util.mobile.UUIDUtils;

import java.util.HashMap;

public class HttpHeaderBuilder {

	/**
	 * Lazily created single instance: getInstance creates it on the first call and returns that
	 * same object afterwards.
	 */
	private static HttpHeaderBuilder instance = null;

	public static HttpHeaderBuilder getInstance() {
		if (instance == null) {
			instance = new HttpHeaderBuilder();
		}
		return instance;
	}

	/**
	 * Returns a fresh map on every call. Authorization, clientId and clientKey are left out
	 * entirely when their argument is null or empty, but Content-Type and If-None-Match are put
	 * even when null. serverAddress is a code for ServerAddress.getServerHost, so an unknown code
	 * gets that method's fallback host.
	 */
	public HashMap<String, String> buildHeaders(String msisdn, String signature, String contentLength, String contentType,
			String ifNoneMatch, String host, String loginType, int serverAddress, Context context, String clientid, String clientKey) {

		HashMap<String, String> mHashMap = new HashMap<String, String>();

		mHashMap.put("x-jsif-date", UTCCode.getUTC());
		mHashMap.put("x-jsif-up-calling-line-id", msisdn);

		mHashMap.put("Date", UTCCode.getUTC());
		if (signature != null && !signature.equals("")) {
			mHashMap.put("Authorization", applyLoginTypePrefix(loginType, signature));
		}
		if (clientid != null && !clientid.equals("")) {
			mHashMap.put("clientId", clientid);
		}
		if (clientKey != null && !clientKey.equals("")) {
			mHashMap.put("clientKey", clientKey);
		}
		mHashMap.put("Content-Type", contentType);
		mHashMap.put("If-None-Match", ifNoneMatch);

		mHashMap.put("Host", ServerAddress.getServerHost(serverAddress));

		mHashMap.put("Accept", "application/xml");
		mHashMap.put("User-Agent", getUserAgent());

		mHashMap.put("x-jsif-api-verison", AppConfigDP.api);
		mHashMap.put("x-umid", getUmid(context));
		mHashMap.put("x-corp", getCorpCode(context));
		mHashMap.put("x-channel", "0000");
		mHashMap.put("x-net-type", getNetworkTypeCode(context));

		mHashMap.put("x-usid", getIMSI(context));
		return mHashMap;
	}

	/**
	 * Prefixes the signature with a scheme word chosen by loginType "1" to "7". For example,
	 * loginType "2" with signature "abc" gives "SMS abc". A null loginType, or any other value,
	 * returns the signature unchanged.
	 */
	public static String applyLoginTypePrefix(String loginType, String signature) {
		if (loginType != null && loginType.equals("1")) {
			signature = "JSIF3 " + signature;
		} else if (loginType != null && loginType.equals("2")) {
			signature = "SMS " + signature;
		} else if (loginType != null && loginType.equals("3")) {
			signature = "ZQPX " + signature;
		} else if (loginType != null && loginType.equals("4")) {
			signature = "CMWAP " + signature;
		} else if (loginType != null && loginType.equals("5")) {
			signature = "ZSIMSI " + signature;
		} else if (loginType != null && loginType.equals("6")) {
			signature = "ZSPWD " + signature;
		} else if (loginType != null && loginType.equals("7")) {
			signature = "JDSDK " + signature;
		}
		return signature;
	}

	/**
	 * Initialises Setting before reading the app type, then maps types 1 to 5 to a corp code. For
	 * example, type 3 gives "htxl". Any value outside 1 to 5 falls back to "gaoyang", the same as
	 * type 1.
	 */
	public static String getCorpCode(Context mContext) {
		Setting.initSetting(mContext);
		String result = "gaoyang";
		int appType = Setting.loadAppType();
		if (appType == 1) {
			result = "gaoyang";
		} else if (appType == 2) {
			result = "zqpx";
		} else if (appType == 3) {
			result = "htxl";
		} else if (appType == 4) {
			result = "htxlzs";
		} else if (appType == 5) {
			result = "hdm";
		} else {
			result = "gaoyang";
		}
		return result;
	}

	/**
	 * Returns an empty string when BitmapUtils yields a null or empty IMSI. Otherwise it returns
	 * the result of Signature.getIMEISignature on the IMSI rather than the raw value.
	 */
	public static String getIMSI(Context mContext) {
		String sn = "";
		String imsi = BitmapUtils.getIMSI(mContext);
		if (imsi != null && !imsi.equals("")) {
			sn = Signature.getIMEISignature(imsi);
		}

		return sn;
	}

	/**
	 * Calls Setting.setNetWorkType with the context before reading NetworkInfoDP.getNetworkType.
	 * It then maps WIFI to "3", CMNET to "2" and CMWAP to "1", and every other type, NONE
	 * included, to "4".
	 */
	public static String getNetworkTypeCode(Context context) {
		Setting.setNetWorkType(context);
		String result = "4";
		NetworkTypeEnum nte = NetworkTypeEnum.NONE;
		nte = NetworkInfoDP.getNetworkType();
		if (nte.equals(NetworkTypeEnum.WIFI)) {
			result = "3";
		} else if (nte.equals(NetworkTypeEnum.CMNET)) {
			result = "2";
		} else if (nte.equals(NetworkTypeEnum.CMWAP)) {
			result = "1";
		} else {
			result = "4";
		}
		return result;
	}

	/**
	 * System.getProperty returns null when http.agent is unset, so the result can be null. If an
	 * exception is thrown, the empty string is returned.
	 */
	public static String getUserAgent() {
		String result = "";
		try {
			result = System.getProperty("http.agent");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Uses the TelephonyManager device id, or, when that is null or empty, a value from
	 * UUIDUtils.getUniqueId(15), and passes it through Signature.getIMEISignature. Any exception
	 * in this block, such as a denied permission, is caught, and the generated-id path is used
	 * instead.
	 */
	public static String getUmid(Context context) {
		String umid = "";

		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String DeviceId = tm.getDeviceId();
			if (DeviceId == null || DeviceId.equals("")) {
				DeviceId = UUIDUtils.getUniqueId(15);
			}
			if (DeviceId != null && !DeviceId.equals("")) {
				umid = Signature.getIMEISignature(DeviceId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			umid = Signature.getIMEISignature(UUIDUtils.getUniqueId(15));
		}

		return umid;

	}
}

/*
 * Two unrelated helpers: one reads the subscriber id from TelephonyManager, the other decodes a
 * stream into a bitmap with fewer bits per pixel.
 */
package com.melvenia.control.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.telephony.TelephonyManager;

import java.io.InputStream;

public class BitmapUtils {

	/**
	 * 获取 SIM 卡的 IMSI，无 SIM 卡或无权限时为空串
	 */
	public static String getIMSI(Context context) {
		String imsi = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			imsi = tm.getSubscriberId();
		} catch (Exception e) {
			// Any failure, such as a SecurityException when READ_PHONE_STATE is not granted, is
			// logged and treated as having no id.
			PrintLog.i("BitmapUtils", "getIMSI: " + e.toString());
		}
		return imsi == null ? "" : imsi;
	}

	/**
	 * 以 ARGB_4444 解码图片，节省内存
	 */
	public static Bitmap decodeBitmapFour(InputStream in) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_4444;
		// ARGB_4444 uses two bytes per pixel where ARGB_8888 uses four; decodeStream returns null
		// when the stream is not a decodable image.
		return BitmapFactory.decodeStream(in, null, options);
	}
}

/*
 * Converts between strings or bytes and Base64 text with Android's Base64 and NO_WRAP, so the
 * encoded value has no line breaks and fits in one header or database field.
 */
package com.melvenia.control.util.encry;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Base64 编码/解码（UTF-8，不换行）
 */
public class Base64Code {

	public static String encodedBase64(String str) {
		if (str == null) {
			return null;
		}
		try {
			return encode(str.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String str) {
		return Base64.decode(str, Base64.NO_WRAP);
	}
}

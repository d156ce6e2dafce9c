/*
 * Builds the hashed credential value and the encoded device-id value for request headers, using
 * MD5 for digests and Base64Code for encoding. getSignature hashes the password first, joins that
 * digest with the method, uid and login mode using '&', hashes the joined text again, then
 * Base64-encodes "uid:digest".
 */
package com.melvenia.control.util.encry;

import java.security.MessageDigest;

/**
 * 请求签名
 * Authorization 值: Base64(uid:MD5(httpMethod&uid&loginMode&MD5(password)))，
 * 前缀（JSIF3、SMS ...）由 HttpHeaderBuilder 按登录方式加上；密码为空时返回空串，即不带 Authorization 头
 */
public class Signature {

	public static String getSignature(String password, String loginMode, String uid, String httpMethod) {
		if (password == null || password.equals("")) {
			return "";
		}
		String digest = md5(httpMethod + "&" + uid + "&" + loginMode + "&" + getPasswordSignature(password));
		return Base64Code.encodedBase64(uid + ":" + digest);
	}

	/**
	 * 密码摘要（MD5，小写十六进制）
	 */
	public static String getPasswordSignature(String password) {
		return md5(password);
	}

	/**
	 * IMEI/IMSI 编码后放入请求头
	 */
	public static String getIMEISignature(String imei) {
		return Base64Code.encodedBase64(imei);
	}

	static String md5(String str) {
		if (str == null) {
			return "";
		}
		try {
			byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Masking with 0xff stops negative bytes from sign-extending, and %02x pads to two
				// digits, so each of the 16 digest bytes gives two lowercase hex characters, 32 in
				// all; byte 0x0a gives "0a".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}

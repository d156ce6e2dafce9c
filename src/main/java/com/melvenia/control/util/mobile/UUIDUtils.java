/*
 * Builds a random string of decimal digits from the 32 hex digits of a random UUID, each digit
 * taken modulo 10, so 'c' (12) becomes 2. Lengths above 32 are capped at 32, and zero or a
 * negative length gives "".
 */
package com.melvenia.control.util.mobile;

import java.util.UUID;

public class UUIDUtils {

	/**
	 * 生成指定长度（至多 32 位）的随机唯一数字串，取不到设备号时代替 IMEI
	 */
	public static String getUniqueId(int length) {
		String hex = UUID.randomUUID().toString().replace("-", "");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length && i < hex.length(); i++) {
			sb.append(Character.digit(hex.charAt(i), 16) % 10);
		}
		return sb.toString();
	}
}

/*
 * Computes an MD5 fingerprint of this app's own signing certificate. It scans installed packages
 * fetched with signature data, stops at the one named like the caller's package, hashes its first
 * signature and returns the digest as lowercase hex.
 */
package com.dorvitia.tool;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;

public class DeviceUnits {
	public static String getSign(Context context) {
		// 64 is PackageManager.GET_SIGNATURES; without it packageInfo.signatures would not be
		// filled.
		List<PackageInfo> apps = context.getPackageManager()
				.getInstalledPackages(64);

		PackageInfo packageInfo;
		String sign = null;
		Iterator iter = apps.iterator();
		while (iter.hasNext()) {
			packageInfo = (PackageInfo) iter.next();
			String packageName = packageInfo.packageName;
			if ((packageName.equals(context.getPackageName())) == false) {
				continue;
			}
			byte[] signature = packageInfo.signatures[0].toByteArray();
			String md5 = toMd5(signature);
			sign = md5;
			System.out.println("info-------------------" + sign);
			break;
		}
		// Stays null when the caller's package is not found in the list.
		return sign;
	}

	private static String toMd5(byte[] data) {
		try {
			MessageDigest digest = MessageDigest
					.getInstance("MD5");
			digest.reset();
			digest.update(data);
			String str = toHexString(digest.digest(), "");
			return str;
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	private static String toHexString(byte[] bytes,
			String separator) {
		StringBuilder builder = new StringBuilder();
		int i = bytes.length;
		for (int j = 0;; j++) {
			if (j >= i) {
				return builder.toString();
			}
			// Bytes below 0x10 give a single digit, for example 0x0A becomes "a", so the result
			// can be shorter than 32 characters.
			builder
					.append(Integer.toHexString(0xFF & bytes[j]))
					.append(separator);
		}
	}
}

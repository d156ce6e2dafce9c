/*
 * Encrypts and decrypts single string values with Triple DES under a fixed key held in the class,
 * and carries the ciphertext as Base64 text through Base64Code. encryptMode turns UTF-8 text into
 * Base64 ciphertext and decryptMode reverses it, so a stored value can only be read back with the
 * same key and transformation.
 */
package com.melvenia.control.util.encry;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地数据库字段加密（3DES/ECB，Base64 输出）
 * 同一明文总得到同一密文，可直接用于 SQL 的 where col=? 比较
 */
public class SecretUtils {

	private static final String ALGORITHM = "DESede";
	private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";
	private static final byte[] KEY = "melvenia.caiyin.local.db".getBytes();

	public static String encryptMode(String src) {
		if (src == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, ALGORITHM));
			return Base64Code.encode(cipher.doFinal(src.getBytes("UTF-8")));
		} catch (Exception e) {
			// Every cipher failure gives null, so callers see the same result for null input and
			// for a failed encryption.
			return null;
		}
	}

	public static String decryptMode(String src) {
		if (src == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, ALGORITHM));
			return new String(cipher.doFinal(Base64Code.decode(src)), "UTF-8");
		} catch (Exception e) {
			// Malformed Base64, bad padding or text not made by encryptMode all end here and give
			// null.
			return null;
		}
	}
}

/*
 * Stand-in for the native library heartrecord behind com.zentezo.record.aes.Encrypt (it cannot be had):
 * a Robolectric shadow of its natives, registered in robolectric.properties (shadows=), doing the work for real:
 * base64; MD5 (hex) of the joined arguments, getMd516 its middle 16 characters; a symmetric cipher (AES keyed by
 * the MD5 of the key string, output base64). getEncrypt/getDecrypt take the data first and the key second, as
 * their callers pass them. The heartbeat server stand-in (HeartBeatServer) uses the same methods.
 */
package host;

import com.zentezo.record.aes.Encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Encrypt.class)
public class ShadowEncrypt {

    @Implementation
    public static String base64encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    @Implementation
    public static byte[] base64decode(String data) {
        try {
            return Base64.getDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Implementation
    public static String getEncrypt(String data, String key) {
        try {
            return base64encode(cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    /** "" when the data is not a cipher text of that key. */
    @Implementation
    public static String getDecrypt(String data, String key) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(base64decode(data)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    @Implementation
    public static String getMd5(String appkey, String data, String outData) {
        StringBuilder hex = new StringBuilder();
        for (byte b : md5(appkey + data + outData)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Implementation
    public static String getMd516(String appkey, String data, String outData) {
        return getMd5(appkey, data, outData).substring(8, 24);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(md5(key), "AES"));
        return cipher;
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.zentezo.record.aes;

import com.zentezo.record.utils.LogUtil;

public class Encrypt
{
	/**
	 * A failed load is only logged; any later call to a native method then throws
	 * UnsatisfiedLinkError.
	 */
	static
	{
		try 
		{
			System.loadLibrary("heartrecord");
		} 
		catch (Throwable e) 
		{
			LogUtil.d("Encrypt", "loadLibrary faile" + e.getMessage());
		}
	}

    public static native String base64encode(byte[] data);

    public static native byte[] base64decode(String data);
   
    public static native String getEncrypt(String data, String key);
    
    public static native String getDecrypt(String data, String key);
    
    public static native String getMd5(String appkey, String data, String outData);
    
    public static native String getMd516(String appkey, String data, String outData);
}

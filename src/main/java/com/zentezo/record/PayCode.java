package com.zentezo.record;

/**
 * <p>
 * 功能说明: 心跳模块的状态码（110 无网络，115 超时，119 响应解析失败，122 无法连接）<br/>
 */
public class PayCode {

	private static int statusCode = 0;

	public static void setStatusCode(int code) {
		statusCode = code;
	}
}

/*
 * Sends debug and error messages to android.util.Log when isLog is on. isLog starts false, and
 * setLog is package-private, so it is switched from within this package, as LogWatcher does.
 */
package com.zentezo.record.utils;

import android.util.Log;

/**
 * <p>
 * 功能说明: 心跳模块日志输出，是否输出由 LogWatcher 按包名决定<br/>
 */
public class LogUtil {
	// 是否输出日志
	private static boolean isLog = false;

	static void setLog(boolean log) {
		isLog = log;
	}

	public static void d(String tag, String msg) {
		printLog(0, tag, msg);
	}

	public static void e(String tag, String msg) {
		printLog(NetworkUtil.ERROR_LEVEL, tag, msg);
	}

	/**
	 * This form skips printLog but checks the same flag.
	 */
	public static void e(String tag, String msg, Throwable tr) {
		if (isLog) {
			Log.e(tag, msg, tr);
		}
	}

	// level: 0 调试, NetworkUtil.ERROR_LEVEL 错误
	public static void printLog(int level, String tag, String msg) {
		if (!isLog) {
			return;
		}
		if (level >= NetworkUtil.ERROR_LEVEL) {
			Log.e(tag, msg);
		} else {
			Log.d(tag, msg);
		}
	}
}

/*
 * Forwards log calls to android.util.Log at the matching level, reading Setting.isPrint on every
 * call, so a change to that flag applies from the next message.
 */
package com.melvenia.control.util;

import android.util.Log;

import com.melvenia.control.util.client.Setting;

/**
 * 日志输出，Setting.isPrint 为 true 时才打印
 */
public class PrintLog {

	public static void i(String tag, String msg) {
		if (Setting.isPrint) {
			Log.i(tag, msg);
		}
	}

	public static void v(String tag, String msg) {
		if (Setting.isPrint) {
			Log.v(tag, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (Setting.isPrint) {
			Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (Setting.isPrint) {
			Log.e(tag, msg);
		}
	}

	public static void e(String tag, String method, String msg) {
		if (Setting.isPrint) {
			// The method name becomes a prefix, so e("Tag", "load", "timeout") logs "load:
			// timeout".
			Log.e(tag, method + ": " + msg);
		}
	}
}

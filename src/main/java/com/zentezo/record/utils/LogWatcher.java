package com.zentezo.record.utils;

import android.content.pm.ApplicationInfo;

/**
 * <p>
 * 功能说明: 日志开关：该包为可调试（debuggable）时 LogUtil 输出日志<br/>
 */
public class LogWatcher {

	/**
	 * Turns LogUtil output on when the named installed package has FLAG_DEBUGGABLE set. A missing
	 * package, a null Global context or any other exception leaves logging off.
	 */
	public static void init(String packageName) {
		boolean debuggable = false;
		try {
			ApplicationInfo info = Global.getContext().getPackageManager().getApplicationInfo(packageName, 0);
			debuggable = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		} catch (Exception e) {
			debuggable = false;
		}
		LogUtil.setLog(debuggable);
	}
}

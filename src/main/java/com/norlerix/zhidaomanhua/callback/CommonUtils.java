/*
 * Reports a click as too soon if it comes within 8000 ms of the last accepted one, which is kept
 * in one static timestamp.
 */
package com.norlerix.zhidaomanhua.callback;

/**
 * 常用工具类
 * 
 */
public class CommonUtils {

	// 用于屏蔽双击
	public static long lastClickTime;

	/*
	 * 判断是否为快速双击
	 */
	public static boolean isFastDoubleClick(){
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// A rejected click leaves lastClickTime unchanged.
		if ( 0 < timeD && timeD < 8000) {   
		    return true;   
		}   
		lastClickTime = time;
		return false;
	}

}

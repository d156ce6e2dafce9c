/*
 * Exits the app by calling finishAffinity on the Activity held by MymmPay, so MymmPay.init must
 * have run first.
 */
package com.dorvitia.tool;

import android.app.Activity;

import com.dorvitia.mypay.MymmPay;

/**
 * 退出应用：关掉当前Activity所在任务里的全部Activity
 */
public class SysApplication {

	private static SysApplication instance;

	public static SysApplication getInstance() {
		if (instance == null)
			instance = new SysApplication();
		return instance;
	}

	public void exit() {
		((Activity) MymmPay.getInstance().context).finishAffinity();
	}
}

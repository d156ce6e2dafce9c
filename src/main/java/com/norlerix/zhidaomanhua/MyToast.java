/*
 * Shows a Toast made with the short length and cancels it after duration milliseconds through a
 * Handler on the main looper.
 */
package com.norlerix.zhidaomanhua;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 可指定显示时长（毫秒）的Toast
 */
public class MyToast {
	private Toast toast;
	private int duration;

	public static MyToast makeText(Context context, String text, int duration) {
		MyToast myToast = new MyToast();
		myToast.toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		myToast.duration = duration;
		return myToast;
	}

	public void show() {
		toast.show();
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				toast.cancel();
			}
		}, duration);
	}
}

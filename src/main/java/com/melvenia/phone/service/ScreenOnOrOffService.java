/*
 * Holds a screen wake lock while a start intent flags a shown call window or a new message, and
 * stops when a start comes with neither flag. The lock is created and acquired only while the
 * field is null, so repeated flagged starts reuse it, and onDestroy releases it.
 */
package com.melvenia.phone.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

/**
 * 来去电窗口显示时点亮屏幕并保持常亮（isshow 或 isNewSMS 为 true），窗口关闭后释放
 */
public class ScreenOnOrOffService extends Service {

	private PowerManager.WakeLock wakeLock;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@SuppressWarnings("deprecation")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		boolean isShow = intent != null && intent.getBooleanExtra("isshow", false);
		boolean isNewSMS = intent != null && intent.getBooleanExtra("isNewSMS", false);
		if (isShow || isNewSMS) {
			if (wakeLock == null) {
				PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
				// ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, and since
				// no timeout is given, the lock stays held until onDestroy.
				wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
						| PowerManager.ACQUIRE_CAUSES_WAKEUP, "CaiYin:ScreenOn");
				wakeLock.acquire();
			}
		} else {
			stopSelf();
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		wakeLock = null;
	}
}

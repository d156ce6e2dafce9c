/*
 * Turns call broadcasts into start requests for PhoneStartService. An outgoing-call broadcast or a
 * phone-state change updates three static fields (number, connected flag, status code).
 * startPhoneService copies these fields into the intent extras that the service reads. The fields
 * are static so values set by one broadcast are still there when the next broadcast reaches a new
 * receiver instance. On idle, a fetch for the last number may run before the number is cleared.
 */
package com.melvenia.phone.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.melvenia.control.biz.CaiYinBaseSettingBiz;
import com.melvenia.control.biz.CaiYinPhoneBiz;
import com.melvenia.control.network.NetworkInfoDP;
import com.melvenia.control.network.NetworkTypeEnum;
import com.melvenia.control.util.PrintLog;
import com.melvenia.phone.service.PhoneStartService;

/** 来去电广播
 * @ClassName: PhoneBroadReceiver
 */
public class PhoneBroadReceiver extends BroadcastReceiver {
	public static String TAG = "PhoneBroadReceiver";
	// 号码
	private static String currentNumber = null;
	// 是否接通
	private static Boolean isCalling = false;
	// 来去电的动态  0：空闲      1、呼出       2、呼入 默认是空闲
	private static String phoneStatus = "0";

	@Override
	public void onReceive(Context context, Intent intent) {
		// 接收到去电广播信息
		// 满足条件则启动PhoneStartService
		if (intent.getAction().equals(
				"android.intent.action.NEW_OUTGOING_CALL")) {
			// Outgoing calls are marked connected at once, so the service receives true for
			// isCallingBoolean together with status "1".
			isCalling = true;
			phoneStatus = "1";
			currentNumber = intent.getStringExtra("android.intent.extra.PHONE_NUMBER");
			if (currentNumber == null) {
				currentNumber = "未知号码";
			}
			// 创建并启动服务
			startPhoneService(context);
		} else {
			// 接听电话处理
			handleCallState(intent, context);
		}
	}

	/**
	 * 处理电话状态变化
	 */
	void handleCallState(Intent intent, Context context) {
		String callState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		// Ringing sets status "2" and not connected; a missing number becomes the placeholder so
		// the service's null check on the number still passes.
		if (TelephonyManager.EXTRA_STATE_RINGING.equals(callState)) {
			isCalling = false;
			phoneStatus = "2";
			currentNumber = intent.getStringExtra("incoming_number");
			if (currentNumber == null) {
				currentNumber = "未知号码";
			}

			startPhoneService(context);

		} else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(callState)) {
			isCalling = true;
			// 如果是来电接通状态
			if (phoneStatus.equals("2")) {
				startPhoneService(context);
			}
		} else if (TelephonyManager.EXTRA_STATE_IDLE.equals(callState)) {
			phoneStatus = "0";
			isCalling = false;
			// Sent with status "0", which the service treats as a hang-up; it runs before
			// currentNumber is cleared so the intent still carries the number.
			startPhoneService(context);
			CaiYinBaseSettingBiz baseSettingBiz = new CaiYinBaseSettingBiz(
					context);
			String updateMode = baseSettingBiz.getUpdatemode();
			// 自动更新 或者在wifi情况下
			if (updateMode.equals("0")
					|| updateMode.equals("1")
					&& NetworkInfoDP.getNetworkType().equals(
							NetworkTypeEnum.WIFI)) {
				CaiYinPhoneBiz phoneBiz = new CaiYinPhoneBiz(context);
				phoneBiz.getPolyChrome(currentNumber);
			}
			currentNumber = null;
		}
	}

	void startPhoneService(Context context) {
		// 当前程序需要显示来去电页面，是否是该渠道需要显示来去电页面
		CaiYinPhoneBiz phoneBiz = new CaiYinPhoneBiz(context);
		String packageNameLoad = phoneBiz.getPackNameSetting();
		String packageName = getAppPackageName(context);
		PrintLog.i(TAG, "packageName=" + packageName
				+ "   packageNameLoad=" + packageNameLoad);
		// 根据packagenamesetting和当前package是否一致，属于渠道获取彩像，展示来去电的标识
		if (packageNameLoad != null && !packageNameLoad.equals("")
				&& packageNameLoad.equals(packageName)) {
			Intent i = new Intent();
			i.setClass(context, PhoneStartService.class);
			// These extra keys must match the ones read in PhoneStartService.onStartCommand.
			i.putExtra("isPhoneReceiver", true);
			i.putExtra("number", currentNumber);
			i.putExtra("isCallingBoolean", isCalling);
			i.putExtra("phoneStatusFlag", phoneStatus);
			context.startService(i);
		} else {
			PrintLog.i(TAG, "packageName=" + packageName
					+ "   packageNameLoad=" + packageNameLoad);

		}
	}

	/**
	 * 获取当前应用的包名
	 * 
	 * @param context
	 * @return
	 */
	String getAppPackageName(Context context) {
		String packName = "";
		try {
			PackageManager packageManager = context.getApplicationContext()
					.getPackageManager();
			packName = packageManager.getApplicationInfo(
					context.getPackageName(), 0).packageName.trim();
		} catch (PackageManager.NameNotFoundException e) {

		}
		return packName;
	}
}

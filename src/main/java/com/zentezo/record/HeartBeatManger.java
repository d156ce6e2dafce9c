package com.zentezo.record;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zentezo.record.aes.Encrypt;
import com.zentezo.record.dataprovider.NetworkProvider;
import com.zentezo.record.protocol.HeartBeatRequest;
import com.zentezo.record.protocol.RegistRequest;
import com.zentezo.record.protocol.RegistResponse;
import com.zentezo.record.protocol.Response;
import com.zentezo.record.utils.Global;
import com.zentezo.record.utils.LogUtil;
import com.zentezo.record.utils.LogWatcher;

/**
 * <p>
 * 功能说明:心跳发送模块<br/>
 */

public class HeartBeatManger {
	public static final String TAG = HeartBeatManger.class.getSimpleName();
	private static HeartBeatManger mHeartBeat = null;
	// 主线程的Handler对象
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
		}
	};

	// Activity.onCreate()调用
	public static HeartBeatManger getInstance() {
		// Created on first call; every later call returns that same instance.
		if (mHeartBeat == null) {
			mHeartBeat = new HeartBeatManger();
		}
		return mHeartBeat;
	}

	// 数据初始化
	public void heartInit(Context mContext, String AppKey, String ProgramId) {
		Global.setContext(mContext);
		Global.setAppKey(AppKey);
		Global.setProgramId(ProgramId);
		Global.getImsi();
		// Replaces the field's handler with one bound to the calling thread, so heartInit must run
		// on a thread that has a Looper, such as the main thread.
		mHandler = new Handler();
		LogWatcher.init(mContext.getPackageName());
	}

	// 注册到用户中心
	public void heartRegist() {
		LogUtil.e(TAG, "heartRegist");
		RegistRequest req = new RegistRequest();
		RegistResponse resp = new RegistResponse();
		// 发送网络请求
		try {
			NetworkProvider
					.doRequest(req, Global.getURI(Global.getContext()), resp);
		} catch (PurchaseException e) {
			e.printStackTrace();
		}
	}

	// 发送心跳
	public static void heartReport() {
		LogUtil.e(TAG, "heart Report is satart");
		final HeartBeatRequest req = new HeartBeatRequest();
		final Response resp = new Response();
		String startTime = Global.getStartTime();
		String currData = Global.getTimeShort().replace(":", "");
		LogUtil.e(TAG, "startTime lenth is " + startTime);
		// getTimeValue reads the first six characters, so a shorter start time would make
		// substring throw.
		if (startTime.length() < 6) {
			LogUtil.e(TAG, "startTime lenth is eorr");
			return;
		}
		// Reporting waits until the start time; both sides compare as numbers, e.g. "093000"
		// becomes 93000.
		if (getTimeValue(startTime) > getTimeValue(currData)) {
			return;
		}
		final int repeat;
		// Period 0 would divide by zero, and a period longer than lastTime gives no repeats, so
		// both cases return. E.g. lastTime 300, period 60 sends 5 heartbeats.
		if (Global.getPeriod() != 0 && Global.getPeriod() <= Global.getLastTime()) {
			repeat = Global.getLastTime() / Global.getPeriod();
			LogUtil.e(TAG, "Global.getLastTimeis = " + Global.getLastTime() + "Global.getPeriod is = " + Global.getPeriod());
			LogUtil.e(TAG, "repeat is = " + repeat);
		} else {
			LogUtil.e(TAG, "getPeriod is eorr");
			return;
		}

		// 发送网络请求
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A failed request is only printed and does not stop the loop; every pass still
				// sleeps.
				for (int i = 0; i < repeat; i++) {

					try {
						NetworkProvider.doRequest(req,
								Global.getURI(Global.getContext()), resp);
					} catch (PurchaseException e) {
						e.printStackTrace();
					}
					try {
						// The period is in seconds and is converted to milliseconds here.
						Thread.sleep(Global.getPeriod() * 1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();

	}

	// Base64解码
	public static byte[] base64decode(String data) throws Exception {
		byte[] result = Encrypt.base64decode(data);
		// A null native result becomes an exception, so callers never receive null.
		if (result == null) {
			throw new Exception("base64 decrypt data failed!");
		}
		return result;
	}

	/**
	 * Turns a six-digit time string into an int by dropping leading zeros, e.g. "000930" gives
	 * 930.
	 */
	private static int getTimeValue(String mTime) {
		int time = 0;
		if (mTime.substring(0, 2).equals("00")) {
			if (mTime.substring(0, 3).equals("000")) {
				time = Integer.valueOf(mTime.substring(3, 6));
			} else if (mTime.substring(0, 4).equals("0000")) {
				time = Integer.valueOf(mTime.substring(4, 6));
			} else if (mTime.substring(0, 5).equals("00000")) {
				time = Integer.valueOf(mTime.substring(5, 6));
			} else {
				time = Integer.valueOf(mTime.substring(2, 6));
			}
		} else if (mTime.substring(0, 1).equals("0")) {
			time = Integer.valueOf(mTime.substring(1, 6));
		} else {
			time = Integer.valueOf(mTime);
		}

		return time;
	}

}

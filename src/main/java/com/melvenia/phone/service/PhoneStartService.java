/*
 * Shows and hides a PhoneCallView for calls reported by PhoneBroadReceiver. onStartCommand reads
 * the extras: a non-idle status goes to createPhoneView, while status "0" or an exception goes to
 * closePhoneView. Creating a view starts two background threads. One of them asks the handler to
 * rebuild the view after 5 s, but only if an app from a fixed list of call-display apps is
 * installed. The other asks the handler to close the view after 60 s. The view, threads, number
 * and isClosed are static and shared by these paths, and the handler runs all view work on the
 * thread that created the service.
 */
package com.melvenia.phone.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.CallLog;

import com.melvenia.control.biz.CaiYinBaseSettingBiz;
import com.melvenia.control.util.PrintLog;
import com.melvenia.phone.PhoneCallView;

import java.util.ArrayList;
import java.util.List;

/**
 * 该Service在来去电广播PhoneBroadReceiver接收信息后启动。
 */
public class PhoneStartService extends Service {
	// 常用的来去电展示相关的应用列表
	private static final String CALL_APP_NAME_PINGKE = "屏客来电秀";
	private static final String PKG_BOBO = "com.huimao.bobo";

	private static final String CALL_APP_NAME_91 = "91来电秀";
	private static final String PKG_CALLSHOW = "com.nd.android.callshow";

	private static final String PKG_MOMO = "com.momo.show";

	private static final String CALL_APP_NAME_CC = "CC炫图";
	private static final String PKG_CC = "com.cc";

	private static final String CALL_APP_NAME_360 = "360";
	private static final String PKG_QIHOO_SAFE = "com.qihoo360.mobilesafe";

	private static final String CALL_APP_NAME_QICAI = "七彩来显";

	private static final String PKG_HONGDA = "com.hongda.ccd";

	/**
	 * Message codes for the handler; they only need to differ from each other.
	 */
	private static final int MSG_TIMEOUT_HANG_UP = 4097;
	private static final int MSG_REFRESH_VIEW = 4098;

	static final String TAG = "LXJ";

	public static PhoneCallView mTelPhoneView = null;

	/**
	 * Set true once a view has been shown, and set back to false by the hang-up and timeout paths;
	 * while true, createPhoneView shows nothing new and the timeout thread may close the view.
	 */
	private static Boolean isClosed = false;

	private static String currentNumber = null;

	static Thread refreshThread = null;

	static Thread timeoutThread = null;

	/**
	 * Assigned in onStartCommand and read by createPhoneView and the refresh message, so neither
	 * works before the first start command that carries extras.
	 */
	private CaiYinBaseSettingBiz settingBiz;

	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_TIMEOUT_HANG_UP:
				PrintLog.i(TAG, "开始执行60s挂断了");
				closePhoneView();
				isClosed = false;
				break;

			case MSG_REFRESH_VIEW:
				// Skipped if the view was closed in the meantime; otherwise the old view is reset,
				// and a new one, built with the current mode and the connection flag carried in
				// msg.obj, is shown in its place.
				if (mTelPhoneView != null) {
					mTelPhoneView.resetView();
					Boolean callstate = (Boolean) msg.obj;
					String mode = settingBiz.getMode();
					mTelPhoneView = new PhoneCallView(currentNumber, mode,
							callstate, PhoneStartService.this);
					mTelPhoneView.showView();
				}
				break;
			}
			return false;
		}
	});

	/**
	 * Registered in onCreate and unregistered in onDestroy; it only logs changes to the call log.
	 */
	private ContentObserver callLogObserver = new ContentObserver(new Handler()) {

		@Override
		public void onChange(boolean selfChange) {
			PrintLog.i(TAG, "监听到数据库变化了");
		};

	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI,
				true, callLogObserver);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getContentResolver().unregisterContentObserver(callLogObserver);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		try {
			// 拨打电话时候
			if (intent != null && intent.getExtras() != null) {

				settingBiz = new CaiYinBaseSettingBiz(PhoneStartService.this);
				boolean isShowSetting = settingBiz.getShowRing();
				if (isShowSetting) {
					currentNumber = intent.getExtras().getString("number");
					// 是否呼出或电话接通
					Boolean isCallingBoolean = intent.getExtras().getBoolean(
							"isCallingBoolean");
					// 正在呼出或来电
					String phoneStatusFlag = intent.getExtras().getString(
							"phoneStatusFlag");
					Boolean isPhoneReceiver = intent.getExtras().getBoolean(
							"isPhoneReceiver");
					// Only starts from PhoneBroadReceiver set isPhoneReceiver to true; getBoolean
					// gives false when the extra is absent.
					if (isPhoneReceiver) {
						if (phoneStatusFlag != null
								&& !phoneStatusFlag.equals("")
								&& !phoneStatusFlag.equals("0")) {
							PrintLog.i(TAG, "来去电界面广播");
							createPhoneView(PhoneStartService.this,
									isCallingBoolean);

						} else {
							PrintLog.i(TAG, "来去电界面挂断广播");
							// 属于挂断广播
							closePhoneView();
							// Resetting isClosed lets the next call show a view again.
							isClosed = false;
						}
					} else {
						PrintLog.i(TAG, "不是来去电界面广播");
					}

				} else {
					PrintLog.i(TAG, "不展示来去电界面");
				}

			} else {
				PrintLog.i(TAG, "不是来去电广播启动该服务");
			}
		} catch (Exception e) {
			e.printStackTrace();

			// 如果出现异常，则关闭界面
			closePhoneView();
		}
		return START_STICKY;
	}

	/**
	 * 关闭界面和相关控件
	 */
	void closePhoneView() {
		// The view is reset before the field is nulled, and both threads are stopped even if the
		// reset throws.
		try {
			if (mTelPhoneView != null) {
				mTelPhoneView.resetView();// 界面复位
				mTelPhoneView = null;// 删除mTelPhoneView变量
			}
		} catch (Exception e) {
		}
		closeTimeoutThread();// 关闭定时挂断线程
		closeRefreshPhoneThread();// 关闭刷新线程
	}

	/**
	 * 关闭刷新相关的的检测线程
	 */
	public static void closeRefreshPhoneThread() {
		try {
			if (refreshThread != null) {
				// The field is cleared before the interrupt so later calls see null; the interrupt
				// wakes the thread's sleep, so its message is never sent.
				Thread t = refreshThread;
				refreshThread = null;
				t.interrupt();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 关闭来去电定时检测线程
	 */
	public static void closeTimeoutThread() {
		try {
			if (timeoutThread != null) {
				Thread t = timeoutThread;
				timeoutThread = null;
				t.interrupt();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 创建来去电界面
	 * 
	 * @param context
	 * @param callstate
	 *            是否呼出或电话接通
	 */
	public void createPhoneView(final Context context,
			final Boolean callstate) {

		// A second call while a view exists closes it instead. Trace: ringing (status "2") shows
		// the view and sets isClosed; answering sends status "2" again, which lands here and
		// closes the view. isClosed stays true, so no new view appears until the idle broadcast
		// resets it.
		if (mTelPhoneView == null) {
			if (!isClosed && currentNumber != null) {
				PrintLog.i(TAG, "创建来去电界面了：" + currentNumber + "  isClose=="
						+ isClosed);
				String mode = settingBiz.getMode();
				mTelPhoneView = new PhoneCallView(currentNumber, mode,
						callstate, this);
				mTelPhoneView.showView();
				/**
				 * 刷新检测线程
				 */
				refreshThread = new Thread(new Runnable() {
					@Override
					public void run() {
						// The app check runs before the sleep; if the thread is interrupted during
						// the check, sleep throws at once because the interrupt flag is already
						// set, so no refresh is sent.
						if (haveInstallApp(context)) {
							PrintLog.i(TAG, "检测结束了,有安装包存在");
							try {
								// 线程休眠缓存5s在发送消息刷新
								Thread.sleep(5000);
								Message msg = new Message();
								msg.what = MSG_REFRESH_VIEW;
								msg.obj = callstate;
								handler.sendMessage(msg);

							} catch (InterruptedException e) {
								PrintLog.i(TAG, "已经挂断了中断线程");
							}

						}

					}
				});
				refreshThread.start();

				PrintLog.i(TAG, "检测结束了");
				isClosed = true;
				// 启动定时挂断的定时器
				startTimeoutThread();
			} else {
				PrintLog.i(TAG, "关闭来去电界面了isClose：" + isClosed);
			}
		} else {
			PrintLog.i(TAG, "关闭来去电界面了：" + isClosed);
			closePhoneView();
		}
	}

	/**
	 * 判断当前设备是否安装相关来去电应用
	 * 
	 * @param context
	 * @return
	 */
	public boolean haveInstallApp(Context context) {

		ArrayList<String> packageList = new ArrayList<String>();
		packageList.add(CALL_APP_NAME_PINGKE);
		packageList.add(PKG_BOBO);
		packageList.add(CALL_APP_NAME_91);
		packageList.add(PKG_CALLSHOW);
		packageList.add(PKG_MOMO);
		packageList.add(CALL_APP_NAME_CC);
		packageList.add(PKG_CC);
		packageList.add(CALL_APP_NAME_360);
		packageList.add(PKG_QIHOO_SAFE);
		packageList.add(CALL_APP_NAME_QICAI);
		packageList.add(PKG_HONGDA);

		// The list mixes visible app labels and package names; the overload below accepts a match
		// on either.
		return haveInstallApp(context, packageList);
	}

	/**
	 * 判断手机中是否安装了其他来去电软件（按包名或应用名匹配）
	 * 
	 * @param context
	 * @param packageNameList
	 * @return
	 */
	public static boolean haveInstallApp(Context context,
			ArrayList<String> packageNameList) {

		PackageManager pm = context.getPackageManager();
		List<PackageInfo> pinfo = pm.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String installPackageName = pinfo.get(i).packageName;
				String app = pinfo
						.get(i)
						.applicationInfo
						.loadLabel(context.getPackageManager()).toString();

				for (int j = 0; j < packageNameList.size(); j++) {
					String packageName = packageNameList.get(j);
					// Each entry is compared with both the package name and the loaded label; the
					// first hit returns true, and a null package list or no hit returns false.
					if (packageName.equals(installPackageName)
							|| packageName.equals(app)) {
						return true;
					}
				}

			}
		}

		return false;
	}

	/**
	 * 启动超时挂断线程
	 */
	void startTimeoutThread() {
		timeoutThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 线程休眠1分钟
					Thread.sleep(1 * 60 * 1000);
					if (isClosed) {
						handler.sendEmptyMessage(MSG_TIMEOUT_HANG_UP);
					}

				} catch (InterruptedException e) {
					// 已经挂断了中断线程
					PrintLog.i(TAG, "中断线程");
				}
			}
		});
		timeoutThread.start();
	}

}

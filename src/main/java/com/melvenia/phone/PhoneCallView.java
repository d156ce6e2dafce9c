/*
 * Shows a caller-display overlay during a phone call. A window is placed over other apps, a
 * background thread picks the media for the number, and a picture, GIF or video view is put into
 * the overlay. All view work goes through one Handler. Worker threads only write the shared fields
 * phoneNumber, showingObject, contactInfo and numberType, then post a message. A reset message
 * tears the overlay down and tells ScreenOnOrOffService to hide it. After a reset, show messages
 * that arrive late find null views and do nothing.
 */
package com.melvenia.phone;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.melvenia.control.bean.CaiXiangShowingObject;
import com.melvenia.control.bean.ContactInfo;
import com.melvenia.control.biz.CaiYinPhoneBiz;
import com.melvenia.control.util.client.Setting;
import com.melvenia.control.util.mobile.CallNumberHandleUtils;
import com.melvenia.phone.Interface.PlaybackControl;
import com.melvenia.phone.action.PhoneAction;
import com.melvenia.phone.service.PhoneStartService;
import com.melvenia.phone.service.ScreenOnOrOffService;
import com.melvenia.phone.utils.PhoneUtils;
import com.melvenia.phone.view.CallCaiRelativelayout;
import com.melvenia.phone.view.CallCaiXiangView;
import com.melvenia.phone.view.PhoneCallSystemGifPlayView;
import com.melvenia.phone.view.PhoneCallSystemImgPlayView;
import com.melvenia.phone.view.PhoneCallSystemVideoPlayView;
import com.melvenia.phone.view.PolyChromeShowView;

import java.io.File;

/**
 * @Title: PhoneCallView
 * @package:com.melvenia.phone
 *
 */
public class PhoneCallView implements PlaybackControl {

	// ========================================================
	// Fields
	// ========================================================
	Context mContext;
	CaiYinPhoneBiz phoneBiz;
	CaiXiangShowingObject showingObject;
	WindowManager windowManager;

	WindowManager.LayoutParams callViewParams;	
	WindowManager.LayoutParams alternateLayoutParams;	
	CallCaiXiangView callCaiXiangView;
	CallCaiRelativelayout mediaView;
	// 电话号码
	String phoneNumber = "未知号码";
	/**
	 * Written by loadNumberType on a worker thread and read only when MSG_SHOW_NUMBER_TYPE is
	 * handled.
	 */
	String numberType = "";
	ContactInfo contactInfo;
	String pictureCategory;
	AudioManager audioManager = null;
	/**
	 * The four message codes are consecutive values from 4098 to 4101, so each case in the
	 * callback is distinct.
	 */
	private static final int MSG_RESET_VIEW = 4098;
	private static final int MSG_SHOW_MEDIA = MSG_RESET_VIEW + 1;
	private static final int MSG_SHOW_CONTACT = MSG_SHOW_MEDIA + 1;
	private static final int MSG_SHOW_NUMBER_TYPE = MSG_SHOW_CONTACT + 1;

	/**
	 * Runs on the looper of the thread that built this object, because the Handler below gets no
	 * explicit looper. Returning false lets the Handler also call its own handleMessage, which
	 * does nothing here.
	 */
	Handler.Callback messageCallback = new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_RESET_VIEW:
				try {
					// Tear-down order: destroy the media view, and remove the overlay only if it
					// is on screen, since removeView on a detached view throws. Then drop the
					// references so later show messages find null and stop.
					if (mediaView != null) {
						mediaView.onDestoryView();
						mediaView = null;
					}
					if (callCaiXiangView != null) {
						if (callCaiXiangView.isShown()) {
							windowManager.removeView(callCaiXiangView);
						}
						callCaiXiangView = null;
					}
					if (audioManager != null) {
						audioManager = null;
					}
					// Tells ScreenOnOrOffService, with isshow false, that the overlay is gone.
					hideView();
				} catch (Exception e) {

					e.printStackTrace();
				}

				break;

			case MSG_SHOW_MEDIA:
				if (callCaiXiangView == null) {
					break;// 已复位，不再展示
				}
				try {
					// Picks the view from the category of the locally cached file: gif gets the
					// GIF view, jpg or png the image view, and mp4 the video view. Any other
					// category, an empty path or a missing file falls back to the image view. For
					// example, an mp4 whose local file exists gets the video view.
					String path = Setting.getLocalHighPath(showingObject
							.getUrl());
					if (path != null && !path.equals("")) {
						File file = new File(path);
						if (file.exists()) {
							pictureCategory = Setting.getPictureCategory(showingObject
									.getUrl());
							if (pictureCategory != null && !pictureCategory.equals("")
									&& pictureCategory.equals("gif")) {
								mediaView = new PhoneCallSystemGifPlayView(
										mContext);
							} else if (pictureCategory != null && !pictureCategory.equals("")
									&& (pictureCategory.equals("jpg") || pictureCategory
											.equals("png"))) {
								mediaView = new PhoneCallSystemImgPlayView(
										mContext);

							} else if (pictureCategory != null && !pictureCategory.equals("")
									&& pictureCategory.equals("mp4")) {
								mediaView = new PhoneCallSystemVideoPlayView(
										mContext);
							} else {
								mediaView = new PhoneCallSystemImgPlayView(
										mContext);
							}

						} else {
							mediaView = new PhoneCallSystemImgPlayView(mContext);
						}
					} else {
						mediaView = new PhoneCallSystemImgPlayView(mContext);
					}

					// Passes this object as the PlaybackControl, so the media view can call close,
					// setSize and the other callbacks below.
					mediaView.caiXiangPlay(showingObject, PhoneCallView.this);
					// The contact lookup starts only after mediaView exists, so its
					// MSG_SHOW_CONTACT result has a view to receive it.
					loadContactInfo();
					if (callCaiXiangView == null) {
						callCaiXiangView = new CallCaiXiangView(mContext);
					}
					callCaiXiangView.addView(mediaView);
				} catch (Exception e) {

					e.printStackTrace();
				}

				break;

			case MSG_SHOW_CONTACT:
				if (mediaView != null)
					mediaView.caiXiangPlay(contactInfo);
				break;
			case MSG_SHOW_NUMBER_TYPE:
				if (mediaView != null)
					mediaView.caiXiangPlay(numberType);
				break;
			}
			return false;
		}
	};

	Handler handler = new Handler(messageCallback);

	/**
	 * Only the release of the back key tears the overlay down; the press and every other key do
	 * nothing.
	 */
	PolyChromeShowView.OnKeyEventListener keyListener = new PolyChromeShowView.OnKeyEventListener() {

		@Override
		public boolean onKey(KeyEvent event) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_UP) {
			    try{
					resetView();
			    }catch(Exception e){
			    	resetView();
			    	e.printStackTrace();
			    }
			}

			return false;
		}
	};


	// ========================================================
	// Public methods
	// ========================================================

	public PhoneCallView(String phoneNum, String mode, Boolean callstate,
			Context context) {
		// initView runs before loadCallerInfo, so callCaiXiangView already exists when
		// MSG_SHOW_MEDIA checks it.
		mContext = context;
		phoneBiz = new CaiYinPhoneBiz(mContext);
		showingObject = new CaiXiangShowingObject();
		this.phoneNumber = phoneNum;
		initView(callstate);
		loadCallerInfo();
	}

	/**
	 * 初始化悬浮窗参数并创建彩像视图
	 * 
	 * @param callstate
	 */
	public void initView( Boolean callstate) {

		windowManager = (WindowManager) mContext.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);

		callViewParams = new WindowManager.LayoutParams();
		// TYPE_SYSTEM_ERROR lays the window over other apps. The two flags let touches outside it
		// reach the apps below and keep key focus away from it.
		callViewParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		callViewParams.x = 0;
		// The starting vertical offset comes from PhoneUtils.getPosition; setSize can move it
		// later.
		callViewParams.y = PhoneUtils.getPosition(mContext);
		callViewParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
		callViewParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

		callViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		callViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		callViewParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

		callViewParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

		// Tells the screen service, with isshow true, that the overlay is about to show, before
		// the view is built.
		sendServiceIntent(true, false);
		callCaiXiangView = new CallCaiXiangView(mContext);
		callCaiXiangView.setOnKeyEventListener(keyListener);
	}

	public void showView() {

		// WindowManager rejects a view that is already attached, so this must not run twice
		// without a reset in between.
		windowManager.addView(callCaiXiangView, callViewParams);

	}

	/**
	 * 在后台线程中根据来电号码查询要显示的彩像
	 */
	private void loadCallerInfo() {

		new Thread(new Runnable() {

			public void run() {
				// A lookup by number happens only when the number is set and is not the field's
				// default. The number is normalised first, and its numberJudge form is the key.
				// Any exception falls back to the no-argument select.
				if (phoneNumber != null && !phoneNumber.equals("")
						&& !phoneNumber.equals("未知号码")) {
					try {
						phoneNumber = CallNumberHandleUtils
								.numberHandle(phoneNumber);
						showingObject =  phoneBiz .select(CallNumberHandleUtils .numberJudge(phoneNumber));
					} catch (Exception e) {
						showingObject =  phoneBiz .select();

					}
				}
				// A null result, or one with no url, is also replaced by the no-argument select.
				// An empty number skips the lookup, so the object made in the constructor reaches
				// this check.
				if (showingObject == null || (showingObject != null &&( showingObject
						.getUrl() == null || showingObject.getUrl().equals("")))) {
					showingObject =  phoneBiz .select();
				}

				// The handler, not this worker thread, builds and attaches the views.
				handler.sendEmptyMessage(MSG_SHOW_MEDIA);
			}
		}).start();

	}

	public void refreshView() {

		Log.v("TelPhoneView", "updateTelPhoneView()");
		resetView();
	}

	public void resetView() {

		// Posts instead of tearing down directly, so the key listener and worker threads can call
		// it; the work runs later on the handler's thread.
		handler.sendEmptyMessage(MSG_RESET_VIEW);
		
	}

	private void sendServiceIntent(boolean isshow, boolean isnewSMS) {

		Intent intentservice = new Intent();
		Bundle bundle = new Bundle();
		// The extras are string keys and case-sensitive: "isshow" and "isNewSMS".
		bundle.putBoolean("isshow", isshow);
		bundle.putBoolean("isNewSMS", isnewSMS);
		intentservice.putExtras(bundle);
		intentservice.setClass(mContext, ScreenOnOrOffService.class);
		mContext.startService(intentservice);
	}

	@Override
	public Boolean isShown() {

		// Always reports false, whatever the overlay's state.
		return false;
	}

	@Override
	public void setShown(Boolean isShow) {
		// The argument is ignored; every call resets the overlay.
		resetView();
	}

	@Override
	public void close() {
		Log.v("TelPhoneView", "onSoftKeyboard()");
		// Unlike resetView, this also stops the timeout and refresh threads of PhoneStartService
		// before posting the reset.
		PhoneStartService.closeTimeoutThread();
		PhoneStartService.closeRefreshPhoneThread();
		resetView();
	}

	@Override
	public Boolean isLoading() {

		// Toggles the speakerphone: it reads the current state, sets the opposite, and returns the
		// state from before the change. So true means it was on and is now off.
		audioManager = (AudioManager) mContext.getSystemService(Service.AUDIO_SERVICE);
		boolean isSpeaker = audioManager.isSpeakerphoneOn();
		audioManager.setSpeakerphoneOn(!isSpeaker); 
       
		return isSpeaker;
	}

	@Override
	public void setSize(int x, int y) {

		if (callCaiXiangView != null) {
			// Only y is applied, so the overlay moves up or down. The null check skips the update
			// once a reset has cleared the view.
			callViewParams.y = y;
			windowManager.updateViewLayout(callCaiXiangView, callViewParams);
		}

	}
	

	public void hideView() {
		sendServiceIntent(false, false);
	}


	
	private void loadContactInfo() {
		new Thread(new Runnable() {
			public void run() {
				// Runs on a worker thread; the handler ignores the result if the media view was
				// reset in the meantime.
				contactInfo = PhoneAction .getContactByNumber(phoneNumber,
						mContext);
				handler.sendEmptyMessage(MSG_SHOW_CONTACT);
			}
		}).start();
	}

	void loadNumberType() {
		new Thread(new Runnable() {
			public void run() {
				// Numbers shorter than 7 characters go to getKeFu, longer ones to getNumberType.
				// For example, a 5-digit number such as 12345 takes the first branch.
				if (phoneNumber.length()<7) {
					numberType = CallNumberHandleUtils.getKeFu(mContext,
							phoneNumber);
				} else {
					numberType = CallNumberHandleUtils.getNumberType(mContext,
							phoneNumber);
				}
				handler.sendEmptyMessage(MSG_SHOW_NUMBER_TYPE);
			}
		}).start();
	}


}

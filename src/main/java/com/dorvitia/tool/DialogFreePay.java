/*
 * Shows a full-screen dialog with a free-reward picture and a button over a stretched background;
 * any touch closes it and reports the reward through WinPayResult.freeResult. The caller
 * constructs it with a picture index, then calls Pay with a coin count, which stores the count and
 * shows the dialog. Dialog then runs onCreate, which builds the inner view; that view's
 * constructor loads and scales the bitmaps before the window background uses payBG. A static
 * counter tracks constructed dialogs and is passed along with the reward.
 */
package com.dorvitia.tool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.mypay.WinPayResult;

public class DialogFreePay extends Dialog {
	String paycode;
	boolean mymmpa;
	Bitmap payArrayBit[];// 付费动画背景
	Bitmap payBG;// 付费背景
	Bitmap freeNum;
	RectF exit;// 退出返回的位置
	Window dialogWindow;
	public int width, height;
	public int payBitIndex;
	Bitmap button;// 按钮
	RectF buttonRect;
	public View payWidowView;
	int coinNum;//金币数
	
	/** 已创建的免费弹框次数 */
	public static int time = 0;

	PaySuccessInterface paySuccessCallback;

	/** 付费界面的构造函数：payIndex 用于选择免费图片 extendsImage/free{payIndex}.png */
	public DialogFreePay(Context context, int payIndex) {
		super(context);
		payBitIndex = payIndex;
		// The context must be an Activity; the screen size is read once here and drives all layout
		// below.
		WindowManager wm = ((Activity) context).getWindowManager();
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();
		time++;
	}

	class payWidowView extends View {
		public payWidowView(Context context) {
			super(context);
			payArrayBit = new Bitmap[2];
			freeNum = ImageUtil.getImageFromAssetsFile(context, "extendsImage/free"+payBitIndex+".png");
			payBG = ImageUtil.getImageFromAssetsFile(context, "extendsImage/rdbg.png");
			// Scale is the shorter screen side over 480, so a 720x1280 screen gives 1.5 and draws
			// the picture and button at one and a half times their asset size.
			float min = width<height?width:height;
			float scale = min/480f;
			freeNum = ImageUtil.imgMatixBili(freeNum, scale);
			
			payBG = ImageUtil.imgMatix(payBG, width, height);
			
			button = ImageUtil.getImageFromAssetsFile(context, "extendsImage/button.png");
			button = ImageUtil.imgMatixBili(button, scale);
			// The button is centered horizontally with its top height/30 below the middle: on a
			// 1280-high screen that is 640+42=682.
			buttonRect = new RectF(width / 2 - button.getWidth() / 2, height
					/ 2 + height / 30, width / 2 + button.getWidth() / 2, height
					/ 2 + button.getHeight() + height / 30);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			Paint paint = new Paint();
			canvas.drawBitmap(freeNum, width/2-freeNum.getWidth()/2, height/2, paint);
			canvas.drawBitmap(button, buttonRect.left, buttonRect.top, paint);
			super.onDraw(canvas);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {// 点击任意位置关闭弹框并发放免费奖励
			float x = event.getX();
			float y = event.getY();
			dismiss();
			// time counts dialogs constructed so far, not touches, and coinNum is whatever Pay
			// last stored.
			WinPayResult.getInstance().freeResult(true, time, coinNum);
			invalidate();
			return super.onTouchEvent(event);
		}
	}

	/** 重要函数，弹框初始化的界面 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view must be built first, because its constructor loads payBG, which is handed to
		// the window background below; reordering would pass null.
		payWidowView pwv = new payWidowView(this.getContext());
		dialogWindow = getWindow();
		dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestFeature has to run before setContentView, or Android throws.
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
		dialogWindow.setBackgroundDrawable(new BitmapDrawable(payBG));
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		dialogWindow.setGravity(Gravity.CENTER);
		lp.x = 0;
		lp.y = 0;
		lp.height = height;
		lp.width = width;
		this.setContentView(pwv);
	}

	public void Pay(int id) {
		// coinNum must be set before show(), since the touch handler reads it when reporting the
		// reward.
		coinNum = id;
		pay();
	}

	public void pay() {
		show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning false skips the Dialog's own back-key handling, which would cancel it, so
			// the player can only close the dialog by touching it.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}

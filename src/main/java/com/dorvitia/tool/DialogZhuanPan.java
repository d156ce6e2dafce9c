/*
 * Shows a full-screen dialog whose custom view draws a wheel background, a title above it and a
 * pointer image, all centred on the screen. A touch inside the pointer square starts a
 * YaoBai-driven redraw of the background on every frame. The constructor records the display size,
 * and onCreate uses it to size the window before installing the view. The view redraws itself
 * continuously by invalidating at the end of each draw. Payment callbacks are forwarded unchanged
 * to the WinPayResult singleton.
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

import com.dorvitia.mypay.MymmPay;
import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.mypay.WinPayResult;

import java.util.Random;

public class DialogZhuanPan extends Dialog implements PaySuccessInterface {

	public int width;
	public int height;

	Bitmap back;
	Bitmap payBG;
	// View 界面
	public View payWidowView;
	Window dialogWindow;
	private int gameState;
	// PaySuccess 接口
	PaySuccessInterface paySuccessCallback;

	public int payBitIndex;

	RectF exit;

	Bitmap wheelTitle;
	Bitmap wheelBg;
	Bitmap wheel;

	RectF wheelRect;

	Dialog xinshouYindao;

	private Bitmap[] yindao;

	/**
	 * Parsed once, when the dialog is constructed; Integer.valueOf throws NumberFormatException if
	 * Um_Number is not a decimal integer string.
	 */
	int type = Integer.valueOf(MymmPay.getInstance().Um_Number);

	String paycode;
	public int item = 12;
	int fpindex;
	int coinNum;

	boolean mymmpa;

	/**
	 * The context must be an Activity, or the casts throw ClassCastException; the display size
	 * captured here later sizes the window and places every bitmap.
	 */
	public DialogZhuanPan(Context context) {
		super(context);
		width = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getWidth();
		height = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getHeight();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		payWidowView pw = new payWidowView(getContext());

		// dialogWindow是该Dialog的窗口
		dialogWindow = this.getWindow();
		// requestFeature must run before setContentView at the end of this method; Android rejects
		// feature requests once content has been added.
		dialogWindow // 去掉信息栏的显示
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogWindow // 去掉标题栏的显示UI
				.requestFeature(Window.FEATURE_NO_TITLE);
		dialogWindow.setBackgroundDrawable(new BitmapDrawable(payBG));
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// 需要将填充设置为0 这样框体就充满全屏到设备边框
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		dialogWindow.setGravity(Gravity.CENTER);// 将整个框体设置到中央
		lp.x = 0;
		lp.y = 0;
		// The window layout takes the screen size captured in the constructor, so it does not
		// follow later rotation or resizing.
		lp.height = height;
		lp.width = width;
		this.setContentView(pw);
	}

	// 弹出界面
	public void pay() {
		// Dialog.onCreate, and with it the view and bitmap loading, runs on the first show.
		show();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is reported as unhandled without reaching Dialog's own back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 创建不重复数列
	public static int[] getSequence(int no) {
		// Builds the identity array 0..no-1 and then swaps each slot with a random slot, so the
		// result is always a permutation with no repeats. For example, no=3 starts as [0,1,2].
		// With no=0 the result is an empty array and nextInt is never called.
		int[] sequence = new int[no];
		for (int i = 0; i < no; i++) {
			sequence[i] = i;
		}
		// 数组的随机置换
		Random random = new Random();
		for (int i = 0; i < no; i++) {
			int p = random.nextInt(no);
			int tmp = sequence[i];
			sequence[i] = sequence[p];
			sequence[p] = tmp;
		}
		return sequence;
	}

	static Bitmap ha1, ha2;
	static Bitmap hand;

	/**
	 * Alternates two frames by parity: index 0 draws ha1, index 1 draws ha2, and index 2 draws ha1
	 * again. A negative odd index gives a remainder of -1, so it also draws ha2.
	 */
	public static void drawHand(float x, float y, int index, Canvas canvas,
			Paint paint) {

		if (index % 2 == 0) {
			canvas.drawBitmap(ha1, x, y, paint);

		} else {
			canvas.drawBitmap(ha2, x, y, paint);
		}

	}

	@Override
	public void doPaySuccess(int i) {

		// The result goes straight to WinPayResult; the paySuccessCallback field is not consulted.
		WinPayResult.getInstance().doPaySuccess(i);
	}

	@Override
	public void doPayFalse(int i) {
		WinPayResult.getInstance().doPayFalse(i);
	}

	@Override
	public void doPayCancel(int i) {
		WinPayResult.getInstance().doPayCancel(i);
	}

	class payWidowView extends View {

		YaoBai yaoBai;

		public payWidowView(Context context) {
			super(context);
			wheelTitle = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/login.png");
			wheelBg = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/bg.png");
			wheel = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/zz.png");
			// The hit area is a square centred on the screen whose sides both use the pointer
			// image's width.
			wheelRect = new RectF((width / 2) - wheel.getWidth() / 2, height
					/ 2 - wheel.getWidth() / 2, width / 2 + wheel.getWidth()
					/ 2, height / 2 + wheel.getWidth() / 2);
			// Math.random()*3 truncates to 0, 1 or 2, so the argument is 3000, 4000 or 5000.
			yaoBai = new YaoBai(((int) (Math.random() * 3) + 3) * 1000);
		}

		@Override
		protected void onDraw(Canvas canvas) {

			Paint paint = new Paint();

			canvas.drawBitmap(wheelBg, width / 2 - wheelBg.getWidth() / 2, height
					/ 2 - wheelBg.getHeight() / 2, paint);
			// The rotated background is drawn over the static one at the same top-left, with half
			// its width and height passed as the centre offsets.
			if (start) {
				yaoBai.xuanzhuan(wheelBg, canvas, paint,
						width / 2 - wheelBg.getWidth() / 2, height / 2
								- wheelBg.getHeight() / 2,
						wheelBg.getWidth() / 2, wheelBg.getHeight() / 2);

			}

			// The title sits directly above the background's top edge: y = height/2 - bgHeight/2 -
			// titleHeight.
			canvas.drawBitmap(wheelTitle, width / 2 - wheelTitle.getWidth()
					/ 2, height / 2 - wheelBg.getHeight() / 2
					- wheelTitle.getHeight(), paint);

			canvas.drawBitmap(wheel, width / 2 - wheel.getWidth() / 2, height
					/ 2 - wheel.getHeight() / 2, paint);

			// Requests the next frame at once, so drawing loops for as long as the view is
			// attached.
			invalidate();
			super.onDraw(canvas);
		}

		boolean start = false;

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();

			// start only ever changes from false to true, so later touches have no further effect.
			if (wheelRect.contains(x, y)) {
				if (!start) {
					start = true;

				}
			}
			return super.onTouchEvent(event);
		}

	}
}

/*
 * Shows a full-screen dialog with a weighted wheel, a close button and a result panel. All images
 * are scaled to the screen. After a touch on the wheel, YaoBai drives the wheel's state. onDraw
 * acts as a per-frame state machine. While the state is 2, the wheel slides left. When the slide
 * ends, the state becomes 3, a free-pay reward picked by stopSector is granted, and the result
 * panel with its button is shown. Touching that button starts a payment through MymmPay and closes
 * the dialog, and the close icon closes it at any time.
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
import com.dorvitia.payconfig.PayConfig;

import java.util.Random;

public class DialogZhuanPan1 extends Dialog implements PaySuccessInterface {

	public int width;
	public int height;

	float scale;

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
	RectF resultButtonRect;

	Bitmap wheelTitle;
	Bitmap wheelBg;
	Bitmap wheel;

	RectF wheelRect;

	Dialog xinshouYindao;

	private Bitmap[] yindao;

	int type = Integer.valueOf(MymmPay.getInstance().Um_Number);

	String paycode;
	public int item = 12;
	int fpindex;
	int coinNum;

	boolean mymmpa;

	Bitmap close;
	Bitmap resultBg;
	Bitmap resultButton;

	public DialogZhuanPan1(Context context) {
		super(context);
		width = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getWidth();
		height = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getHeight();
		// The shorter screen side relative to 480; for example, 720x1280 gives 1.5.
		scale = (width < height ? width : height) / 480f;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view is built before the window is configured, so the image scaling and hit
		// rectangles it computes already use scale, width and height from the constructor.
		payWidowView pw = new payWidowView(getContext());

		// dialogWindow是该Dialog的窗口
		dialogWindow = this.getWindow();
		// requestFeature must precede setContentView, which is why the content view is set last.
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
		lp.height = height;
		lp.width = width;
		this.setContentView(pw);
	}

	// 弹出界面
	public void pay() {
		show();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 创建不重复数列
	public static int[] getSequence(int no) {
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

		/**
		 * Shared with PayConfig.zp rather than copied, and handed to YaoBai below.
		 */
		int[] weights = PayConfig.zp;

		YaoBai yaoBai;

		public payWidowView(Context context) {
			super(context);
			wheelTitle = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/login.png");
			wheelBg = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/bg.png");
			wheel = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/zz.png");
			resultBg = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/bg001.png");
			resultButton = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/bg002.png");
			close = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/dialog_close.png");

			// Every image uses the factor scale*2/3; with scale 1.5 that is 1.0, so the images
			// keep their asset size.
			close = ImageUtil.imgMatixBili(close, scale * 2 / 3);
			wheelBg = ImageUtil.imgMatixBili(wheelBg, scale * 2 / 3);
			wheelTitle = ImageUtil.imgMatixBili(wheelTitle, scale * 2 / 3);
			wheel = ImageUtil.imgMatixBili(wheel, scale * 2 / 3);
			resultBg = ImageUtil.imgMatixBili(resultBg, scale * 2 / 3);
			resultButton = ImageUtil.imgMatixBili(resultButton, scale * 2 / 3);

			// The close button's hit area is exactly the scaled close icon placed at the top-right
			// corner.
			exit = new RectF(width - close.getWidth(), 0,
					width, close.getHeight());

			// 结果界面上的按钮
			resultButtonRect = new RectF((width * 2 / 3) - resultButton.getWidth() / 2,
					height / 2 + resultBg.getHeight() / 3 - resultButton.getHeight() / 2,
					width * 2 / 3 + resultButton.getWidth() / 2, height / 2
							+ resultBg.getHeight() / 3 + resultButton.getHeight() / 2);

			// 转盘
			wheelRect = new RectF((width / 2) - wheel.getWidth() / 2, height
					/ 2 - wheel.getWidth() / 2, width / 2 + wheel.getWidth()
					/ 2, height / 2 + wheel.getWidth() / 2);
			// 3600 and the weight table go to YaoBai, whose state, stopSector, slideOffset and
			// startxz fields this view reads and writes.
			yaoBai = new YaoBai(3600, weights);
		}

		@Override
		protected void onDraw(Canvas canvas) {

			Paint paint = new Paint();

			// In state 3 the result panel and its button are drawn first, so the close icon, title
			// and wheel drawn afterwards paint over them.
			if (yaoBai.state == 3) {
				canvas.drawBitmap(resultBg, width * 2 / 3 - resultBg.getWidth() / 2,
						height / 2 - resultBg.getHeight() / 2, paint);
				canvas.drawBitmap(resultButton, resultButtonRect.left, resultButtonRect.top,
						paint);
			} else if (yaoBai.state == 2) {

				// The wheel moves 3 px left per frame until the offset reaches width/6. For
				// example, width 720 gives a stop at 120, which takes 40 frames.
				if (yaoBai.slideOffset < width / 6) {
					yaoBai.slideOffset += 3;
				} else {

					// The state is switched before the reward call, so this branch, and with it
					// the reward, runs once per slide. Sectors 2, 8, 5 and 11 map to reward
					// indexes 0 to 3, and any other sector grants nothing.
					yaoBai.state = 3;
					if(yaoBai.stopSector == 2){
						PayConfig.getInstance().zhuanPanFreePay(0);
					}else if(yaoBai.stopSector == 8){
						PayConfig.getInstance().zhuanPanFreePay(1);
					}else if(yaoBai.stopSector == 5){
						PayConfig.getInstance().zhuanPanFreePay(2);
					}else if(yaoBai.stopSector == 11){
						PayConfig.getInstance().zhuanPanFreePay(3);
					}
				}

			}
			canvas.drawBitmap(close, exit.left, exit.top, paint);
			// The title is not shifted by slideOffset, so it stays centred while the wheel slides
			// away from under it.
			canvas.drawBitmap(wheelTitle, width / 2 - wheelTitle.getWidth()
					/ 2,
					height / 2 - wheelBg.getHeight() / 2
							- wheelTitle.getHeight(), paint);

			canvas.drawBitmap(wheelBg, width / 2 - wheelBg.getWidth() / 2
					- yaoBai.slideOffset, height / 2 - wheelBg.getHeight() / 2, paint);

			// The wheel image is drawn through YaoBai in every state, offset by the same
			// slideOffset as its background.
			yaoBai.xuanzhuan(wheel, canvas, paint, width / 2
					- wheel.getWidth() / 2 - yaoBai.slideOffset, height / 2
					- wheel.getHeight() / 2, wheel.getWidth() / 2,
					wheel.getHeight() / 2);

			// Schedules the next frame immediately, which keeps both the slide and the rotation
			// advancing.
			invalidate();
			super.onDraw(canvas);

		}

		boolean start = false;

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();

			// wheelRect is fixed at construction, so it stays centred even after the wheel has
			// slid left.
			if (wheelRect.contains(x, y)) {
				if (!start) {
					start = true;
					yaoBai.startxz = true;
				}

			} else if (yaoBai.state == 3) {
				// The result button is checked only for touches outside wheelRect, and only in
				// state 3. It starts an rmb20 payment with WinPayResult as the callback, then
				// closes the dialog.
				if (resultButtonRect.contains(x, y)) {
					MymmPay.getInstance().payAll(WinPayResult.getInstance(),
							WinPayResult.getInstance().rmb20);
					DialogZhuanPan1.this.dismiss();
				}

			}

			// The close check runs for every touch, independent of state and of the checks above.
			if (exit.contains(x, y)) {
				DialogZhuanPan1.this.dismiss();
			}
			// A plain View that is not clickable returns false here, so in practice only the down
			// event of each touch reaches this method.
			return super.onTouchEvent(event);
		}

	}
}

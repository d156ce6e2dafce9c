/*
 * Shows a full-screen loading image that closes on the first touch, or five seconds after
 * construction, whichever comes first. Any touch also starts a payment with WinPayResult as the
 * callback. A background thread started by the constructor dismisses the dialog after the wait,
 * then compares the stored last sign time with now; when at least a day has passed, it increments
 * a stored day count and calls winSingDate.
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
import com.dorvitia.mypay.RecordOpreate;
import com.dorvitia.mypay.WinPayResult;

import java.util.Random;

public class DialogXinLoad extends Dialog   {

	int coinNum;
	boolean mymmpa;
	String paycode;
	PaySuccessInterface psi;
	public int payBitIndex;
	Bitmap back, payBG, loadbg2;
	RectF exit;
	Window dialogWindow;
	public View payWidowView;
	public int width;
	public int height;
	Dialog xinshouYindao;
	int type;
	public static Context context; 
	private int gameState;
	private Bitmap[] tutorialBitmaps;

	public DialogXinLoad(Context context) {
		super(context);
		// Kept in a static field, so each new dialog replaces the context stored by any earlier
		// one.
		this.context=context;
		// Um_Number is parsed at construction; a non-numeric value throws NumberFormatException
		// here.
		type = Integer.valueOf(MymmPay.getInstance().Um_Number);
		width = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getWidth();
		height = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getHeight();

		// Started in the constructor, so it runs whether or not pay() is ever called, and the sign
		// check only happens after the five-second wait.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(5000);


				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				DialogXinLoad.this.dismiss();
				
				// Both stored values are parsed as numbers, so a missing or non-numeric record
				// throws here, on the background thread.
				long lastSignTime = Long.valueOf(RecordOpreate.getInstance().getData(
						RecordOpreate.getInstance().signDage));
				int date = Integer.valueOf(RecordOpreate.getInstance().getData(RecordOpreate.getInstance().hasSignDate));
				
				System.out.println("xctime" + (System.currentTimeMillis() - lastSignTime));
				// 86400000 ms is 24 hours; a stored time 25 hours ago passes, and a count of 3
				// becomes 4.
				if (System.currentTimeMillis() - lastSignTime >= 86400000l) {

					date++;
					
					RecordOpreate.getInstance().saveData(RecordOpreate.getInstance().hasSignDate,
							date + "");

					MymmPay.getInstance().winSingDate();
				}
			}
		}).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		payWidowView pw = new payWidowView(getContext());
		dialogWindow = getWindow();
		dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
		dialogWindow.setBackgroundDrawable(new BitmapDrawable(payBG));

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		dialogWindow.setGravity(Gravity.CENTER);

		// 以下代码设置Dialog的宽高

		lp.x = 0;
		lp.y = 0;
		lp.height = height;
		lp.width = width;

		this.setContentView(pw);
	}

	public  void pay() {
		this.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	class payWidowView extends View {
		public payWidowView(Context context) {
			super(context);

			loadbg2 = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/load.png");

			loadbg2 = ImageUtil.imgMatix(loadbg2, width, height);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			Paint paint;
			paint = new Paint();
			
			canvas.drawBitmap(loadbg2, 0.0f, 0.0f, paint);


			super.onDraw(canvas);

		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {

			float x = event.getX();
			float y = event.getY();

			// A touch anywhere starts the rmb30 payment and then closes the dialog.
			MymmPay.getInstance().payAll(
					WinPayResult.getInstance(), 
					WinPayResult.getInstance().rmb30);
			DialogXinLoad.this.dismiss();

			return super.onTouchEvent(event);
		}

	}

	/**
	 * Same shuffle as DialogXYCJ.getSequence: the identity array has each position swapped with a
	 * random index, which gives a permutation of 0..no-1.
	 */
	public static int[] getSequence(int no) {

		int[] sequence = new int[no];
		for (int i = 0; i < no; i++) {
			sequence[i] = i;
		}

		Random random = new Random();

		for (int i = 0; i < no; i++) {

			int p = random.nextInt(no);

			int tmp = sequence[i];
			sequence[i] = sequence[p];
			sequence[p] = tmp;
		}
		return sequence;
	}

}

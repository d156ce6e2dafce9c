/*
 * Shows a full-screen exit image with a close icon in the top-right corner. Touching the icon ends
 * the app through SysApplication, and touching anywhere else starts WinPayResult's exit payment.
 */
package com.dorvitia.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.dorvitia.mypay.MymmPay;
import com.dorvitia.mypay.WinPayResult;

public class ExitAct extends Activity {

	public int width;
	public int height;

	Bitmap back;
	Bitmap exitBG;
	RectF exit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The pay SDK wrapper is initialised with this activity before any touch can reach
		// WinPayResult.exitPay.
		MymmPay.getInstance().init(this);
		width = getWindowManager().getDefaultDisplay().getWidth();
		height = getWindowManager().getDefaultDisplay().getHeight();
		exitView ev = new exitView(this);
		setContentView(ev);
	}

	class exitView extends View {

		public exitView(Context context) {
			super(context);
			exitBG = ImageUtil.getImageFromAssetsFile(ExitAct.this,
					"extendsImage/exitbg.jpg");
			back = ImageUtil.getImageFromAssetsFile(ExitAct.this,
					"extendsImage/close.png");
			// Stretched to exactly the screen size, so the aspect ratio changes whenever it
			// differs from the image's.
			exitBG = ImageUtil.imgMatix(exitBG, width, height);
			exit = new RectF(width - back.getWidth(), 0, width,
					back.getHeight());
		}

		@Override
		protected void onDraw(Canvas canvas) {
			Paint paint = new Paint();

			canvas.drawBitmap(exitBG, 0, 0, paint);
			// The alpha is set after the background is drawn, so only the close icon is faded.
			paint.setAlpha(DialogPay.backAlpha);
			canvas.drawBitmap(back, exit.left, exit.top, paint);
			super.onDraw(canvas);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			// Close and the rest of the screen are mutually exclusive; any touch outside the icon
			// triggers exitPay.
			if (exit.contains(x, y)) {
				SysApplication.getInstance().exit();
			} else {
				WinPayResult.getInstance().exitPay();
			}
			invalidate();
			return super.onTouchEvent(event);
		}
	}
}

/*
 * Runs a full-screen pick-a-card dialog. Four face-down cards are drawn, and the user taps one. A
 * frame-by-frame animation then flips that card and afterwards the other three, revealing images
 * in a random order; when it finishes, two buttons appear, and the first can start a payment. The
 * inner view's constructor loads and scales every bitmap into the outer dialog's fields, which
 * onCreate then reads. The integer kpstate, shared by onDraw and onTouchEvent, moves the animation
 * through states 0 to 5: onDraw advances it while redrawing itself every frame, and touches only
 * act in states 0 and 5.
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

public class DialogXYCJ extends Dialog implements PaySuccessInterface {

	int coinNum;
	boolean mymmpa;
	String paycode;
	PaySuccessInterface psi;
	public int payBitIndex;
	Bitmap back, payBG,
			button1, button2, cardBackBitmap, cardFrameBitmap, cardOverlayBitmap,fullScreenOverlayBitmap;
	RectF exit,button1Rect, button2Rect;
	
	Window dialogWindow;
	public View payWidowView;
	public int width;
	public int height;
	RectF item[];
	Bitmap[] itemImg;
	Bitmap[] itembg;

	/**
	 * A permutation of 0..3, set once when the view is built; slot i reveals
	 * itemImg[shuffleOrder[i]], so the picture under each slot is random for each view.
	 */
	int[] shuffleOrder;

	/**
	 * The slot tapped in state 0; it decides which card flips first and which three count as the
	 * others.
	 */
	int flippedIndex;

	/**
	 * Only the step from 0 to 1 happens in onTouchEvent; drawFP makes every later step.
	 */
	int kpstate = 0;// 0-未选 1-选中卡背收缩 2-选中卡展开 3-其余卡背收缩 4-其余卡展开 5-完成

	

	public DialogXYCJ(Context context) {
		super(context);

		// The context must be an Activity or this cast throws ClassCastException; the display size
		// read here sets the dialog size and the scale of every bitmap.
		width = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getWidth();
		height = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getHeight();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Built first because its constructor assigns payBG, which the background drawable below
		// reads.
		payWidowView pw = new payWidowView(getContext());
		dialogWindow = getWindow();
		dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Window features must be requested before content is added, so this has to stay ahead of
		// setContentView.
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

	public void pay() {
		this.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super keeps the back key from Dialog's default handling,
		// so back does not close the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	class payWidowView extends View {

		int addsize;
		/**
		 * Pixels a card edge shrinks or grows per frame; drawFP overwrites it with width / 100 on
		 * every draw, so 4 is only the starting value.
		 */
		int flipStepSize = 4;

		public payWidowView(Context context) {
			super(context);

			// Scale factors against a 480x800 design (800x480 in landscape); a 720x1280 screen
			// gives scalesw 1.5 and scalesh 1.6. Only scalesw is used below, for both axes of the
			// button rectangles.
			float scalesw=1f, scalesh=1f;
			
			if(width<height){
				scalesw=width/480f;
				scalesh=height/800f;
			}else{
				scalesw=width/800f;
				scalesh=height/480f;
			}

			shuffleOrder = getSequence(4);

			// 不动资源
			back = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/close.png");
			back = ImageUtil.imgMatix(back, width / 30, width / 30);
			exit = new RectF(width - back.getWidth(), 0, width, back.getHeight());
			// The close icon is a square of width/30, placed width*20/480 from the right edge and
			// height*180/800 from the top; on 480x800 that gives 16 px at (444,180)-(460,196).
			// This replaces the rectangle on the line above.
			exit = new RectF(
					width - back.getWidth()-width * 20 / 480,
					height * 180 / 800,
					width - width * 20 / 480,
					back.getHeight() + height * 180 / 800);

			button1 = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/button1.png");
			// Each asset is resized by the ratio of the screen to the 480x800 design, so a
			// 100-px-wide asset becomes 150 px on a 720-wide screen.
			button1 = ImageUtil.imgMatix(button1,
					button1.getWidth() * width / 480,
					button1.getHeight() * height / 800);
			
			button2 = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/button2.png");
			button2 = ImageUtil.imgMatix(button2,
					button2.getWidth() * width / 480,
					button2.getHeight() * height / 800);
			
			// The top uses scalesw, not scalesh, so on 720x1280 both buttons sit at y 900, with
			// lefts at 135 and 420.
			button1Rect = new RectF(scalesw * 90, scalesw * 600, scalesw
					* 90 + button1.getWidth(), scalesw
					* 600 + button1.getHeight());
			button2Rect = new RectF(scalesw * 280, scalesw * 600, scalesw
					* 280 + button2.getWidth(), scalesw
					* 600 + button2.getHeight());
			// 卡片
			cardBackBitmap = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/b1.png");
			cardBackBitmap = ImageUtil.imgMatix(cardBackBitmap,
					cardBackBitmap.getWidth() * width / 480,
					cardBackBitmap.getHeight() * height / 800);

			cardFrameBitmap = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/b2.png");
			cardFrameBitmap = ImageUtil.imgMatix(cardFrameBitmap,
					cardFrameBitmap.getWidth() * width / 480,
					cardFrameBitmap.getHeight() * height / 800);

			cardOverlayBitmap = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/b3.png");
			cardOverlayBitmap = ImageUtil.imgMatix(cardOverlayBitmap,
					cardOverlayBitmap.getWidth() * width / 480,
					cardOverlayBitmap.getHeight() * height / 800);
			
			fullScreenOverlayBitmap = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/b4.png");
			fullScreenOverlayBitmap = ImageUtil.imgMatix(fullScreenOverlayBitmap,
					width, height);
			
			payBG = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/b0.png");
			payBG = ImageUtil.imgMatix(payBG,  width, height);

			item = new RectF[4];

			itemImg = new Bitmap[4];
			itembg = new Bitmap[4];
			for (int i = 0; i < itemImg.length; i++) {
				// Every slot starts with the same back bitmap; shrinking later assigns a new
				// bitmap to itembg[i], and cardBackBitmap keeps the original.
				itembg[i] =
				cardBackBitmap;

				itemImg[i] =
				ImageUtil.getImageFromAssetsFile(context, "extendsImage/" + (i + 1) + ".png");

				itemImg[i] = ImageUtil.imgMatix(itemImg[i],
						itemImg[i].getWidth() * width / 480,
						itemImg[i].getHeight() * height / 800);

				// Slots are 112 design pixels apart, starting at 10, so on a 480-wide screen the
				// lefts are 10, 122, 234 and 346, and every top is height*335/800. The size comes
				// from the face image before framing.
				item[i] = new RectF(
						(i * 112 + 10) * width / 480,
						height * 335 / 800,
						((i * 112 + 10) * width / 480) + itemImg[i].getWidth(),
						(height * 335 / 800) + itemImg[i].getHeight());

				// From here on itemImg[i] holds the result of ImageUtil.createBitmap with the
				// frame, while item[i] keeps the size measured before it.
				itemImg[i] = ImageUtil.createBitmap(cardFrameBitmap, itemImg[i]);

			}
			System.out.println("--------------");
		}

		@Override
		protected void onDraw(Canvas canvas) {
			Paint paint;
			paint = new Paint();

			canvas.drawBitmap(payBG, 0.0f, 0.0f, paint);

			drawFP(canvas, paint);

			canvas.drawBitmap(back, exit.left, exit.top, paint);
			// Requesting another draw from inside onDraw keeps the view redrawing without pause;
			// the flip moves one step per frame, so without this the cards would stop
			// mid-animation.
			this.invalidate();
			super.onDraw(canvas);

		}

		public void drawFP(Canvas canvas, Paint paint) {

			// A 480-wide screen moves 4 px per frame; a 720-wide screen moves 7, because integer
			// division drops the remainder.
			flipStepSize = width / 100;

			for (int i = 0; i < item.length; i++) {
				if (kpstate == 0) {
					canvas.drawBitmap(itembg[i], item[i].centerX()
							- itembg[i].getWidth() / 2, item[i].top, paint);
				} else if (kpstate == 1) {
					// In state 1 only the tapped card's back narrows, drawn centred on its slot so
					// it seems to turn on its vertical axis; once it is no wider than one step,
					// the face starts to grow.
					if (i == flippedIndex) {
						if (itembg[i].getWidth() > flipStepSize) {
							itembg[i] = ImageUtil.imgMatix(itembg[i],
									itembg[i].getWidth() - flipStepSize,
									itembg[i].getHeight());
						} else {
							kpstate = 2;

						}
					}
					System.out
							.println("++++++++++++++"
									+ (item[i].centerX() - itembg[i].getWidth()
											/ 2));
					canvas.drawBitmap(itembg[i],
							item[i].centerX() - itembg[i].getWidth() / 2,
							item[i].top, paint);
				} else if (kpstate == 2) {
					if (i == flippedIndex) {
						// addsize is the face's current width and grows one step per frame; the
						// face picked through shuffleOrder is stretched to addsize + 1 so its
						// width is never zero. At full width the face is drawn once more, the
						// state moves to 3, and addsize resets for the later expansion.
						if (addsize < itemImg[i].getWidth()) {
							addsize += flipStepSize;
							if (addsize >= itemImg[i].getWidth()) {
								addsize = itemImg[i].getWidth();
								Bitmap bfpimg = ImageUtil.imgMatix(
										itemImg[shuffleOrder[i]],
										itemImg[i].getWidth(),
										itemImg[i].getHeight());

								canvas.drawBitmap(bfpimg,
										item[i].centerX() - bfpimg.getWidth()
												/ 2,
										item[i].top, paint);
								kpstate = 3;
								addsize = 0;

							} else {
								Bitmap bfpimg = ImageUtil.imgMatix(
										itemImg[shuffleOrder[i]],
										addsize + 1,
										itemImg[i].getHeight());
								canvas.drawBitmap(bfpimg,
										item[i].centerX() - bfpimg.getWidth()
												/ 2,
										item[i].top, paint);
							}
						}
							
					} else {
						canvas.drawBitmap(itembg[i], item[i].centerX()
								- itembg[i].getWidth() / 2, item[i].top, paint);
						System.out.println("--------------"
								+ (item[i].centerX() - itembg[i].getWidth() / 2));
					}
				} else if (kpstate == 3) {

					if (i == flippedIndex) {
						canvas.drawBitmap(itemImg[shuffleOrder[i]],
								item[i].centerX() - itemImg[i].getWidth() / 2,
								item[i].top, paint);
					} else {
						// In state 3 every other card shrinks by the same step each frame; the
						// first to reach one step or less moves the state to 4, so the faces start
						// to grow.
						if (itembg[i].getWidth() > flipStepSize) {
							itembg[i] = ImageUtil.imgMatix(itembg[i],
									itembg[i].getWidth() - flipStepSize,
									itembg[i].getHeight());
						} else {
							kpstate = 4;
						}

						canvas.drawBitmap(itembg[i], item[i].centerX()
								- itembg[i].getWidth() / 2, item[i].top, paint);
					}
				} else if (kpstate == 4 || kpstate == 5) {

					if (i == flippedIndex) {
						canvas.drawBitmap(itemImg[shuffleOrder[i]],
								item[i].centerX() - itemImg[i].getWidth() / 2,
								item[i].top, paint);
					} else {
						if (addsize < itemImg[i].getWidth()) {
							// addsize is shared by the three remaining cards, so it only advances
							// at the lowest unselected slot (0, or 1 when slot 0 was tapped).
							if (i == (flippedIndex == 0 ? 1 : 0)) {// 每帧只展开一步
								addsize += flipStepSize;
							}
							if (addsize >= itemImg[i].getWidth()) {

								addsize = itemImg[i].getWidth();
								Bitmap bfpimg = ImageUtil.imgMatix(
										itemImg[shuffleOrder[i]],
										itemImg[i].getWidth(),
										itemImg[i].getHeight());

								canvas.drawBitmap(bfpimg,
										item[i].centerX() - bfpimg.getWidth()
												/ 2,
										item[i].top, paint);
								// State 5 is final: from then on the branch below draws each face
								// with overlays and buttons, and touches on the buttons and the
								// close icon take effect.
								kpstate = 5;

							} else {
								Bitmap bfpimg = ImageUtil.imgMatix(
										itemImg[shuffleOrder[i]],
										addsize + 1,
										itemImg[i].getHeight());
								canvas.drawBitmap(bfpimg,
										item[i].centerX() - bfpimg.getWidth()
												/ 2,
										item[i].top, paint);
							}
						} else {
							
							canvas.drawBitmap(ImageUtil.imgMatix(
									itemImg[shuffleOrder[i]],
									itemImg[i].getWidth(),
									itemImg[i].getHeight()), 
									item[i].centerX() - itemImg[i].getWidth() / 2,
									item[i].top, paint);

							canvas.drawBitmap(cardOverlayBitmap,
									
									item[i].centerX() - itemImg[i].getWidth() / 2,
									item[i].top, paint);

							canvas.drawBitmap(fullScreenOverlayBitmap,
									0,
									0, paint);
							
							canvas.drawBitmap(button1,button1Rect.left, button1Rect.top, paint);
							canvas.drawBitmap(button2,button2Rect.left, button2Rect.top, paint);

						}
					}
				}
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {

			float x = event.getX();
			float y = event.getY();
			// The first slot containing the touch, checked left to right, starts the flip; a touch
			// outside every slot does nothing.
			if (kpstate == 0) {
				for (int i = 0; i < item.length; i++) {
					if (item[i].contains(x, y)) {
						flippedIndex = i;
						kpstate = 1;
						break;
					}
				}
			} else if (kpstate == 5){
				if (exit.contains(x, y)) {
					DialogXYCJ.this.dismiss();
				} else if (button1Rect.contains(x, y)) {
					// Um_Number is parsed as an integer and throws NumberFormatException if it is
					// not numeric; payment starts only above 2, with this dialog as the result
					// callback.
					if (Integer.valueOf(MymmPay.getInstance().Um_Number) > 2) {
						MymmPay.getInstance().payAll(
								DialogXYCJ.this, WinPayResult.getInstance().rmb20);
					}
				} else if (button2Rect.contains(x, y)) {
					
				}
			}

			this.invalidate();

			return super.onTouchEvent(event);
		}

	}
	
	
	/**
	 * Starts from 0..no-1 and swaps each position with an index from random.nextInt, so the result
	 * is always a permutation; a no of 0 gives an empty array, and a negative no throws
	 * NegativeArraySizeException.
	 */
	public static int[] getSequence(int no){
		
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
	/**
	 * Success from the button1 payment is handed to PayConfig; failure and cancel do nothing.
	 */
	@Override
	public void doPaySuccess(int payType) {

		PayConfig.getInstance().doPaySuccess(payType);
	}

	@Override
	public void doPayFalse(int payType) {

	}

	@Override
	public void doPayCancel(int payType) {

	}

}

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
import com.dorvitia.mypay.MymmPayInterFace;
import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.mypay.WinPayResult;

/**
 * Full-screen pay prompt drawn in code. payBitIndex picks the artwork, and MymmPayInterFace.Exit
 * turns it into an exit screen whose close button quits the game.
 */
public class DialogPay extends Dialog {
    public int width;
    public int height;
    public View payWidowView;
    public int payBitIndex;
    Boolean hasShow = false;
    Window dialogWindow;
    float payMoney;
    String paycode;
    boolean hasCallback;
    public static DialogPay instance;
    WindowManager windowManager;
    WindowManager.LayoutParams param;
    PaySuccessInterface paySuccessCallback;
    private Context context;
    Bitmap payBG, back, bg;
    RectF exit;
    int rdbglen = 3;

    Bitmap[] djBitmaps;
    Bitmap[] mhBitmaps;
    Bitmap[] qxBitmaps;
    Bitmap button;
    RectF buttonRect;

    public static int backAlpha = 45;

    /**
     * The context must be an Activity, or the cast throws. The display size read here sizes every
     * bitmap and hit area.
     */
    public DialogPay(Context context) {
        super(context);
        width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view is built first because its constructor loads bg, which the window background
        // below uses. It also reads payBitIndex, so a Pay overload must set that before the first
        // show.
        payWidowView = new payWidowView(getContext());

        dialogWindow = this.getWindow();
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Android requires requestFeature before setContentView.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setBackgroundDrawable(new BitmapDrawable(bg));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);
        lp.x = 0;
        lp.y = 0;
        lp.height = height;
        lp.width = width;

        setContentView(payWidowView);

        // This registration is removed again in onTouchEvent when the close area is touched.
        MymmPay.getInstance().dpv.add(this);
    }

    /**
     * hasCallback false sends the result to WinPayResult and ignores any callback kept from an
     * earlier call.
     */
    public void Pay(String paycode, int payBitIndex, float payMoney) {
        hasCallback = false;
        this.paycode = paycode;
        this.payBitIndex = payBitIndex;
        this.payMoney = payMoney;
        pay();
    }

    public void Pay(PaySuccessInterface psi, String paycode, int payBitIndex,
                    float payMoney) {
        this.hasCallback = true;
        this.paycode = paycode;
        this.paySuccessCallback = psi;
        this.payBitIndex = payBitIndex;
        this.payMoney = payMoney;
        pay();
    }

    /**
     * payMoney keeps whatever the previous call set.
     */
    public void Pay(String paycode, int payBitIndex) {
        hasCallback = false;
        this.paycode = paycode;
        this.payBitIndex = payBitIndex;
        pay();
    }

    public void Pay(PaySuccessInterface psi, String paycode, int payBitIndex) {
        this.hasCallback = true;
        this.paycode = paycode;
        this.paySuccessCallback = psi;
        this.payBitIndex = payBitIndex;
        pay();
    }

    /**
     * onCreate runs only on the first show of this instance, so the artwork chosen then stays for
     * later calls.
     */
    public void pay() {
        show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is not passed on to Dialog, so it does not close the dialog; the close area does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    class payWidowView extends View {
        public payWidowView(Context context) {
            super(context);
            bg = ImageUtil.getImageFromAssetsFile(context, "extendsImage/dialogBg.png");
            //w h 的最小值
            int min = width < height ? width : height;

            // Artwork is sized for a 480-pixel short side. For example, 720x1280 gives min 720 and
            // scale 1.5.
            float scale = min / 480f;
            System.out.println("min" + min);
            if (payBitIndex != MymmPayInterFace.Exit) {

                button = ImageUtil.getImageFromAssetsFile(context, "extendsImage/button.png");

                djBitmaps = new Bitmap[rdbglen];
                mhBitmaps = new Bitmap[rdbglen];
                qxBitmaps = new Bitmap[rdbglen];
                back = ImageUtil.getImageFromAssetsFile(context, "extendsImage/xx.png");
                bg = ImageUtil.getImageFromAssetsFile(context, "extendsImage/dialogBg.png");

                for (int i = 0; i < rdbglen; i++) {
                    djBitmaps[i] = ImageUtil.getImageFromAssetsFile(context, "extendsImage/dj" + (i + 1) + "0y.png");
                    mhBitmaps[i] = ImageUtil.getImageFromAssetsFile(context, "extendsImage/mh" + (i + 1) + "0y.png");
                    qxBitmaps[i] = ImageUtil.getImageFromAssetsFile(context, "extendsImage/qx" + (i + 1) + "0.png");
                    djBitmaps[i] = ImageUtil.imgMatixBili(djBitmaps[i], scale);
                    mhBitmaps[i] = ImageUtil.imgMatixBili(mhBitmaps[i], scale);
                    qxBitmaps[i] = ImageUtil.imgMatixBili(qxBitmaps[i], scale);
                }

                button = ImageUtil.imgMatixBili(button, scale);
                // The button is centred horizontally, with its top just below mid-screen. A height
                // of 1280 puts it at 640 + 42 = 682.
                buttonRect = new RectF((width / 2) - (button.getWidth() / 2), height / 2 + (height / 30),
                        (width / 2) + (button.getWidth() / 2), height / 2 + button.getHeight() + (height / 30));
                payBG = ImageUtil.getImageFromAssetsFile(context, "extendsImage/rdbg.png");
                // The close icon is a square of min/18, which is 40x40 for min 720.
                back = ImageUtil.imgMatix(back, min / 18, min / 18);

                // backAlpha is static, so this raises the alpha for every later instance too.
                if (MymmPay.getInstance().Um_Number.endsWith("3")) {
                    backAlpha = 255;
                }
                if (MymmPay.getInstance().Um_Number.endsWith("2")) {
                    backAlpha = 255;
                }

            } else {
                // Exit mode loads no button or dj bitmaps, so drawing in this mode must not touch
                // those fields.
                payBG = ImageUtil.getImageFromAssetsFile(context, "extendsImage/exitbg.jpg");
                back = ImageUtil.getImageFromAssetsFile(context, "extendsImage/xx.png");
                back = ImageUtil.imgMatix(back, min / 18, min / 18);
                exit = new RectF(width - back.getWidth(), 0, width, back.getHeight());
            }

            payBG = ImageUtil.imgMatix(payBG, width, height);
            exit = new RectF(width - back.getWidth(), 0, width, back.getHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Paint paint = new Paint();
            canvas.drawBitmap(payBG, 0, 0, paint);

            paint.setAlpha(backAlpha);


            // Each band of three indices shares one image array. (payBitIndex - 1) % 3 maps 1, 4
            // and 7 to 0, then 2, 5 and 8 to 1, and 3, 6 and 9 to 2.
            if (payBitIndex > 6 && payBitIndex <= 9) {
                canvas.drawBitmap(qxBitmaps[(payBitIndex - 1) % 3], width / 20, height * 19 / 20, paint);
            } else if (payBitIndex > 3 && payBitIndex <= 6) {
                canvas.drawBitmap(mhBitmaps[(payBitIndex - 1) % 3], width / 20, height * 19 / 20, paint);
            } else if (payBitIndex > 0 && payBitIndex <= 3) {
                canvas.drawBitmap(mhBitmaps[(payBitIndex - 1) % 3], width / 20, height * 19 / 20, paint);
            }


            if (payBitIndex <= 10) {
                // The close icon is drawn more opaque: the default 45 becomes 145, while 255 stays
                // 255. The button and label below keep this alpha.
                if (backAlpha + 100 < 250) {
                    paint.setAlpha(backAlpha + 100);
                } else {
                    paint.setAlpha(backAlpha);
                }
                canvas.drawBitmap(back, exit.left, exit.top, paint);
            }
            if (payBitIndex == MymmPayInterFace.Exit) {
                canvas.drawBitmap(back, exit.left, exit.top, paint);
            } else {
                canvas.drawBitmap(button, buttonRect.left, buttonRect.top, paint);
                // Any payBitIndex other than Exit must be at least 1 here, since 0 gives index -1.
                canvas.drawBitmap(djBitmaps[(payBitIndex - 1) % 3], width / 2 - djBitmaps[(payBitIndex - 1) % 3].getWidth() / 2
                        , height / 2 - (height / 40), paint);
            }
            // This schedules the next frame, so the view redraws continuously while shown.
            invalidate();
            super.onDraw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float evx = event.getX();
            float evy = event.getY();

            if (exit.contains(evx, evy)) {
                dismiss();
                MymmPay.getInstance().dpv.remove(DialogPay.this);
                if (payBitIndex == MymmPayInterFace.Exit) {
                    WinPayResult.getInstance().exitGame();
                }

            } else {//按了非x区
                // When Um_Number is exactly "3", only the button starts payment. Otherwise any
                // touch outside the close area does.
                if (MymmPay.getInstance().Um_Number.equals("3")) {
                    if (buttonRect.contains(evx, evy)) {
                        if (hasCallback) {
                            MymmPay.getInstance().payAll(paySuccessCallback, paycode, payMoney);
                        } else {
                            MymmPay.getInstance().payAll(WinPayResult.getInstance(), paycode, payMoney);
                        }
                    }
                } else {
                    if (hasCallback) {
                        MymmPay.getInstance().payAll(paySuccessCallback, paycode, payMoney);
                    } else {
                        MymmPay.getInstance().payAll(WinPayResult.getInstance(), paycode, payMoney);
                    }
                }
            }
            invalidate();
            return super.onTouchEvent(event);
        }
    }
}

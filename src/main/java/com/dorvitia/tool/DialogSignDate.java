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

/**
 * Sign-in calendar of eight cells. Any touch records the sign-in and closes the dialog.
 */
public class DialogSignDate extends Dialog {
    public int width;
    public int height;
    public View payWidowView;
    public int payBitIndex;
    Window dialogWindow;
    String paycode;

    Bitmap payBG, back;
    RectF exit;
    int coinNum, date;
    PaySuccessInterface psi;
    Dialog xinshouYindao;
    private int gameState;

    private Bitmap[] yindao;

    Bitmap signBg, hassign, issign;
    /**
     * This is evaluated at construction, and Um_Number must be a decimal integer or it throws
     * NumberFormatException.
     */
    int type = Integer.valueOf(MymmPay.getInstance().Um_Number);
    boolean mymmpa;

    /**
     * The context must be an Activity, or the cast throws.
     */
    public DialogSignDate(Context context) {
        super(context);
        width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payWidowView pw = new payWidowView(getContext());

        dialogWindow = this.getWindow();
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setBackgroundDrawable(new BitmapDrawable(payBG));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);
        lp.x = 0;
        lp.y = 0;
        lp.height = height;
        lp.width = width;

        setContentView(pw);
    }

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

    class payWidowView extends View {

        float scalesw, scalesh;
        /**
         * Cells are numbered 0 to 7 row by row: 0-3 on top and 4-7 below.
         */
        int[][] datearr = new int[2][4];

        public payWidowView(Context context) {
            super(context);

            // This is the stored sign count minus one, and the stored value must parse as an
            // integer.
            date = (Integer.valueOf(RecordOpreate.getInstance().getData(RecordOpreate.getInstance().hasSignDate)) - 1);

            // Layout numbers are in a 480x800 portrait or 800x480 landscape frame. For example,
            // 720x1280 gives 1.5 horizontally and 1.6 vertically.
            if (width < height) {
                scalesw = width / 480.0f;
                scalesh = height / 800.0f;
            } else {
                scalesw = width / 800.0f;
                scalesh = height / 480.0f;

            }
            back = ImageUtil.getImageFromAssetsFile(context, "extendsImage/dialog_close.png");
            back = ImageUtil.imgMatixBili(back, scalesw);
            exit = new RectF(415.0f * scalesw, 130.0f * scalesh, (back.getWidth() + 415) * scalesw, (back.getHeight() + 130) * scalesh);

            signBg = ImageUtil.getImageFromAssetsFile(context, "extendsImage/sign.png");
            hassign = ImageUtil.getImageFromAssetsFile(context, "extendsImage/touming.png");
            issign = ImageUtil.getImageFromAssetsFile(context, "extendsImage/finger001.png");

            signBg = ImageUtil.imgMatix(signBg, width, height);
            hassign = ImageUtil.imgMatixScale(hassign, scalesw, scalesh);
            issign = ImageUtil.imgMatixScale(issign, scalesw, scalesh);
            System.out.println(scalesw + ",,,," + scalesh);

            int n = 0;
            for (int i = 0; i < datearr.length; i++) {
                for (int j = 0; j < datearr[0].length; j++) {
                    datearr[i][j] = n;
                    n++;
                }
            }

        }

        @Override
        protected void onDraw(Canvas canvas) {
            Paint paint = new Paint();
            canvas.drawBitmap(signBg, 0, 0, paint);

            // This keeps date within 0..6, so cell 7 is never marked. A stored count of 0 gives -1
            // and marks nothing.
            date = date % 7;
            int colStep = 95, gridTop = 198, rowStep = 115;
            for (int i = 0; i < datearr.length; i++) {
                for (int j = 0; j < datearr[0].length; j++) {
                    int rowLeft;
                    if (i == 0) {
                        rowLeft = 48;
                    } else {
                        // The bottom row is shifted right of the top row.
                        rowLeft = 94;
                    }
                    // Earlier cells get both overlays, and the current cell gets only the finger.
                    // Cell (1,2) sits at (284,313) in frame units before scaling.
                    if (datearr[i][j] < date) {
                        canvas.drawBitmap(hassign, (colStep * j + rowLeft) * scalesw, (rowStep * i + gridTop) * scalesh, paint);
                        canvas.drawBitmap(issign, (colStep * j + rowLeft) * scalesw, (rowStep * i + gridTop) * scalesh, paint);
                    } else {
                        if (datearr[i][j] == date) {
                            canvas.drawBitmap(issign, (colStep * j + rowLeft) * scalesw, (rowStep * i + gridTop) * scalesh, paint);
                        }
                    }
                }
            }
            canvas.drawBitmap(back, exit.left, exit.top, paint);
            super.onDraw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float evx = event.getX();
            float evy = event.getY();

            // This is recorded on every touch, inside or outside the close area.
            WinPayResult.getInstance().signResult(date);

            if (exit.contains(evx, evy)) {
                dismiss();
            } else {//按了非x区
                MymmPay.getInstance().payAll(WinPayResult.getInstance(), WinPayResult.getInstance().rmb20);
            }
            // Any touch closes the dialog, whichever branch ran.
            dismiss();
            return super.onTouchEvent(event);

        }
    }

    /**
     * Returns the numbers 0..no-1, shuffled by swapping each slot with a random one. A no of 0
     * gives an empty array, and a negative no throws NegativeArraySizeException.
     */
    public static int[] getSequence(int no) {
        int[] sequence = new int[no];

        for (int i = 0; i < no; i++) {
            sequence[i] = i;
        }

        Random rand = new Random();

        for (int i = 0; i < no; i++) {
            int p = rand.nextInt(no);

            int tmp = sequence[i];
            sequence[i] = sequence[p];
            sequence[p] = tmp;
        }
        return sequence;
    }

}

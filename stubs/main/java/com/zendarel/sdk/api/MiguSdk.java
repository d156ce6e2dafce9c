/*
 * Stand-in for the Migu billing SDK (a billing service: it is not rebuilt).
 * pay answers unpaid (failure) unless a test's own call of setPaidForTest(true) set it to answer paid.
 * The callback comes on the caller's UI thread.
 */
package com.zendarel.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MiguSdk {

    private static boolean paid = false;

    /** For tests only: no start, setting or run sets it. */
    public static void setPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }

    public static void initializeApp(Activity activity, Object listener) {
    }

    public static void exitApp(Context context) {
    }

    public static void pay(Context context, final String orderId, String itemId, String price, String cpparam,
            String reserved, final PayCallBack.IPayCallback callback) {
        final boolean ok = paid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (ok) {
                    callback.onResult(1, "0", "paid, order " + orderId);
                } else {
                    callback.onResult(2, "1002", "unpaid");
                }
            }
        });
    }
}

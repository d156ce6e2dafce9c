/*
 * Loads the native payment library when the process starts, and tells the SDK to exit when the
 * application terminates.
 */
package com.zendarel.sdk;

import android.app.Application;
import android.util.Log;

import com.zendarel.sdk.api.MiguSdk;

import java.util.Calendar;

/**
 * 加载支付SDK的so库
 *
 */
public class MiguApplication extends Application {

    public void onCreate() {
        // 加载so库
        long time = Calendar.getInstance().getTimeInMillis();
        // Logs how many milliseconds the load took, using two Calendar reads around the call.
        System.loadLibrary("mg20pbase");
        Log.e("TIME_TEST", "加载艾迪德so库时间:" + String.valueOf(Calendar.getInstance().getTimeInMillis() - time));
    }

    /*
     * 程序终止的时候执行
     */
    public void onTerminate() {
        // 退出咪咕基地
        MiguSdk.exitApp(this);
    }
}

/*
 * Application entry that loads a native library at startup and logs how many milliseconds the load
 * took; on termination it hands the app to the SDK's exitApp.
 */
package com.dorvitia.mypay;

import android.app.Application;
import android.util.Log;

import com.zendarel.sdk.api.MiguSdk;

import java.util.Calendar;

public class MiguApplication extends Application {
    
    @Override
    public void onCreate() {
        long time = Calendar.getInstance().getTimeInMillis();
        System.loadLibrary("mg20pbase");
        Log.e("TIME_TEST",
                "加载艾迪德so库时间:"
                        + String.valueOf(Calendar.getInstance().getTimeInMillis()
                                - time));
    }
   
    

    @Override
    public void onTerminate() {
        MiguSdk.exitApp(this);
    }
}

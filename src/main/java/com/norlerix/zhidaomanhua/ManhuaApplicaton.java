/*
 * Application class that keeps LitePal's startup and then loads the native library mg20pbase once
 * per process.
 */
package com.norlerix.zhidaomanhua;

import org.litepal.LitePalApplication;

public class ManhuaApplicaton extends LitePalApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        System.loadLibrary("mg20pbase");// 加载 libmg20pbase.so
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}

/*
 * Application entry that only loads a native library when the process starts.
 */
package com.dorvitia.mypay;

import android.app.Application;

public class MyApplication extends Application{
@Override
public void onCreate() {
	System.loadLibrary("megjb");

}
}

/*
 * Gives native game code static entry points into Java: plain helpers for logging, random numbers,
 * sums and time, plus calls that forward toast, pay, exit and win-pay requests to the MymmPay and
 * WinPayResult singletons. Its native methods let Java send pay results and exit back to native
 * code.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;

import com.dorvitia.mypay.MymmPay;
import com.dorvitia.mypay.WinPayResult;

public class TestJni {
	public static void func1(){
		Log.e("hello", "world");
	}
	public static int getRandom(int bound){
		// Math.random() is in [0,1), so a positive bound gives 0 to bound-1; bound 10 yields 0..9.
		return (int)(Math.random()*bound);
	}
	public static int func2(){
		return 12345;
	}

	public static String func3(int a){
		String temp = "get int value:"+a;
		Log.e("yu",temp);
		return temp;
	}

	public static int[] payNum = {1000,5000,10000,23,36,50,65,85,12,180};
	public static void toastShow(String text) {
		MymmPay.getInstance().toastShow(text);
	}

	public static String func4(String a){
		Log.e("func4","str");
		return a;
	}
	public static int func5(int a,int b){
		int c= a+b;
		Log.e("func5","a+b");
		return c;
	}
	/**
	 * The pay request is posted to the UI thread, so the MymmPay context must be an Activity or
	 * the cast throws.
	 */
	public static void pay(final int pay) {
		((Activity) MymmPay.getInstance().context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				MymmPay.getInstance().payAll(WinPayResult.getInstance(), WinPayResult.addPayCode+pay);
			}
		});
	}
	public static int getUm_Number(){
		return Integer.valueOf(MymmPay.getInstance().Um_Number);
	}
	public static void winpay(){
		WinPayResult.getInstance().startGameWinPay();
	}
	public static void winpayEnterGame(){
		WinPayResult.getInstance().enterGameWinPay();
	}
	public static native void payresult(int pay);
	public static native void payresultfalse(int pay);
	public static native void payresultfree(int pay,int freePayNum);
	public static native void exit();
	public static void androidLog(int num) {
		System.out.println("num:" + num);
	}
	public static void exitGame() {
		MymmPay.getInstance().exitGame();
		System.out.println("exit");
	}
	public static int getCurTime(){
		// The int cast keeps only the low 32 bits of the milliseconds, so the value wraps and can
		// be negative.
		return (int)System.currentTimeMillis();
	}
}

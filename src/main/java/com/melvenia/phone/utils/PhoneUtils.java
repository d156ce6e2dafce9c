/*
 * Static helpers that show a toast and log it to standard output, and that store or read one
 * vertical position integer in a private SharedPreferences file.
 */
package com.melvenia.phone.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public class PhoneUtils {
	private static final String PREFERENCE_NAME = "caiyinphonepreference";
	public static void showToast(final Context context, final Object msg){
		try{
			// A null msg throws inside printMessage. The catch block absorbs the exception, so no
			// toast is shown.
			printMessage(msg);
			Toast.makeText(context, msg.toString() ,Toast.LENGTH_SHORT).show();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static void printMessage(Object msg){
		System.out.println(msg.toString());
	}
	
	


	/**
	 * 
	 * 本地保存来电视图的纵向位置
	 */
	public static void savePosition(
			Context c, int posY) {
		SharedPreferences sp = c.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edt = sp.edit();
		edt.putInt("telphoneview_y", posY);
		// commit writes the value synchronously before returning.
		edt.commit();
	}
	
	/**
	 * Returns 0 when no position has been saved yet.
	 */
	public static int getPosition(Context c){
		return c.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE).getInt("telphoneview_y", 0);
	}
}

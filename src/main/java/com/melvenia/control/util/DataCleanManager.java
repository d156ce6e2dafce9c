/*
 * Deletes the files in the app's shared_prefs folder under its data directory. If the folder is
 * missing or cannot be listed, listFiles gives null and nothing is deleted.
 */
package com.melvenia.control.util;

import android.content.Context;

import java.io.File;

/**
 * 清除本应用的数据
 */
public class DataCleanManager {

	/**
	 * 清除本应用所有 SharedPreference（/data/data/包名/shared_prefs）
	 */
	public static void cleanSharedPreference(Context context) {
		File[] files = new File(context.getApplicationInfo().dataDir, "shared_prefs").listFiles();
		if (files != null) {
			for (File file : files) {
				// The result of each delete is ignored, so a file that cannot be removed stays and
				// the loop goes on.
				file.delete();
			}
		}
	}
}

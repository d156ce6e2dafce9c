/*
 * Callback that gets a fetched Bitmap with its URL and also supplies the local save path for a
 * URL.
 */
package com.melvenia.control.download.Interface;

import android.graphics.Bitmap;

public interface IOnGetImageSuccess {
	void onGetImageSuccess(String url, Bitmap bitmap);

	String getLocalSavePath(String url);
}

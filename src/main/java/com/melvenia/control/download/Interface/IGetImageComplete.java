/*
 * Callback that receives a finished Bitmap together with an int type code.
 */
package com.melvenia.control.download.Interface;

import android.graphics.Bitmap;

public interface IGetImageComplete {
	void onGetImageComplete(int type, Bitmap bmp);
}

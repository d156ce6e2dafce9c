/*
 * Callback pair for an image fetch: the Bitmap on success, or a failure with no details.
 */
package com.melvenia.control.download.Interface;

import android.graphics.Bitmap;

public interface IGetImage {
	void onGetImageSuccess(Bitmap bitmap);

	void onGetImageFail();
}

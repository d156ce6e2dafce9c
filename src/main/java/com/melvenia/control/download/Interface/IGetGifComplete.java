/*
 * Callback that hands over the stream of a GIF once its download succeeds.
 */
package com.melvenia.control.download.Interface;

import java.io.InputStream;

public interface IGetGifComplete {
	void onDownLoadGifSuccess(InputStream is);
}

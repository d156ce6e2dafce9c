/*
 * Prepares the shared Setting state from a context in two steps: initSetting first, then
 * setVersion.
 */
package com.melvenia.control.app;

import android.content.Context;

import com.melvenia.control.util.client.Setting;

/**
 * SDK 初始化：屏幕/网络设置及请求中带的客户端版本号
 */
public class AppInitializer {

	public static void init(Context context) {
		Setting.initSetting(context);
		Setting.setVersion(context);
	}
}

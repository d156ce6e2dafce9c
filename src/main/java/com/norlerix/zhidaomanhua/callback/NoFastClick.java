/*
 * View-click listener that calls the overridable NoFastClick only when
 * CommonUtils.isFastDoubleClick returns false.
 */
package com.norlerix.zhidaomanhua.callback;

import android.view.View;

/**
 * 防止快速重复点击的点击监听
 */
public class NoFastClick implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		if (!CommonUtils.isFastDoubleClick()) {
			NoFastClick(v);
		}
	}

	public void NoFastClick(View v) {
	}
}

/*
 * Item-click listener that hands a click to NoDoubleClicks only when CommonUtils.isFastDoubleClick
 * returns false. Subclasses override NoDoubleClicks, whose default does nothing.
 */
package com.norlerix.zhidaomanhua.callback;

import android.view.View;
import android.widget.AdapterView;

/**
 * 防止快速重复点击的列表项监听
 */
public class NoDoubleClick implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!CommonUtils.isFastDoubleClick()) {
			NoDoubleClicks(parent, view, position, id);
		}
	}

	public void NoDoubleClicks(AdapterView<?> parent, View view, int position, long id) {
	}
}

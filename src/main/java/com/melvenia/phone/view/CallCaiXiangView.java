/*
 * Adds only the three standard view constructors to PolyChromeShowView, and each one forwards its
 * arguments unchanged.
 */
package com.melvenia.phone.view;

import android.content.Context;
import android.util.AttributeSet;

public class CallCaiXiangView extends PolyChromeShowView{

	public CallCaiXiangView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CallCaiXiangView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CallCaiXiangView(Context context) {
		super(context);
	}

}

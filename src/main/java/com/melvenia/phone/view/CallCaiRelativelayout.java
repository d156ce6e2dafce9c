/*
 * A RelativeLayout base that implements every CaiXiangPlayer method as an empty body. Subclasses
 * override only the overloads they use, and onDestoryView is an empty hook meant to be chained
 * through super.
 */
package com.melvenia.phone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.melvenia.control.bean.CaiXiangShowingObject;
import com.melvenia.control.bean.ContactInfo;
import com.melvenia.phone.Interface.CaiXiangPlayer;
import com.melvenia.phone.Interface.PlaybackControl;

public class CallCaiRelativelayout extends RelativeLayout implements CaiXiangPlayer{


	public CallCaiRelativelayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CallCaiRelativelayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CallCaiRelativelayout(Context context) {
		super(context);
	}


	@Override
	public void caiXiangPlay(ContactInfo contactInfo){
	}

	@Override
	public void caiXiangPlay(String guishudi){

	}

	@Override
	public void caiXiangPlay(CaiXiangShowingObject object) {

	}

	/**
	 * This hook is not part of CaiXiangPlayer. Subclasses extend it to free their views and call
	 * it via super.
	 */
	public void onDestoryView(){

	}

	@Override
	public void caiXiangPlay(CaiXiangShowingObject object,
			PlaybackControl mITelPhoneCallBack) {
		
	}

}

/*
 * Sets up a view from a call-state callback and a content id, plays a showing object, and exposes
 * its SlidingDrawer.
 */
package com.melvenia.control.Interface;

import android.widget.SlidingDrawer;

import com.melvenia.control.bean.CaiXiangShowingObject;

public interface ITelListener {

    public void initView(ITelPhoneCallBack listener, String contentId);

    public void caiXiangPlay(CaiXiangShowingObject caiXiangObj);

    public SlidingDrawer getSlidingDrawer();
}

/*
 * A RelativeLayout that implements CaiXiangView with empty method bodies and adds only input
 * routing. It takes focus once attached so that key events reach it. Each key event is offered
 * first to an optional listener, and every touch is logged before normal dispatch.
 */
package com.melvenia.phone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;

import com.melvenia.control.bean.CaiXiangShowingObject;
import com.melvenia.phone.Interface.CaiXiangView;
import com.melvenia.phone.Interface.PlaybackControl;

/**
 * 多彩view
 * 
 */
public class PolyChromeShowView extends RelativeLayout implements
		CaiXiangView {
	
	/**
	 * Stays null until setOnKeyEventListener is called; until then, keys follow default dispatch.
	 */
	OnKeyEventListener keyEventListener;
	
	public interface OnKeyEventListener {
		
		 /**
		 * Called when a key was pressed
		 */
		boolean onKey(KeyEvent event);
	}
	
	/**
	 * Returns the listener's verdict, or false when no listener is set.
	 */
	private boolean handleKeyEvent(KeyEvent event) {
		if (keyEventListener != null) {
			return keyEventListener.onKey(event);
		}
		return false;
	}
	
	/***********************************view 布局***********************************************/
	
	public PolyChromeShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		
	}

	public PolyChromeShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PolyChromeShowView(Context context) {
		super(context);
		
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Focusable-in-touch-mode lets requestFocus succeed even on a touch device, so
		// dispatchKeyEvent receives key events.
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}
	
	public void setOnKeyEventListener(OnKeyEventListener onKeyEventListener) {
		this.keyEventListener = onKeyEventListener;
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// A true result from the listener consumes the key; false hands it to the normal dispatch.
		return this.handleKeyEvent(event) ? true : super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Logs coordinates relative to this view, then dispatches the event unchanged.
		Log.d("DisplayView", "dispatchTouchEvent x:" + event.getX() + " y:" + event.getY());
		return super.dispatchTouchEvent(event);
	}

	/***********************************从播放view继承方法***********************************************/
	@Override
	public void initView(PlaybackControl callBack, String phoneNum) {
		
		
	}

	/**
	 * Does nothing, so no content is shown from the object.
	 */
	@Override
	public void caiXiangPlay(CaiXiangShowingObject object) {
		
	}

	@Override
	public SlidingDrawer getSlidingDrawer() {
		
		// Always null, so callers must handle a missing drawer.
		return null;
	}

}

/*
 * A loading overlay made of an ImageView, whose background must be an AnimationDrawable, and a
 * text label. The view hides itself once inflated. Start and stop change visibility immediately,
 * but they start or stop the animation through a Handler 100 ms later.
 */
package com.melvenia.phone.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.phone.ResourceIdResolver;

public class CommonLoadingView extends RelativeLayout {

	ImageView loadingImage;
	AnimationDrawable loadingAnimation;
	TextView loadingTextView;
	public CommonLoadingView(Context context)
	{
		super(context);
	}

	public CommonLoadingView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public CommonLoadingView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}


	/**
	 * The constructors inflate nothing, so the child fields are set only when this view is
	 * inflated from XML. setLoadingText fails until that has happened.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		loadingImage = (ImageView) findViewById(ResourceIdResolver.getResourceIdByType(this.getContext(), "id", "loading_imageview"));
		
		loadingTextView = (TextView) findViewById(ResourceIdResolver.getResourceIdByType(this.getContext(), "id", "loading_textView"));
				
		// The background of loading_imageview has to be an AnimationDrawable, or this cast throws.
		loadingAnimation= (AnimationDrawable) loadingImage.getBackground();
		setVisibility(View.GONE);
	}

	public void setLoadingText(int resid){
		loadingTextView.setText(resid);
	}
	
	public void setLoadingText(String text){
		loadingTextView.setText(text);
	}
	
	public void setBackColor(int color){
		setBackgroundColor(color);
	}
	
	public void setBackResource(int resid){
		setBackgroundResource(resid);
	}
	
	public void setBackDrawable(Drawable background){
		setBackgroundDrawable(background);
	}
	
	Runnable startAnimationTask = new Runnable() {
		
		@Override
		public void run() {
			// This guard covers an instance whose onFinishInflate has not run, where
			// loadingAnimation is still null.
			if(loadingAnimation != null){
				loadingAnimation.start();
			}
		}
	};
	
	Runnable stopAnimationTask = new Runnable(){

		@Override
		public void run() {
			if(loadingAnimation != null){
				loadingAnimation.stop();
			}
		}
		
	};
	
	/**
	 * The Handler binds to the looper of the thread that constructs the view, so both tasks run on
	 * that thread.
	 */
	Handler handler = new Handler();
	public void startLoadingAnimation(){
		setVisibility(View.VISIBLE);
		if(handler != null){
			// Start and stop use the same 100 ms delay, so they run in posting order. A stop
			// called right after a start therefore leaves the animation stopped.
			handler.postDelayed(startAnimationTask, 100);
		}
	}
	
	public void stopLoadingAnimation(){
		setVisibility(View.GONE);
		if(handler != null){
			handler.postDelayed(stopAnimationTask, 100);
		}
	}
}

/*
 * An incoming-call view that shows the caller's number, name, bracketed location and greeting,
 * plus a GIF read from the locally saved file for the object's URL. A placeholder image covers the
 * GIF until loadFinish hides it. When the file is missing or fails to load, the view falls back to
 * a system default image or a small bundled drawable. The close button and vertical drags are
 * forwarded to the PlaybackControl passed to caiXiangPlay, and the drag offset is saved through
 * PhoneUtils when the finger lifts.
 */
package com.melvenia.phone.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.control.bean.CaiXiangShowingObject;
import com.melvenia.control.bean.ContactInfo;
import com.melvenia.control.util.PrintLog;
import com.melvenia.control.util.client.Setting;
import com.melvenia.phone.Interface.LoadListener;
import com.melvenia.phone.Interface.PlaybackControl;
import com.melvenia.phone.ResourceIdResolver;
import com.melvenia.phone.utils.PhoneUtils;
import com.melvenia.phone.view.gif.GifView;

import java.io.File;
import java.io.FileInputStream;

public class PhoneCallSystemGifPlayView extends CallCaiRelativelayout implements LoadListener{
	private GifView gifView = null;
	private ImageView playImage;
	TextView greetText;
	private TextView locationText, numberText, callerNameText;
	private Button closeButton;
	FrameLayout playFrame;
	PlaybackControl telPhoneCallBack;
	public PhoneCallSystemGifPlayView(Context context) {
		super(context);
		mContext = context;
		inflate(context, ResourceIdResolver.getResourceIdByType(context, "layout", "cy_phone_call_system_play_gif_layout"), this);
		initView(context);
	}

	public PhoneCallSystemGifPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		inflate(context, ResourceIdResolver.getResourceIdByType(context, "layout", "cy_phone_call_system_play_gif_layout"), this);
		initView(context);
	}

	public PhoneCallSystemGifPlayView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		inflate(context, ResourceIdResolver.getResourceIdByType(context, "layout", "cy_phone_call_system_play_gif_layout"), this);
		initView(context);
	}

	public void initView(Context context)
	{
		int height;
		 // Integer arithmetic sets the height to 15/16 of the stored width. For example, a width
		 // of 1080 gives 16200/16 = 1012.
		 height = Setting.loadWidth() * 15/16;
		gifView = (GifView)findViewById(ResourceIdResolver.getResourceIdByType(context, "id", "phone_call_play_gif"));
		gifView.setGifImageType(GifView.GifImageType.ANIMATION); 
		playFrame = (FrameLayout) findViewById(ResourceIdResolver.getResourceIdByType(context, "id", "phone_call_play"));
		greetText = (TextView)findViewById(ResourceIdResolver.getResourceIdByType(context, "id", "greet_text_id"));
		playImage = (ImageView)findViewById(ResourceIdResolver.getResourceIdByType(context, "id", "phone_call_play_img"));
		

		// The frame, the GIF and the placeholder all get the same height, so the placeholder fully
		// covers the GIF area.
		playFrame.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
		gifView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
		playImage.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
		
		callerNameText = (TextView)findViewById(ResourceIdResolver.getResourceIdByType(context, "id", "caller_name"));
		
		locationText = (TextView)findViewById(ResourceIdResolver.getResourceIdByType(context, "id", "haomaguishudi"));
		numberText = (TextView)findViewById(ResourceIdResolver.getResourceIdByType(context, "id", "number_id"));
		closeButton = (Button)findViewById(ResourceIdResolver.getResourceIdByType(context, "id", "close_telphone_view"));
		closeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// telPhoneCallBack is assigned only by caiXiangPlay(object, callback), which has
				// to run before the button or the drag listener is used.
				telPhoneCallBack.close();
			}
		});

		
		playFrame.setOnTouchListener(touchListener);
	}

	@Override
	public void caiXiangPlay(CaiXiangShowingObject object, PlaybackControl iTelPhoneCallBack) {
		 telPhoneCallBack = iTelPhoneCallBack;
		FileInputStream stream = null;
		// A null object, a null URL or an empty URL leaves stream null, which leads to
		// setDefaultShow.
		if(object!=null&&object.getUrl()!=null&&!object.getUrl().equals(""))
		{
			greetText.setText(object.getGreeting());
			// The GIF is read from the local path that Setting derives from the URL. No download
			// happens here.
			String savePath = Setting.getLocalHighPath(object.getUrl());
			File f = new File(savePath);
			if (f != null && f.exists()) {
				try {
					stream = new FileInputStream(f);
				} catch (Exception e) {
					PrintLog.e("PhoneCallSystemGifPlayView",
							"PhoneCallSystemGifPlayView", e.toString());
					stream = null;
				}
			}
			
		}
		if(stream!=null)
		{
			try {
				playImage.setVisibility(View.VISIBLE);
				// The default image stays on top until the GIF reports loadFinish.
				playImage.setBackgroundResource(ResourceIdResolver.getResourceIdByType(
						playImage.getContext(), "drawable", "cy_default_show"));
				// The callback is registered before the GIF is set so that loadFinish or loadError
				// can reach this view.
				gifView.setImageLoadCallback(this);
				gifView.setGifImage(stream);
			} catch (Exception e) {
				e.printStackTrace();
				setDefaultShow();
			}
		}
		else
		{
			setDefaultShow();
		}
	}

	@Override
	public void caiXiangPlay(ContactInfo cinfo)
	{
		numberText.setText(cinfo.contactnum);
		callerNameText.setText(cinfo.contactname);
	}

	@Override
	public void caiXiangPlay(String guishudi)
	{
		// The location is wrapped in brackets, so "X" becomes "(X)" and a null value becomes
		// "(null)".
		locationText.setText("("+guishudi+")");
	}


	public void setDefaultShow() {
		try {
			playImage.setVisibility(View.VISIBLE);
			// A null or empty system default URL uses the small bundled drawable. Otherwise the
			// locally saved copy of that URL is used.
			if (Setting.loadSystemDefaultUrl() == null
					|| Setting.loadSystemDefaultUrl().equals("")) {
				showSmallDefaultImage();
			} else {
				loadLocalBackground(Setting.loadSystemDefaultUrl());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void showSmallDefaultImage() {

		try {
			playImage.setBackgroundResource(ResourceIdResolver.getResourceIdByType(
					playImage.getContext(), "drawable", "cy_default_show_small"));
		} catch (Exception e) {
		}

	}

	private void loadLocalBackground(String url) {
		String savePath = Setting.getLocalHighPath(url);
		File f = new File(savePath);
		try {
			// A file that exists and decodes becomes the background. A missing file, a file that
			// decodes to null, or any exception falls back to the small drawable.
			if (f != null && f.exists()) {
				FileInputStream fs = new FileInputStream(f);
				if (fs != null) {
					Drawable d = Drawable.createFromStream(fs, "src");
					fs.close();
					if (d != null) {
						playImage.setBackgroundDrawable(d);
					} else {
						showSmallDefaultImage();
					}
				}
			} else {
				showSmallDefaultImage();
			}
		} catch (Exception e) {
			showSmallDefaultImage();
		}
	}


	@Override
	public void loadError() {
		setDefaultShow();
	}

	@Override
	public void loadFinish() {
		// Hiding the placeholder reveals the GIF that has finished loading.
		playImage.setVisibility(View.GONE);
	}

	@Override
	public void onDestoryView(){
		super.onDestoryView();
		if(playImage != null)
			playImage.setBackgroundDrawable(null);
		if(gifView != null){
			gifView.destory();

		}
	}

	int touchStartY = 0;
	OnTouchListener touchListener = new OnTouchListener(){

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				// getY is relative to the touched view, while getRawY is relative to the screen.
				// Their difference is where the view's top must sit to stay under the finger. For
				// example, a press at y=40 followed by a move to raw y=300 gives setSize(0, 260).
				touchStartY = (int)event.getY();
				break;
			case MotionEvent.ACTION_UP:
				// The last offset is stored so that PhoneUtils.getPosition can restore the view's
				// vertical position later.
				PhoneUtils.savePosition(mContext, (int)(event.getRawY() - touchStartY));
				break;
			case MotionEvent.ACTION_MOVE:
				telPhoneCallBack.setSize(0, (int)(event.getRawY() - touchStartY));
				break;
			}
			// Returning true consumes the press, which keeps delivering the MOVE and UP events
			// this listener depends on.
			return true;
		}
		
	};
	private Context mContext;
}

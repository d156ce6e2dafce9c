/*
 * Shows an incoming-call screen whose top area plays a video, with a still image as fallback. The
 * constructors inflate the outer layout and call initView, which also inflates a separate call
 * panel holding the greeting, name, region, number and close button. That panel joins the video
 * frame only when caiXiangPlay(object, callback) runs. That overload stores the PlaybackControl
 * and builds a CaiYinVideoPlayView for the local path of the URL. It falls back to the default
 * image chain when no path is found or playback cannot start. Drags on the frame or the panel
 * report offsets to the callback, and onDestoryView stops playback and empties the frame.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.control.bean.CaiXiangShowingObject;
import com.melvenia.control.bean.ContactInfo;
import com.melvenia.control.util.client.Setting;
import com.melvenia.phone.Interface.PlaybackControl;
import com.melvenia.phone.Interface.PlayerListener;
import com.melvenia.phone.ResourceIdResolver;
import com.melvenia.phone.utils.PhoneUtils;

import java.io.File;
import java.io.FileInputStream;

public class PhoneCallSystemVideoPlayView extends CallCaiRelativelayout{
	
	

		
	
	/**菜翔layout*/
	private FrameLayout videoFrame=null;
	/**默认菜翔*/
	private ImageView playImage=null;
	/**开场白文本*/
	TextView greetText;
	/**联系人name*/
	private TextView callerName;
	/**来电归属地*/
	private TextView regionText;
	/**联系人电话*/
	private TextView numberText;
	
	/**
	 * This container lives inside callView and receives the video player view.
	 */
	LinearLayout videoContainer;
	/**
	 * Inflated with no parent, so it stays detached until caiXiangPlay adds it to videoFrame.
	 */
	View callView;
	/**
	 * Created only when caiXiangPlay finds a non-empty local path; it stays null otherwise, which
	 * onDestoryView checks.
	 */
	CaiYinVideoPlayView videoPlayView;
	
	
	/**关闭界面*/
	private Button closeButton;
	
	/**ITelPhoneCallBack */
	PlaybackControl callBack;
	
	/**上下文*/
	private Context mContext;

	
   public PhoneCallSystemVideoPlayView(Context context) {
	   
	   super(context);
	   /**上下文*/
	   mContext=context;
	   
		// Inflation must come before initView, which looks up the outer children by id.
		inflate(context, ResourceIdResolver.getResourceIdByType(context, "layout", "cy_phone_call_system_play_video_layout"), this);
		 /**初始化view*/
	  initView(context);
	}
   
   
   public PhoneCallSystemVideoPlayView(Context context, AttributeSet attrs) {
	   
		super(context, attrs);
		/**上下文*/
		 mContext=context;
		 
		 inflate(context, ResourceIdResolver.getResourceIdByType(context, "layout", "cy_phone_call_system_play_video_layout"), this);
		
		/**初始化view*/
		initView(context);
   }
   
   public PhoneCallSystemVideoPlayView(Context context, AttributeSet attrs, int defStyle) {
	    
		super(context, attrs, defStyle);
		/**上下文*/
		mContext=context;
		inflate(context, ResourceIdResolver.getResourceIdByType(context, "layout", "cy_phone_call_system_play_video_layout"), this);
		
        /**初始化view*/
		initView(context);
		
		
	}
   
    /**
     * Sizes the frame to 15/16 of the stored width with integer arithmetic: 1080*15/16 = 16200/16,
     * truncated to 1012. It builds the detached call panel and wires the close button and the drag
     * listener.
     */
    public void initView(Context context){
    	/**菜翔layout高度*/
    	int height=Setting.loadWidth()*15/16;
		videoFrame = (FrameLayout) findViewById(ResourceIdResolver.getResourceIdByType(context, "id", "phone_call_video_play")); 
		videoFrame.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,height));
		playImage=(ImageView)findViewById(ResourceIdResolver.getResourceIdByType(context, "id", "phone_call_play_img"));
		
		// With a null root the call returns the panel's own root view. Its children are therefore
		// looked up through callView rather than through this view.
		callView =inflate(context, ResourceIdResolver.getResourceIdByType(context, "layout", "cy_system_call_view_layout"), null);
		videoContainer=(LinearLayout)callView.findViewById(ResourceIdResolver.getResourceIdByType(context, "id", "system_call_view_layout_video"));
		// FrameLayout params are used because callView is later added to the FrameLayout
		// videoFrame.
		callView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,height));
		greetText=(TextView)callView.findViewById(ResourceIdResolver.getResourceIdByType(context, "id", "greet_text_id"));
		callerName=(TextView)callView.findViewById(ResourceIdResolver.getResourceIdByType(context, "id", "caller_name"));
		regionText=(TextView)callView.findViewById(ResourceIdResolver.getResourceIdByType(context, "id", "haomaguishudi"));
		numberText=(TextView)callView.findViewById(ResourceIdResolver.getResourceIdByType(context, "id", "number_id"));
		
		closeButton=(Button)callView.findViewById(ResourceIdResolver.getResourceIdByType(context, "id", "close_telphone_view"));
		closeButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// callBack is assigned only in caiXiangPlay(object, callback), so that call must
				// come before any tap.
				callBack.close();
				
			}
		});
		
		// The frame and the panel share one listener and therefore one touchStartY.
		videoFrame.setOnTouchListener(touchListener);
		callView.setOnTouchListener(touchListener);
    }
    
    
    /**
     * Copies the number and name into the panel's views, so cinfo must not be null.
     */
    @Override
	public void caiXiangPlay(ContactInfo cinfo) {
    	/**号码*/
    	numberText.setText(cinfo.contactnum);
    	callerName.setText(cinfo.contactname);
	}
    
    @Override
	public void caiXiangPlay(String guishudi) {
    	// Shows the region in parentheses, so "abc" becomes "(abc)".
    	regionText.setText("("+guishudi+")");
	}
    @Override
	public void caiXiangPlay(CaiXiangShowingObject object, PlaybackControl iTelPhoneCallBack) {
	    
	    // Stored first, so close and drag work whichever branch follows.
	    callBack=iTelPhoneCallBack;
	    // Starting empty makes a null object or empty URL skip directly to setDefaultShow.
	    String savePath="";
    	if(object!=null&&object.getUrl()!=null&&!object.getUrl().equals("")){
			/**开场白文本*/
			greetText.setText(object.getGreeting());
			savePath=Setting.getLocalHighPath(object.getUrl());
			if(!savePath.equals("")&&savePath!=null){
				// A new player is built on each such call, with a listener whose callbacks do
				// nothing.
				videoPlayView=new CaiYinVideoPlayView(mContext);
				videoPlayView.setVideoPlayListener(new SytemCallVideoPlayListener());
				videoPlayView.setFormCall(true);
			}
			
		}
		
		// A non-empty path here means videoPlayView was just created in the branch above, so a
		// view exists to add.
		if(savePath!=null&&!savePath.equals("")){
			
			videoContainer.addView(videoPlayView);
			
			// When setPlayPath reports false, the player stays in the container but the default
			// image is shown as well.
			boolean isplay=videoPlayView.setPlayPath(savePath);	
			if(!isplay){
				setDefaultShow();
			}
			
		}else{
			setDefaultShow();
		}
		
		// The panel is added in every branch, and as the last child of the FrameLayout it draws
		// above the earlier children.
		videoFrame.addView(callView);
	
	}
		/**
		 * Makes the image visible and tries the local file for the default URL, then the bundled
		 * drawable. Exceptions are printed and swallowed.
		 */
		public void setDefaultShow(){
			try {
					
				 playImage.setVisibility(View.VISIBLE);
				 if(Setting.loadSystemDefaultUrl()!=null&&!Setting.loadSystemDefaultUrl().equals("")){
					 
					 loadDefaultImage(Setting.loadSystemDefaultUrl());
				 }else{
					 
					 setDefaultBackground();
				 }
			} catch (Exception e) {
					
					e.printStackTrace();
			}
		}
	
	private void setDefaultBackground(){
		
		
		try {
			
			playImage.setBackgroundResource(ResourceIdResolver.getResourceIdByType(playImage.getContext(), "drawable", "cy_default_show_small"));
		} catch (Exception e) {
		}
		
		
		
	}
	/**
	 * A missing file, an undecodable stream or any exception all end in setDefaultBackground.
	 */
	private void loadDefaultImage(String url){
		
		String localPath=Setting.getLocalHighPath(url);
		File file=new File(localPath);
		
		try {
			
			
			
			if (file.exists()) {
				
				FileInputStream in=new FileInputStream(file);
	          
				if(in!=null){
					
					Drawable drawable=Drawable.createFromStream(in, "src");
					in.close();
				    if(drawable!=null){
				    	playImage.setBackgroundDrawable(drawable);
				    }else{
						
						setDefaultBackground();
					}
					
				}
	        	
	        }else{
				
				setDefaultBackground();
			}
			
		} catch (Exception e) {
		
			setDefaultBackground();
		}
		
		
	}

/**
 * Holds the local Y at ACTION_DOWN from whichever of the two views was touched.
 */
int touchStartY = 0;
	
	/**触摸底层，可以drag效果*/
	OnTouchListener touchListener = new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					
					touchStartY=(int)event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					
					// For example, a press at local y 30 with the finger at raw y 250 gives
					// setSize(0, 220).
					callBack.setSize(0, (int)(event.getRawY()-touchStartY));
					break;
				case MotionEvent.ACTION_UP:
					
					PhoneUtils.savePosition(mContext, (int)(event.getRawY()-touchStartY));
				
				break;
			default:
				break;
			}
			// Returning true claims the whole gesture, so move and up events keep arriving.
			return true;
		}


		
		
	};
	
	   /**销毁*/
	   @Override
	public void onDestoryView(){
	  	
	  	// Playback is stopped first, then the background is cleared, then every child, including
	  	// callView, is removed. A failure during removal is printed.
	  	super.onDestoryView();
	  	
	  	if(videoPlayView!=null){
	  		
	  		videoPlayView.closeVideoPlay();
	  	}
	  	
	  	if(playImage!=null){
	  		
	  		playImage.setBackgroundDrawable(null);
	  	}
	  	if(videoFrame!=null){
	  		
	  		try {
				videoFrame.removeAllViews();
			} catch (Exception e) {
				
				e.printStackTrace();
			}
	  	}
	}
	 
/**
 * All three callbacks are empty, so completion, the key press and play errors cause no action here
 * and do not switch to the default image.
 */
class SytemCallVideoPlayListener implements PlayerListener{

		@Override
		public void onCompletion() {
		
			
		}

		@Override
		public void clickHoneKey() {
			
			
		}

		@Override
		public void onPalyError() {
			
			
		}
		
	}
	
}

/*
 * A RelativeLayout that inflates a SurfaceView and sizes it to the screen width at a 4:3 ratio. It
 * plays videoPath through a MediaPlayer tied to the surface lifecycle: each surface creation
 * prepares a new player, and surface destruction records the position so the next start() resumes
 * from it. Completion, errors and surface loss are reported to the PlayerListener. When fromCall
 * is set, the prepared player starts looping straight away with the music stream muted, and
 * closeVideoPlay unmutes that stream.
 */
package com.melvenia.phone.view;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.melvenia.control.util.PrintLog;
import com.melvenia.control.util.file.FileManager;
import com.melvenia.phone.Interface.PlayerListener;
import com.melvenia.phone.ResourceIdResolver;

import java.io.IOException;

public class CaiYinVideoPlayView extends RelativeLayout implements
		MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnPreparedListener,
		MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {
	private int screenWidth;
	Context context;

	public CaiYinVideoPlayView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView(context);	
	}

	public CaiYinVideoPlayView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);		
	}

	public CaiYinVideoPlayView(Context context)
	{
		super(context);
		initView(context);
	}
	
	PlayerListener videoPlayListener;
	/**
	 * The path is stored even when the file is missing, and it is only read by the next
	 * prepareMediaPlayer, which runs on surface creation. The return value just reports whether
	 * the file exists.
	 */
	public boolean setPlayPath(String path){
		videoPath = path;
		return FileManager.isFileExist(path);
	}
	
	public void setVideoPlayListener(PlayerListener videoPlaylistener){
		this.videoPlayListener = videoPlaylistener;
	}
	
	public void setLooping(boolean isLoop){
		// mediaPlayer is null until the surface has been created, so this may only be called after
		// that point.
		mediaPlayer.setLooping(isLoop);
	}
	
	private void initView(Context context) {
		this.context = context;
		inflate(context, ResourceIdResolver.getResourceIdByType(context, "layout", "cy_caiyin_video_play_layout"), this);
		WindowManager windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
		screenWidth = windowManager.getDefaultDisplay().getWidth();


		surfaceView = (SurfaceView) findViewById(ResourceIdResolver.getResourceIdByType(context, "id", "video_view"));
		
		playerLayout = (RelativeLayout) findViewById(ResourceIdResolver.getResourceIdByType(context, "id", "layout_id"));
		
		surfaceHolder = surfaceView.getHolder();
		
		surfaceHolder.addCallback(this);

		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		
		int tw = screenWidth;
		// Height is three quarters of the width. For example, a width of 1080 gives 1080*480/640 =
		// 810.
		int th = (screenWidth * 480) / 640;		

		// Fixes the surface buffer to the same size as the view, so frames are scaled into a 4:3
		// area.
		surfaceHolder.setFixedSize(tw, th);		
		
		RelativeLayout.LayoutParams surfaceLayoutParams = null;
		if (null == surfaceLayoutParams) {
			surfaceLayoutParams = new RelativeLayout.LayoutParams(
					tw,
					th
					);
		}
		surfaceView.setLayoutParams(surfaceLayoutParams);
		
		// This requires surfaceView to be a direct child of playerLayout in the inflated layout.
		playerLayout.updateViewLayout(surfaceView, surfaceLayoutParams);   
	}

	int pausePosition = 0;
	boolean needSeek = false;
	/**
	 * This default is used when setPlayPath is never called.
	 */
	String videoPath = "/storage/sdcard0/CXDM/DownloadCaiXiangImage/aqjy.mp4";
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
		try {
			// Any failure while preparing is only logged. No listener callback is made for it.
			prepareMediaPlayer();
		} catch (Exception e1){
			PrintLog.e("ycx", ">>>error");
		}
		PrintLog.v("ycx", ">>>surface created--------2");
	}

	private void prepareMediaPlayer()
			throws IllegalArgumentException, IllegalStateException, IOException {
		// Each newly created surface gets a fresh player, and the previous one is released first
		// so its resources are freed.
		if(mediaPlayer != null){
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setDataSource(videoPath);
		mediaPlayer.setDisplay(surfaceHolder);
		mediaPlayer.prepare(); 
		 mediaPlayer.setOnBufferingUpdateListener(this); 
		 mediaPlayer.setOnPreparedListener(this); 
		 mediaPlayer.setOnCompletionListener(this); 
		 mediaPlayer.setOnErrorListener(this); 
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	}

	boolean fromCall = false;
	public void setFormCall(boolean isFormCall){
		this.fromCall = isFormCall;
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		PrintLog.v("ycx", ">>> surfaceDestroyed");
		 // Keeps the current position and flags a seek so the next start() resumes there.
		 // videoPlayListener must already be set, or this line throws.
		 pausePosition = mediaPlayer.getCurrentPosition();	
		 needSeek = true;
		 videoPlayListener.clickHoneKey();
	}


	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		
	}
	
	
	AudioManager audioManager;
	@Override
	public void onPrepared(MediaPlayer mp) {
		// A player created for a call starts by itself, loops, and mutes the whole music stream.
		// Otherwise playback waits for start().
		if(fromCall ){
			mediaPlayer.start();
			mediaPlayer.setLooping(true);
			
			 audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
		}
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		PrintLog.v("ycx", ">>> onCompletion");
		// Resetting to 0 stops a later start() after completion from seeking back to an old
		// position.
		pausePosition = 0;
		videoPlayListener.onCompletion();
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int bufferingProgress) {
		 
	}
	
	public void start(){
		if(mediaPlayer != null){
			// The seek is applied once after a surface loss. The flag is cleared either way.
			if(needSeek){
				mediaPlayer.seekTo(pausePosition);
			}
			needSeek = false;
			mediaPlayer.start();
		}
	}
	
	public void pause(){
		if(mediaPlayer != null){
			mediaPlayer.pause();
		}
	}
	
	public void reset(){
		if(mediaPlayer != null){
			// Restarts playback from the beginning even if the player was paused.
			mediaPlayer.seekTo(0);
			mediaPlayer.start();
		}
	}
	
	public void stop(){
		if(mediaPlayer != null)
			mediaPlayer.stop();
	}
	
	private SurfaceView surfaceView;
	private MediaPlayer mediaPlayer;
	private SurfaceHolder surfaceHolder;
	private RelativeLayout playerLayout;
	
	public boolean isPlaying(){
		boolean isplaying = false;
		if(mediaPlayer != null){
			isplaying = mediaPlayer.isPlaying();
		}
		return isplaying;
	}
	
	public void closeVideoPlay(){
		if(mediaPlayer != null){
			if(mediaPlayer.isPlaying()){
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			// Nulling the player turns every later control call into a no-op until a new surface
			// prepares a new player.
			mediaPlayer = null;
		}
		// Unmutes only when onPrepared actually muted the stream, which requires fromCall and a
		// set audioManager.
		if(fromCall && audioManager != null){
		audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
		}
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		videoPlayListener.onPalyError();
		// Returning false makes MediaPlayer also call onCompletion, so the listener receives
		// onPalyError followed by onCompletion.
		return false;
	}

}

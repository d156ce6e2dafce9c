/*
 * Plays a GIF decoded by android.graphics.Movie, picking the frame from elapsed uptime and
 * stretching it to the view's size. setGifImage decodes the stream, resets the start time and
 * reports the result to the LoadListener. onDraw keeps asking for another draw in ANIMATION mode
 * for as long as a movie is set.
 */
package com.melvenia.phone.view.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.melvenia.phone.Interface.LoadListener;

import java.io.InputStream;

/**
 * GIF 播放控件：用系统 Movie 解码，按 GIF 的时长循环播放并拉伸到控件大小
 */
public class GifView extends View {

	public enum GifImageType {
		ANIMATION
	}

	private Movie movie;
	private long movieStart;
	private GifImageType imageType = GifImageType.ANIMATION;
	private LoadListener loadListener;

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Movie 不支持硬件加速绘制
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	public void setGifImageType(GifImageType type) {
		imageType = type;
	}

	public void setImageLoadCallback(LoadListener listener) {
		loadListener = listener;
	}

	public void setGifImage(InputStream is) {
		movie = Movie.decodeStream(is);
		movieStart = 0;
		if (loadListener != null) {
			if (movie == null) {
				loadListener.loadError();
			} else {
				loadListener.loadFinish();
			}
		}
		invalidate();
	}

	public void destory() {
		movie = null;
		loadListener = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Movie m = movie;
		if (m == null || m.width() <= 0 || m.height() <= 0) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (movieStart == 0) {
			movieStart = now;
		}
		// A single-frame GIF reports duration 0, which would make the modulo divide by zero, so
		// 1000 ms is used instead. Example: with duration 1500 and 3200 ms elapsed, time 200 is
		// drawn.
		int duration = m.duration() > 0 ? m.duration() : 1000;
		m.setTime((int) ((now - movieStart) % duration));
		canvas.save();
		// Each axis is scaled on its own, so the aspect ratio is not kept: a 100x100 GIF in a
		// 300x150 view is scaled by 3 and 1.5.
		canvas.scale((float) getWidth() / m.width(), (float) getHeight() / m.height());
		m.draw(canvas, 0, 0);
		canvas.restore();
		if (imageType == GifImageType.ANIMATION) {
			invalidate();
		}
	}
}

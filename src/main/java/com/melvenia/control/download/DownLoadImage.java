/*
 * Binds images to ImageViews by URL through one AsyncLoadImageTaskForAdapter created per instance.
 * Each view is tagged with its URL and then handed to the pool together with the placeholder
 * drawable. The completion callback does nothing, so displaying the image is left to the pool.
 */
package com.melvenia.control.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melvenia.control.download.Interface.IGetImageComplete;

public class DownLoadImage implements IGetImageComplete {

    protected Context context;
    protected Drawable defaultImageDrawable = null;
    BaseAdapter adapter = null;
    protected AsyncLoadImageTaskForAdapter imageTask = null;


    public DownLoadImage(Context context, Drawable defaultImageDrawable) {
        this.context = context;
        this.defaultImageDrawable = defaultImageDrawable;
        imageTask = new AsyncLoadImageTaskForAdapter(context);
    }

    public DownLoadImage(Context context, BaseAdapter adpter,
                         Drawable defaultImageDrawable) {
        this.context = context;
        this.adapter = adpter;
        this.defaultImageDrawable = defaultImageDrawable;
        imageTask = new AsyncLoadImageTaskForAdapter(context);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onGetImageComplete(int hashCode, Bitmap bitmap) {

    }


    protected void setImageByURL(ImageView imageView, String imageUrl, int position) {
        // The tag is set before the load starts, so the view carries its current URL by the time
        // the pool receives it.
        imageView.setTag(imageUrl);
        imageTask.execute(imageUrl, imageView, defaultImageDrawable);
    }


    /**
     * Forwards unchanged to setImageByURL; position is passed along but not used there.
     */
    public void setImgBackgroundDrawable(ImageView imgView, String imgURL, int position) {
        setImageByURL(imgView, imgURL, position);
    }
}

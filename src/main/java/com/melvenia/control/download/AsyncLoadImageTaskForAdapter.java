/*
 * Adapts the loader for list rows. The pool is built from this object alone, and each method
 * forwards straight to it, passing along the target ImageView, the placeholder drawable and an
 * optional size.
 */
package com.melvenia.control.download;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class AsyncLoadImageTaskForAdapter extends AsyncLoadImageTask {

    /**
     * The context is not stored, so mContext stays null.
     */
    public AsyncLoadImageTaskForAdapter(Context context) {

        task = new AsyncImageLoadPool(this);

    }

    public void execute(String url, ImageView mView, Drawable defaultDrawable) {
        // Uses -1 for width and height when no size is given.
        execute(url, mView, defaultDrawable, -1, -1);
    }
    public void execute(String url, ImageView mView, Drawable defaultDrawable, int width, int height) {
        task.execute(url, mView, defaultDrawable, width, height);
    }



    public void unlock() {
        task.unlock();
    }

    public void lock() {

        task.lock();
    }

    public void setLoadLimit(int lowerBound, int upperBound) {

        task.setLoadLimit(lowerBound, upperBound);
    }

    public void addLockImage(String locker) {
        task.addLockImage(locker);
    }
}

/*
 * Loads images by URL into a bitmap cache shared by all instances. It tries the cache first, then
 * a local file path supplied by the listener, then an HTTP download, and hands results back
 * through Handlers bound to the thread that created the instance. The static LinkedHashMap is kept
 * in access order and trimmed by byte size and entry count. A URL-per-ImageView tag map stops a
 * reused view from showing an outdated image, and one locked URL is spared from trimming. One
 * execute overload reports only through callbacks; the others show a default drawable at once and
 * later set the loaded bitmap as the view's background, while lock() holds new background loads
 * until unlock().
 */
package com.melvenia.control.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.melvenia.control.download.Interface.IGetImage;
import com.melvenia.control.download.Interface.IGetImageComplete;
import com.melvenia.control.download.Interface.IOnGetImageSuccess;
import com.melvenia.control.threadfactory.ExecutorPools;
import com.melvenia.control.util.PrintLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.WeakHashMap;

public class AsyncImageLoadPool {

    /**
     * 硬缓存容量
     */
    public static final int CACHE_MAX_ITEMS = 60;
    /**
     * Byte capacity of the cache. The static block below runs after this initializer and replaces
     * it with one sixth of maxMemory, so a 192 MB heap limit gives 32 MB.
     */
    public static long HARD_CACHE_CAPACITY_SIZE = 8 * 1024 * 1024;
    /**
     * Byte level trimCache shrinks toward, set to one third of the capacity by setCacheCapacity.
     */
    public static long REMOVE_CAPACITY_SIZE = 0;
    /**
     * Running byte total of cached bitmaps. saveDrawable2Cache adjusts it and trimCache recomputes
     * it from the surviving entries.
     */
    private static long currentCacheSize = 0;
    /**
     * Bitmaps of 3,000,000 bytes or more are not cached; a 1000x800 ARGB_8888 bitmap (4,000 row
     * bytes x 800 = 3,200,000) is returned to the caller but not stored.
     */
    private static long maxSingleBitmapSize = 300 * 10000;

    /**
     * 硬缓存 不会被回收
     */
    private static LinkedHashMap<String, Bitmap> memoryCache = null;
    /**
     * 清理Cache的时候引用
     */
    private static final ArrayList<WeakReference<Bitmap>> bitmapRefs = new ArrayList<WeakReference<Bitmap>>(10);
    /**
     * 下载失败的url
     */
    private static final ArrayList<String> failedUrls = new ArrayList<String>();
    /**
     * 将cache锁定
     */
    private static final ArrayList<String> lockedUrls = new ArrayList<String>();
    /**
     * list item绑定的url集合
     */
    private static Map<ImageView, String> imageUrlTags = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    /**
     * Redirects followed by getDrawableFromUrl, reset to 0 by loadBitmap before each download;
     * being static, it is one counter for all instances and threads.
     */
    static int redirectCount = 0;

    /**
     * Receives the PostMessage built by loadAndDeliver on a background thread and runs
     * onPostExecute on this handler's thread, so the listeners are called there.
     */
    private Handler resultHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            PostMessage pm = (PostMessage) msg.obj;
            onPostExecute(pm.isSuccess, pm.url, pm.bitmap);
            return false;
        }
    });

    /**
     * Re-checks staleness on the handler thread because the view may have been rebound while the
     * message waited; a null or recycled bitmap falls back to the default drawable.
     */
    private Handler displayHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            PhotoToLoad photo = (PhotoToLoad) msg.obj;
            if (!isStaleRequest(photo)) {
                if (photo.mBitmap != null && !photo.mBitmap.isRecycled())
                    photo.imageView.setBackgroundDrawable(new BitmapDrawable(photo.mBitmap));
                else
                    photo.imageView.setBackgroundDrawable(photo.defaultDrawable);
            }
            return false;
        }
    });

    /**
     * Passed back unchanged to IGetImageComplete so the caller can tell which item finished; stays
     * -1 unless the first constructor sets it.
     */
    private int hashPostion = -1;
    private IGetImage mGetImage = null;
    private IOnGetImageSuccess successListener = null;
    /**
     * Monitor on which ImageLoaderRunnable threads wait while mAllowLoad is false; unlock notifies
     * on it.
     */
    private Object lock = new Object();
    public int mStartLoadLimit = 0;
    public int mStopLoadLimit = 0;
    /**
     * Read by ImageLoaderRunnable before it starts loading; cleared by lock and set again by
     * unlock and restore.
     */
    public boolean mAllowLoad = true;
    public boolean firstLoad = true;

	private IGetImageComplete mGetImageComplete;

    /**
     * Callbacks go to IGetImageComplete with hashPostion; successListener must not be null, since
     * execute and ImageLoaderRunnable call getLocalSavePath on it without a check.
     */
    public AsyncImageLoadPool(int hashPostion, IGetImageComplete listener, IOnGetImageSuccess successListener) {
        super();
        this.hashPostion = hashPostion;
        mGetImageComplete = listener;
        this.successListener = successListener;
    }
    /**
     * Callbacks go to IGetImage's success and fail methods; successListener is still required for
     * local paths.
     */
    public AsyncImageLoadPool(IGetImage listener, IOnGetImageSuccess successListener) {
        super();
        mGetImage = listener;
        this.successListener = successListener;
    }

    /**
     * Only successListener is set, so onPostExecute has nothing to call; only view binding and the
     * download hook work.
     */
    public AsyncImageLoadPool(IOnGetImageSuccess successListener) {
        super();
        this.successListener = successListener;
    }

    /**
     * Bytes are row bytes times height; a 100x50 ARGB_8888 bitmap gives 400 x 50 = 20,000, and
     * null counts as 0.
     */
    private static long getBitmapSize(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * A 60 MB capacity gives a 20 MB removal target.
     */
    private static void setCacheCapacity(long capacity) {
        HARD_CACHE_CAPACITY_SIZE = capacity;
        REMOVE_CAPACITY_SIZE = capacity * 1 / 3;
    }

    /**
     * Acts only when bytes exceed capacity or there are more than 60 entries. It walks from the
     * least recently accessed entry, removing and recycling until bytes drop to the target or 12
     * entries remain. Exceptions are swallowed, so a failed trim leaves the cache as it was at
     * that point.
     */
    private static synchronized void trimCache() {
        try {
            int length = memoryCache.size();
            if (currentCacheSize > HARD_CACHE_CAPACITY_SIZE || length > CACHE_MAX_ITEMS) {
                int removeItem = 0;
                Iterator<Entry<String, Bitmap>> iter = memoryCache.entrySet().iterator(); // 遍历linkedhashmap
                while (iter.hasNext()) {
                    Entry<String, Bitmap> entry = iter.next();
                    // The first locked URL is skipped, so it survives any trim.
                    if (lockedUrls != null && lockedUrls.size() > 0 && entry.getKey().equals(lockedUrls.get(0))) {
                        continue;
                    }
                    // With 70 entries and a 10 MB target, removal stops once bytes are 10 MB or
                    // less, or once only 12 entries remain. Skipped locked entries are not
                    // subtracted in that count.
                    if (currentCacheSize <= REMOVE_CAPACITY_SIZE || length - removeItem <= CACHE_MAX_ITEMS / 5) {
                        break;
                    }
                    iter.remove();
                    removeItem++;
                    currentCacheSize = currentCacheSize - getBitmapSize(entry.getValue());

                    // A bitmap still tagged to some ImageView is removed from the map but not
                    // recycled, so a view showing it can keep drawing it.
                    if (entry.getValue() != null && !entry.getValue().isRecycled() && !imageUrlTags.containsValue(entry.getKey())) {
                        entry.getValue().recycle();
                    }

                }
                // Among other cases, falls back to clearing everything when nothing was removed
                // (for example, only the locked entry was found) or when the map held more than 90
                // entries.
                if (memoryCache.size() == length || removeItem > CACHE_MAX_ITEMS / 2 && length - memoryCache.size() < CACHE_MAX_ITEMS / 3 || length > CACHE_MAX_ITEMS * 1.5) {
                    clearPool();
                }
                // Recomputes the total from the surviving entries so any drift in the running sum
                // is discarded.
                long size = 0;
                Iterator<Entry<String, Bitmap>> iter2 = memoryCache.entrySet().iterator(); // 遍历linkedhashmap
                while (iter2.hasNext()) {
                    Entry<String, Bitmap> entry = iter2.next();
                    size += getBitmapSize(entry.getValue());
                }
                currentCacheSize = size;
            }
        } catch (Exception e) {
        }

    }

    /**
     * Recycles each live bitmap except the locked URL's and those tagged to a view, then empties
     * every structure. Clearing imageUrlTags makes every pending request stale, so loads already
     * in flight will not be displayed.
     */
    public static void clearPool() {
        Iterator<Entry<String, Bitmap>> iter = memoryCache.entrySet().iterator(); // 遍历linkedhashmap
        while (iter.hasNext()) {
            Entry<String, Bitmap> entry = iter.next();
            if (entry.getValue() != null && !entry.getValue().isRecycled() && ((lockedUrls != null && lockedUrls.size() > 0 && !entry.getKey().equals(lockedUrls.get(0))) || (lockedUrls != null && lockedUrls.size() == 0)) && !imageUrlTags.containsValue(entry.getKey())) {
                entry.getValue().recycle();
            }
        }
        currentCacheSize = 0;
        memoryCache.clear();
        bitmapRefs.clear();
        imageUrlTags.clear();
    }

    static{
      // Access order set to true makes get move an entry to the end, so iteration starts at the
      // least recently used entry, which trimCache removes first.
      if(memoryCache==null)  {
        memoryCache =new LinkedHashMap<String, Bitmap>(20,0.75f,true);
      }
    	
    	// One sixth of the heap limit becomes the capacity, and one third of that becomes the
    	// removal target.
    	setCacheCapacity(Runtime.getRuntime().maxMemory()/6);
    }

    /**
     * Calls with start greater than stop are ignored, keeping the previous range.
     */
    public void setLoadLimit(int start, int stop) {
        if (start <= stop) {
            mStartLoadLimit = start;
            mStopLoadLimit = stop;
        }
    }

    public void restore() {
        mAllowLoad = true;
        firstLoad = true;
    }

    /**
     * 锁定
     */
    public void lock() {

        // Trims on a background thread, then blocks new loads; loads already past the mAllowLoad
        // check finish normally.
        ExecutorPools.executeBackground(new Runnable() {

            @Override
            public void run() {
                trimCache();
            }
        });

        mAllowLoad = false;
        firstLoad = false;
    }

    /**
     * 恢复下载线程
     */
    public void unlock() {
        // The flag is set before notifyAll so woken threads leave their wait loop instead of
        // waiting again.
        mAllowLoad = true;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /**
     * 锁定当前图片
     *
     * @param url
     */
    public void addLockImage(String url) {
        // Only one URL is locked at a time; a new call replaces the previous one.
        lockedUrls.clear();
        lockedUrls.add(url);
    }

    /**
     * 清理bitmap引用，以便回收 bitmap的内存
     */
    public void clearImage() {
        // Recycles any bitmap still reachable through bitmapRefs and drops that reference.
        for (int i = 0; i < bitmapRefs.size(); i++) {
            if (bitmapRefs.get(i).get() != null && !bitmapRefs.get(i).get().isRecycled()) {
                bitmapRefs.get(i).get().recycle();
            }
            bitmapRefs.remove(i);
        }
    }

    /**
     * 判断图片是否在缓存已经存在
     *
     * @param key
     * @return
     */
    public static synchronized boolean isDrawableInCache(String key) {
        // A recycled bitmap still counts as present here; execute checks isRecycled separately.
        return memoryCache.containsKey(key);
    }

    /**
     * 回调 结果判断
     *
     * @param result
     * @param url
     * @param bitmap
     */
    protected void onPostExecute(boolean result, String url, Bitmap bitmap) {
        // On failure IGetImageComplete still gets a call, with a null bitmap. Exceptions thrown by
        // listeners are printed and not propagated.
        try {
            if (result) {
                if (mGetImageComplete != null) {
                    mGetImageComplete.onGetImageComplete(hashPostion, bitmap);
                }
                if(mGetImage!=null){
                	mGetImage.onGetImageSuccess(bitmap);
                }
            } else {
                if (mGetImageComplete != null) {
                    mGetImageComplete.onGetImageComplete(hashPostion, null);
                }
                if(mGetImage!=null){
                	mGetImage.onGetImageFail();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图片 只有监听的方式，图片异步回调，不直接显示。
     *
     * @param url
     */
    public void execute(String url) {
        // URLs recorded as failed (not found or malformed) are dropped without any callback.
        if (failedUrls.contains(url)) {
            return;
        }
        // Only URLs containing "http" anywhere, ignoring case, are loaded; any other URL returns
        // without a callback.
        if (url.toLowerCase().indexOf("http") >= 0) {
            ExecutorPools.executeBackground(new Runnable() {
                @Override
                public void run() {
                    String localPath = successListener.getLocalSavePath(url);
                    loadAndDeliver(url, localPath);
                }
            });
        }
    }

    /**
     * 加载图片 自动让图片显示在view上，显示默认图。 只不过图片是异步加载的。 收到回调后自动显示。
     *
     * @param url
     * @param imageView
     * @param drawable
     */
    public void execute(final String url, final ImageView imageView, final Drawable drawable) {
        // Passing -1 for both sizes disables scaling, since ImageLoaderRunnable scales only when
        // both are positive.
        execute(url, imageView, drawable, -1, -1);
    }

    /**
     * 加载图片 自动让图片显示在view上，显示默认图。 只不过图片是异步加载的。 收到回调后自动显示。
     *
     * @param url
     * @param imageView
     * @param drawable
     * @param width
     * @param height
     */
    public void execute(String url, ImageView imageView, Drawable drawable, int width, int height) {
        if (url.toLowerCase().indexOf("http") >= 0 && !failedUrls.contains(url)) {

            try {
                PhotoToLoad mPhotoToLoad = new PhotoToLoad(url, imageView, drawable, width, height);
                // The tag is set before the cache lookup, so the latest call for a view wins; an
                // earlier pending load for that view will see a different tag and not display.
                imageUrlTags.put(imageView, url);

                Bitmap bitmap = getDrawableFromCache(url);

                // A recycled cache entry is treated as a miss and loaded again.
                if (bitmap != null&&!bitmap.isRecycled()) {
                    imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                } else {
                    ExecutorPools.executeBackground(new AsyncImageLoadPool.ImageLoaderRunnable(mPhotoToLoad));
                    // The default is shown right after queuing; the loaded bitmap later replaces
                    // it through displayHandler.
                    imageView.setBackgroundDrawable(drawable);
                }
            } catch (Exception e) {
                // Any exception leaves the default drawable showing.
                imageView.setBackgroundDrawable(drawable);
            }
        } else {
            imageView.setBackgroundDrawable(drawable);
            PrintLog.i("AsyncImageLoadPool","服务器端不存在url==="+url);
        }
    }

    /**
     * 加载并发送图片
     *
     * @param url
     * @param name
     */
    private void loadAndDeliver(String url, String name) {
        // isSuccess is true exactly when a bitmap came back from the cache, disk or network.
        Bitmap bitmap = loadBitmap(url, name);
        PostMessage pm = new PostMessage();
        pm.bitmap = bitmap;
        pm.url = url;
        pm.isSuccess = (bitmap == null) ? false : true;

        Message msg = this.resultHandler.obtainMessage();
        msg.obj = pm;
        this.resultHandler.sendMessage(msg);
    }

    /**
     * A view tagged "a.jpg" and then rebound to "b.jpg" makes the "a.jpg" request stale; a missing
     * tag, as after clearPool, also counts as stale.
     */
    boolean isStaleRequest(PhotoToLoad photoToLoad) {
        String tag = imageUrlTags.get(photoToLoad.imageView);
        if (tag == null || !tag.equals(photoToLoad.url))
            return true;
        return false;
    }

    /**
     * Order is cache, then disk, then network. Disk and network results are cached, but only a
     * network result triggers onGetImageSuccess, called while holding the failedUrls monitor so
     * those calls run one at a time.
     */
    private Bitmap loadBitmap(String url, String name) {
        Bitmap bitmap = getDrawableFromCache(url);
        if (bitmap == null) {

            /**
             * load drawable disk 存在图片 放入cache
             */
            bitmap = loadLocalBitmap(name);
            if (bitmap != null) {
                saveDrawable2Cache(url, bitmap);
            } else {

                /**
                 * 从网络下载 放入cache
                 */
                redirectCount = 0;
                // The counter is reset just before this, so the redirect limit applies to each
                // download.
                bitmap = getDrawableFromUrl(url);
                if (bitmap != null) {
                    saveDrawable2Cache(url, bitmap);
                    synchronized (failedUrls) {
                        if (successListener != null) {
                            successListener.onGetImageSuccess(url, bitmap);
                        }
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * 缩放
     *
     * @param target
     * @param targetWidth
     * @param targetHeight
     * @return
     */
    public static Bitmap zoomBitmap(Bitmap target, int targetWidth, int targetHeight) {
        // Scales each axis independently, so the aspect ratio can change. For example, 200x100 to
        // 100x100 uses factors 0.5 and 1.0. It returns the same object when the size already
        // matches.
        if (target.getWidth() != targetWidth || target.getHeight() != targetHeight) {
            int width = target.getWidth();
            int height = target.getHeight();
            Matrix matrix = new Matrix();
            float scaleWidth = ((float) targetWidth) / width;
            float scaleHeight = ((float) targetHeight) / height;
            matrix.postScale(scaleWidth, scaleHeight);
            return Bitmap.createBitmap(target, 0, 0, width, height, matrix, true);
        } else {
            return target;
        }
    }

    /**
     * 取图片
     *
     * @param urlString
     * @return
     */
    public static synchronized Bitmap getDrawableFromCache(String urlString) {
        // get on the access-ordered map also marks the entry as most recently used, protecting it
        // from the next trim.
        if (memoryCache.containsKey(urlString)) {
            return memoryCache.get(urlString);
        } else {
            return null;
        }
    }

    /**
     * 加载本地图片文件
     *
     * @param localPath
     * @return
     */
    private Bitmap loadLocalBitmap(String localPath) {
        Bitmap bitmap = null;
        // Returns null for a null path, a missing file, or any decode error, including running out
        // of memory.
        if (localPath != null) {
            File f = new File(localPath);
            if (f.exists()) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(f);
                    BitmapFactory.Options bfOptions = new BitmapFactory.Options();
                    bfOptions.inDither = false;
                    bfOptions.inPurgeable = true;
                    // 12 KB scratch buffer for the decoder.
                    bfOptions.inTempStorage = new byte[12 * 1024];
                    bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD(), null, bfOptions);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;

                } finally {
                    // The stream is closed on every path, including the early returns in the catch
                    // blocks.
                    try {
                        if (fis != null) {
                            fis.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    fis = null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
        return bitmap;
    }

    /**
     * BitmapDrawable 2 Bitmap
     *
     * @param drawable
     * @return
     */
    @SuppressWarnings("unused")
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Throws ClassCastException for any drawable that is not a BitmapDrawable.
        return ((BitmapDrawable) drawable).getBitmap();
    }

    /**
     * url转Bitmap
     *
     * @param urlString
     * @return
     */
    public static Bitmap getDrawableFromUrl(String urlString) {
        // Status 200 or 206 is decoded; 301 or 302 follows Location; other codes return null. Only
        // not-found and malformed-URL errors mark a URL as failed, so other errors allow a retry
        // later.
        Bitmap bitmap = null;
        try {
            if (urlString == null) {
                return null;
            } else {
                URL url = new URL(urlString);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                if (con != null) {
                    // 30-second connect timeout.
                    con.setConnectTimeout(30000);
                    if (con.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM || con.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                        String location = con.getHeaderField("Location");
                        if (location != null && !TextUtils.isEmpty(location)) {
                            redirectCount++;
                            // 最多跟随3次重定向
                            if (redirectCount <= 3) {
                                // Recursion follows the new location; counts 1, 2 and 3 are
                                // followed, and a fourth redirect returns null.
                                bitmap = getDrawableFromUrl(location);
                            }
                        }
                    } else if (con.getResponseCode() == HttpURLConnection.HTTP_OK || con.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                        InputStream streamIn = con.getInputStream();
                        bitmap = BitmapFactory.decodeStream(streamIn);

                        if (streamIn != null) {
                            streamIn.close();
                        }
                        streamIn = null;
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            failedUrls.add(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            failedUrls.add(urlString);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 保存 Bitmap到 memoryCache
     *
     * @param urlString
     * @param bitmap
     */
    public static synchronized void saveDrawable2Cache(String urlString, Bitmap bitmap) {

        // Adds the new size minus the replaced bitmap's size: replacing a 20,000-byte entry with
        // an 80,000-byte one adds 60,000. No trimming happens here; in this class trimCache runs
        // only from lock().
        if (getBitmapSize(bitmap) < maxSingleBitmapSize) {
            currentCacheSize += getBitmapSize(bitmap) - getBitmapSize(memoryCache.put(urlString, bitmap));
        }
    }

    /**
     * Result carrier from the background load to resultHandler.
     */
    private final class PostMessage {
        public String url;
        public Bitmap bitmap;
        public Boolean isSuccess;
    }

    /**
     * One view request; the loader fills mBitmap before posting it to displayHandler.
     */
    private final class PhotoToLoad {
        public String localPath;
        public Bitmap mBitmap;
        public int height = 0;
        public int width = 0;
        public String url;
        private Drawable defaultDrawable;
        public ImageView imageView;

        public PhotoToLoad(String url, ImageView imageView, Drawable defaultDrawable, int width, int height) {
            this.url = url;
            this.defaultDrawable = defaultDrawable;
            this.imageView = imageView;
            this.width = width;
            this.height = height;

        }
    }

    /**
     * Sets the image as the view's foreground content instead of its background, skipping stale
     * requests.
     */
    class BitmapDisplayer implements Runnable {
        Bitmap bitmap;

        PhotoToLoad photo;

        public BitmapDisplayer(Bitmap bitmap, PhotoToLoad photo) {
            this.bitmap = bitmap;
            this.photo = photo;
        }

        public void run() {
            if (isStaleRequest(photo))
                return;
            if (bitmap != null)
                photo.imageView.setImageBitmap(bitmap);
            else
                photo.imageView.setImageDrawable(photo.defaultDrawable);
        }
    }

    /**
     * Waits while loading is blocked, checks staleness before and after the load, and scales when
     * both sizes are positive.
     */
    private class ImageLoaderRunnable implements Runnable {
        PhotoToLoad photo;

        public ImageLoaderRunnable(PhotoToLoad photoToLoad) {
            photo = photoToLoad;
        }

        public void run() {

            /**
             * 不允许下载
             */
            if (!mAllowLoad) {
                synchronized (lock) {
                    try {
                        // The loop rechecks the flag after each wakeup; if interrupted, it stops
                        // waiting and goes on to load.
                        while (!mAllowLoad) {
                            lock.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            /**
             * 读取本地保存路径
             */
            photo.localPath = successListener.getLocalSavePath(photo.url);
            /**
             * ImageView已绑定其他url时不加载
             */
            if (!isStaleRequest(photo)) {
                Bitmap bmp = null;
                try {
                    bmp = loadBitmap(photo.url, photo.localPath);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                if (photo.width > 0 && photo.height > 0 && bmp != null && !bmp.isRecycled()) {
                    bmp = zoomBitmap(bmp, photo.width, photo.height);
                    // The scaled bitmap replaces the unscaled entry under the same URL, with the
                    // byte total adjusted; if it is 3,000,000 bytes or more, the unscaled one
                    // stays cached.
                    saveDrawable2Cache(photo.url, bmp);
                }
                // Checked again because the view may have been rebound during the download.
                if (!isStaleRequest(photo)) {
                    photo.mBitmap = bmp;
                    Message msg = displayHandler.obtainMessage();
                    msg.obj = photo;
                    displayHandler.sendMessage(msg);
                }
            }
        }
    }



}

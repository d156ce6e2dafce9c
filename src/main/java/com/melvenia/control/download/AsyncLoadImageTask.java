/*
 * Works out where an image for a URL can be found and stores fetched bitmaps and downloaded files
 * on disk. Actual loading is handed to an AsyncImageLoadPool built in the constructors, which is
 * given this object and so can call back into getLocalSavePath and onGetImageSuccess. A lookup
 * checks the memory cache first, then the shared URL-to-path map, then the visit-image folder for
 * a file named from the URL's hash. Downloads follow up to three 301/302 redirects and return
 * whether a complete file now sits at the path that Setting.getDownloadPath derives from the
 * folder and URL.
 */
package com.melvenia.control.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.melvenia.control.download.Interface.IGetGifComplete;
import com.melvenia.control.download.Interface.IGetImage;
import com.melvenia.control.download.Interface.IGetImageComplete;
import com.melvenia.control.download.Interface.IOnGetImageSuccess;
import com.melvenia.control.util.PrintLog;
import com.melvenia.control.util.client.Setting;
import com.melvenia.control.util.file.FileManager;
import com.melvenia.control.util.file.FileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;

public class AsyncLoadImageTask implements IOnGetImageSuccess {

    static String TAG = "AsyncLoadImageTask";
    /**
     * Shared by all instances and filled only by onGetImageSuccess. The third argument, true, puts
     * the map in access order, so each get moves that entry to the end.
     */
    protected static LinkedHashMap<String, String> localImageSavePathMap = new LinkedHashMap<String, String>(100, 0.75f, true);

    /**
     * Static, so saveFile calls from every instance are serialized, not just those on one object.
     */
    private static Object syncLock = new Object();

    /**
     * Passed to the pool by the position-based constructor. It stays -1 when either of the other
     * constructors is used.
     */
    public int hashPostion = -1;
    public IGetImageComplete mGetImageComplete = null;
    public IGetImage mGetImage = null;
    protected AsyncImageLoadPool task = null;
    private IGetGifComplete gifCompleteListener=null;
    public Context mContext;

    public String localSavePath = null; // 本地存储的路径
    public String url = null;

    public AsyncLoadImageTask() {

    }

    public AsyncLoadImageTask(Context context, int hashPostion,
                              IGetImageComplete getImageComplete,IGetGifComplete getGifComplete) {
        this.hashPostion = hashPostion;
        this.mGetImageComplete = getImageComplete;
        mContext = context;
        gifCompleteListener=getGifComplete;
        task = new AsyncImageLoadPool(hashPostion, getImageComplete, this);

    }

    /**
     * Leaves gifCompleteListener null, so downloadIMGFinish makes no callback for objects built
     * this way.
     */
    public AsyncLoadImageTask(Context context, IGetImage getImage) {
        mContext = context;
        this.mGetImage = getImage;
        task = new AsyncImageLoadPool(getImage, this);
    }

    /**
     * Needs task to have been set by a constructor or a subclass; the no-argument constructor
     * leaves it null.
     */
    public void execute(String url) {

        task.execute(url);
    }

    @Override
    public String getLocalSavePath(String url) {
        String localPath = null;
        if (isInImageCache(url)) {// 缓存中已经存在，直接返回null,客户端会到缓存中去读取
            return localPath;
        } else {// 不在缓存中，需要到本地存储卡中去读取
            if (localImageSavePathMap.containsKey(url)) {
                localPath = localImageSavePathMap.get(url);
            } else { // 需要判断在本地存储路径下是否已经存在
                localPath = getImageLocalSavePath(url);
            }
            return localPath;
        }
    }

    /**
     * The file name must match the hash name exactly, because saved files get no extension. Any
     * exception, such as a null file list from listFiles, ends in null.
     */
    public String getImageLocalSavePath(String url) {
        try {
            // 根据URL生成文件名称
            String imageName = hashFileName(url);

            // 得到此文件夹下所有的文件名列表
            if (FileManager.visitImage != null) {
                File cacheDir = new File(FileManager.visitImage);
                if (cacheDir.exists()) {
                    File[] cacheFiles = cacheDir.listFiles();

                    // If nothing matches, the loop finishes with i equal to the array length, and
                    // the check below fails.
                    int i = 0;
                    for (; i < cacheFiles.length; i++) {
                        if (imageName.equals(cacheFiles[i].getName())) {
                            break;
                        }
                    }

                    if (i < cacheFiles.length) {
                        return FileManager.visitImage + imageName;
                    }
                }
            }

        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The name is the URL's decimal hashCode, so it can be negative. For example, a hash of -42
     * gives the file "-42".
     */
    private static String hashFileName(String url) {
        return String.valueOf(url.hashCode());
    }

    // 截取最后地址的“.***”后缀
    private static String extractSuffix(String imageName) {
        String subffix = "";
        int startCharindex = imageName.lastIndexOf('.');
        if (startCharindex != -1) {
            subffix = imageName.substring(startCharindex);
        }

        return subffix;
    }

    // 判断是否已经在内存中
    private static boolean isInImageCache(String url) {
        return AsyncImageLoadPool.isDrawableInCache(url);
    }

    // 从内存缓存中读取
    public static Bitmap getDrawableFromCache(String url) {
        return AsyncImageLoadPool.getDrawableFromCache(url);
    }

    @Override
    public void onGetImageSuccess(String url, Bitmap bitmap) {
        // The limit is 5 × 1024 × 1024 = 5,242,880 bytes. At or below it nothing is written and
        // the map is not updated, so later lookups fall back to scanning the folder.
        if (FileManager.getAvailableExternalMemorySize() > 1024 * 1024 * 5) // 如果可用的存储空间<5M
        // 将不再写入本地临时文件夹
        {

            try {
                // 1、根据URL生成文件名（唯一）
                String imageName = hashFileName(url);
                // 2、得到全路径
                String savePath = buildVisitImagePath(imageName);

                saveFile(bitmap, savePath, extractSuffix(url));
                // Recording the path lets later getLocalSavePath calls skip the directory scan for
                // this URL.
                localImageSavePathMap.put(url, savePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void saveFile(Bitmap bm, String fileName, String type)
            throws IOException {
        synchronized (syncLock) {
            try {
                File myCaptureFile = new File(fileName);
                BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(myCaptureFile));
                // The check ignores case, so ".PNG" also produces PNG. Every other suffix,
                // including "", produces JPEG at quality 80; PNG is lossless and ignores the
                // quality value.
                if (type.toLowerCase().equals(".png")) {
                    bm.compress(Bitmap.CompressFormat.PNG, 80, bos);
                } else {
                    bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                }
                bos.flush();
                bos.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Throws ClassCastException for any drawable that is not a BitmapDrawable.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap();
    }

    /**
     * Adds a separator only when one is missing. For example, "/sd/visit" with "123" gives
     * "/sd/visit/123", and "/sd/visit/" with "123" gives the same path.
     */
    private String buildVisitImagePath(String fileName) {
        String savePath = FileManager.getVisitImagePath();
        if (!savePath.endsWith("/")) {
            savePath += "/";
        }
        savePath += fileName;
        return savePath;
    }

    public static String getDownloadPath(String fileName) {
        String savePath = FileManager.getDownLoadImagePath();
        if (!savePath.endsWith("/")) {
            savePath += "/";
        }
        savePath += fileName;
        return savePath;
    }

    /**
     * On success, the listener gets an open stream on the file at the same path downloadFromUrl
     * wrote to. On failure it gets null. A missing file makes the FileInputStream constructor
     * throw out of this method.
     */
    public Boolean downloadIMGFinish(String urlString) throws Exception {
        Boolean isDownLoadFinish = downloadIfNeeded(urlString, FileManager.getDownLoadImagePath());
        if (gifCompleteListener != null){
            if (isDownLoadFinish){
                File downFile = new File(Setting.getDownloadPath(FileManager.getDownLoadImagePath(), urlString));
                FileInputStream stream = new FileInputStream(downFile);
                gifCompleteListener.onDownLoadGifSuccess(stream);
            }else{
                gifCompleteListener.onDownLoadGifSuccess(null);
            }

        }
        return isDownLoadFinish;
    }


    public Boolean downloadThumbFinish(String urlString) throws Exception {
        return downloadIfNeeded(urlString, FileManager.getVisitImagePath());
    }

    public Boolean downloadMusicFinish(String urlString) throws Exception {
        return downloadIfNeeded(urlString, FileManager.getMusicFolderPath());
    }

    /**
     * Instance state shared across the recursive redirect calls of one download. downloadIfNeeded
     * resets it before each top-level download.
     */
    int redirectCount = 0;
    /**
     * Creates the target folder first. With no network, as reported by Setting.loadNetWorkStatu,
     * it returns false without opening a connection.
     */
    private Boolean downloadIfNeeded(String urlString, String filepath) {
        Boolean isDownLoadFinish = false;
        File folder = new File(filepath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        if (Setting.loadNetWorkStatu()) {
            redirectCount = 0;
            isDownLoadFinish = downloadFromUrl(urlString, filepath);
        }
        return isDownLoadFinish;
    }

    private Boolean downloadFromUrl(String urlString, String filePath) {
        Boolean isDownLoadFinish = false;
        String savePath = Setting.getDownloadPath(filePath, urlString);
        PrintLog.i("downloadUrl（）", "savePath:" + savePath);
        URL url = null;

        File file = new File(savePath);
        HttpURLConnection con = null;
        InputStream is = null;
        OutputStream os = null;
        try {
            url = new URL(urlString);
            con = (HttpURLConnection) (url.openConnection());

            if (con != null) {
                // Sets only the connect timeout, to 40,000 ms. The first getResponseCode call is
                // what sends the request.
                con.setConnectTimeout(1000 * 40);
                PrintLog.i("downloadUrl（）", "con.getResponseCode()=="
                        + con.getResponseCode());
                // 重定向部分处理
                if (con.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM
                        || con.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                    String redirectUrl = con.getHeaderField("Location"); // 从header中获取新的地址
                    if (redirectUrl != null
                            && !TextUtils.isEmpty(redirectUrl)) {
                        // The fourth redirect makes the count 4, which fails the limit, so the
                        // result stays false.
                        redirectCount++;
                        if (redirectCount <= 3) {
                            // The recursive call saves under the redirect URL's own path. That
                            // file is then renamed onto this URL's path. Because of the
                            // short-circuit &&, no rename is tried if the recursive download
                            // failed.
                            isDownLoadFinish = downloadFromUrl(redirectUrl, filePath)
                                    && new File(Setting.getDownloadPath(filePath, redirectUrl)).renameTo(file);
                        }
                    }
                } else if (con.getResponseCode() == HttpURLConnection.HTTP_OK
                        || con.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                    // getContentLength returns -1 when the server sends no length. An existing
                    // file can only match a known length, so it is reused only then; reuse just
                    // refreshes its modification time.
                    long streamLength = con.getContentLength();
                    if (file.exists() && file.isFile()
                            && streamLength == file.length()) {
                        file.setLastModified(System.currentTimeMillis());
                        PrintLog.i(
                                "downloadUrl（）",
                                "已经存在下载文件，文件大小和网络文件大小一致"
                                        + streamLength + "==" + file.length());
                        isDownLoadFinish = true;

                    } else {
                        if (file.exists()) {
                            PrintLog.i(
                                    "downloadUrl（）",
                                    "已经存在下载文件，文件大小和网络文件大小不一致"
                                            + streamLength + "==" + file.length());
                            file.delete();
                        } else {
                            PrintLog.i("downloadUrl（）", "不存在下载文件");
                            PrintLog.i("downloadUrl（）", "file.createNewFile()");
                            file.createNewFile();
                        }

                        // 删除下载文件夹中的晚到时间在用时间最长的
                        if (!FileUtil.delSortedFiles(streamLength,
                                filePath)) {
                            PrintLog.i(TAG, "没有足够的空间下载");
                            return false;
                        }

                        is = con.getInputStream();

                        // Copies in 1 KiB chunks and counts the bytes so the total can be checked
                        // against the header.
                        byte[] bs = new byte[1024];
                        int len;
                        os = new FileOutputStream(savePath);

                        // 开始读取
                        int length = 0;
                        while ((len = is.read(bs)) != -1) {
                            length += len;
                            os.write(bs, 0, len);
                        }
                        PrintLog.i("downloadUrl（）", "streamLength=" + streamLength);
                        PrintLog.i("downloadUrl（）", "length=" + length);
                        // 长度不一致则删除不完整的文件
                        if (length == 0 || streamLength != -1 && streamLength != length) {
                            if (file.exists()) {
                                file.delete();
                            }
                            isDownLoadFinish = false;
                        } else {
                            isDownLoadFinish = true;
                        }
                    }// else exist
                }// else 200&&206
            }
        } catch (Exception e) {
            // Any failure, such as a malformed URL, an I/O error or a non-HTTP connection, removes
            // the partial file.
            PrintLog.i("downloadUrl（）", "Exception");
            if (file.exists()) {
                file.delete();
            }
            isDownLoadFinish = false;
            e.printStackTrace();
        } finally {
            // Closes the output, the input and the connection in that order. An error while
            // closing also discards the file and reports false.
            try {
                if (os != null) {
                    os.flush();
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
                if (con != null) {
                    con.disconnect();
                }

            } catch (Exception e) {
                if (file.exists()) {
                    file.delete();
                }
                isDownLoadFinish = false;
                e.printStackTrace();
            }
        }

        // Response codes other than 200, 206, 301 and 302, such as 404, leave the result false.
        return isDownLoadFinish;
    }

}

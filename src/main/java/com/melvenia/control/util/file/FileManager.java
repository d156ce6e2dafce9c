/*
 * Builds a tree of folder paths under the external storage root, creates those folders, and wraps
 * file checks, moves, deletes, text reads and writes, and storage-size queries. The static block
 * runs once when the class is first used. It fills the paths only if storage is mounted and then
 * creates any missing folders, so every path getter depends on the mount state at that moment.
 * getFilePath maps a FOLDER_* constant plus a name to an existing file, and getDrawable,
 * isFileExist(name, type) and deleteFile(name, type) build on it. sdcardMounted is shared state
 * that several methods refresh and the external-size queries read.
 */
package com.melvenia.control.util.file;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.melvenia.control.util.PrintLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;

/**
 * All members are static; no instance is ever needed, and callers use the class directly.
 */
public class FileManager {
	public static final String TAG = "FileManager";

	/**
	 * Holds the app root, e.g. /storage/emulated/0/CXDM/ with a trailing separator, and is the
	 * base of most other folder paths; it stays null when storage was not mounted at class load.
	 */
	private static String appFolderPath = null;

	private static String contentFolderPath = null;

	private static String thumbFolderPath = null;

	private static String wallpaperFolderPath = null;

	private static String tempFolderPath = null;

	private static String tempDesPath = null;

	/**
	 * Starts as "" rather than null, so getSettingFolderPath returns an empty string, not null,
	 * when storage was unmounted at class load.
	 */
	private static String settingFolderPath = "";

	private static String imgTheme = "";

	// 游览图片
	public static String visitImage = null;

	// 下载图片前缀
	public static String visitPicture = null;
	
	public static String cacheDataFolderPath = null;

    public static String musicDataFolderPath = null;

    public static String logFullPath = null;
	
	/**
	 * Rewritten by getSDCardPath, initFolderPaths, renameAppFolder and isSdcardExsit, and read by
	 * createFolders and the external size queries, so its value reflects the most recent of those
	 * calls.
	 */
	private static boolean sdcardMounted = false;

	private static String sdcardPath = null;

	/**
	 * Becomes true only when createFolders finishes without a SecurityException; nothing shown
	 * resets it.
	 */
	private static boolean sdcardReadWrite = false;

	public static final String LOG_FOLDER_NAME = "Log";

	public static final String CONTENT_FOLDER_NAME = "Content";

	public static final String SETTING_FOLDER_NAME = "Setting";

	public static final String THUMB_FOLDER_NAME = "Thumb";

	public static final String WALLPAPER_FOLDER_NAME = "WallPaper";

	public static final String TEMP_FOLDER_NAME = "Temp";

	public static final String IMG_THEME_NAME = "Img";

	// 下载图片文件夹
	public static final String DOWNLOAD_IMAGE_FLODER = "DownloadCaiXiangImage";

	// 游览图片文件夹
	public static final String VISIT_IMAGE_FLODER = "CaiXiangImage";
	
	public static final String IS_CACHE_NAME = "Cache";
	
	public static final String MUSIC_FOLDER = "CXCR";
    
	static {
		// Must run before createFolders, which reads both the paths and the mounted flag set here.
		initFolderPaths();
		// 每次启动都补建缺少的目录、清空临时目录（app目录已存在时也是）
		createFolders();
	}

	// 获取app目录名
	public static String getAPPFolder() {
		return "CXDM";
	}

	// 获取sd卡路径
	public static String getSDCardPath() {
		// Refreshes the shared mounted flag as a side effect.
		sdcardMounted = Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
		if (sdcardMounted) {
			return Environment.getExternalStorageDirectory().getPath();
		} else {
			// Callers get this literal message instead of a path, so they should check
			// isSdcardExsit first.
			return "no sdcard!";
		}
	}

	private static void initFolderPaths() {
		PrintLog.i("sd", "checkSdcard");
		sdcardMounted = Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
		if (sdcardMounted) {
			sdcardPath = Environment.getExternalStorageDirectory().getPath();
			PrintLog.v("TAG->sdcardPath", sdcardPath);
			// Guarantees a trailing separator so plain concatenation gives e.g.
			// /storage/emulated/0/CXDM/Content/.
			if (!sdcardPath.endsWith(File.separator)) {
				sdcardPath += File.separator;
			}

			String appFolderName = FileManager.getAPPFolder();
			appFolderPath = sdcardPath + appFolderName + File.separator;
			contentFolderPath = appFolderPath + CONTENT_FOLDER_NAME
					+ File.separator;
			thumbFolderPath = appFolderPath + THUMB_FOLDER_NAME
					+ File.separator;
			wallpaperFolderPath = appFolderPath + WALLPAPER_FOLDER_NAME
					+ File.separator;
			tempFolderPath = appFolderPath + TEMP_FOLDER_NAME + File.separator;
			settingFolderPath = sdcardPath + appFolderName + File.separator
					+ SETTING_FOLDER_NAME + File.separator;
			imgTheme = appFolderPath + IMG_THEME_NAME + File.separator;
			visitImage = sdcardPath + appFolderName + File.separator
					+ VISIT_IMAGE_FLODER + File.separator;
			visitPicture = sdcardPath + appFolderName + File.separator
					+ DOWNLOAD_IMAGE_FLODER + File.separator;
			// Unlike the folder paths, this one has no trailing separator.
			logFullPath = sdcardPath + appFolderName + File.separator
                    + LOG_FOLDER_NAME;
			cacheDataFolderPath = appFolderPath + IS_CACHE_NAME + File.separator;
			musicDataFolderPath = sdcardPath + appFolderName + File.separator
			        + MUSIC_FOLDER + File.separator;
		}
	}

	public static String getLogFullPath(){
	    return logFullPath;
	}
	private static boolean isFolderExist(String str) {
		// str is taken relative to sdcardPath, which is null if storage was unmounted at class
		// load.
		File file = new File(sdcardPath + str + File.separator);
		PrintLog.i("sd", "isExsit:" + sdcardPath + str + File.separator);
		if (file.isDirectory() && file.exists()) {
			PrintLog.i("sd", "isExsit:true");
			return true;
		} else {
			PrintLog.i("sd", "isExsit:false");
			return false;
		}
	}

	public static boolean renameAppFolder(String oldFileName, String newFileName) {
		sdcardMounted = Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
		PrintLog.i("sd", "renameAppFolder:" + sdcardMounted);
		if (sdcardMounted) { // 如果SD Card已经存在
			try {
				File folder = new File(oldFileName);
				PrintLog.i("sd", "folder.canWrite():" + folder.canWrite());
				// Renames only a readable, writable existing directory; any failed check, an
				// unmounted card or a SecurityException returns false.
				if (folder.isDirectory() && folder.exists() && folder.canRead()
						&& folder.canWrite()) {
					PrintLog.i("sd", "renameAppFolder 160");
					File newFolder = new File(newFileName);
					return folder.renameTo(newFolder);
				}
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	private static void createFolders() {
		File folder;
		File[] childFiles;

		// With no mounted storage nothing is created and sdcardReadWrite stays false.
		if (!sdcardMounted) {
			return;
		}

		try {
			folder = new File(contentFolderPath);
			if (!folder.exists()) {
				folder.mkdirs();
			}

			folder = new File(thumbFolderPath);
			if (!folder.exists()) {
				folder.mkdirs();
			}

			folder = new File(wallpaperFolderPath);
			if (!folder.exists()) {
				folder.mkdirs();
			}

			folder = new File(tempFolderPath);
			if (!folder.exists()) {
				folder.mkdirs();
			} else {
				// Only the direct children of Temp are deleted, on every class load; a subfolder
				// that still has contents is not removed by File.delete.
				childFiles = folder.listFiles();
				for (File childFolder : childFiles) {
					childFolder.delete();
				}
			}
			folder = new File(imgTheme);
			if (!folder.exists()) {
				folder.mkdirs();
			}

			folder = new File(visitImage);
			if (!folder.exists()) {
				folder.mkdirs();
			}

			folder = new File(visitPicture);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			
			folder = new File(cacheDataFolderPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            
            folder = new File(musicDataFolderPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }

			PrintLog.i("FileManager", "File name " + imgTheme);
			// Set even if some mkdirs calls returned false, since only a SecurityException skips
			// it.
			sdcardReadWrite = true;
		} catch (SecurityException e) {
			PrintLog.e("FileManager", "The SD Card can't be read or write...");
			e.printStackTrace();
		}
	}

	public static boolean isSdcardExsit() {
		sdcardMounted = Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
		return sdcardMounted;
	}
	
	public static boolean canSdcardReadWrite() {
		return sdcardReadWrite;
	}

	public static String getFileBasePath(String str) {
		// forwardIndex only tests whether any slash exists; e.g. "a/b/c.png" gives "a/b/", while
		// "c.png" is returned unchanged.
		int forwardIndex = str.indexOf('/');
		int lastForwardIndex = str.lastIndexOf('/');

		if (forwardIndex >= 0) {
			str = str.substring(0, lastForwardIndex + 1);
		}

		return str;
	}

	public static String getFileName(String str) {
		String fileName = null;
		if (str == null || str.length() == 0) {
			fileName = "";
		} else {
			// With no slash lastIndexOf is -1, so the whole string is kept; "a/b.png" gives
			// "b.png" and "a/" gives "".
			int forwardIndex = str.lastIndexOf('/');
			fileName = str.substring(forwardIndex + 1);
		}
		return fileName;
	}

	public static String getAppFolderPath() {
		return appFolderPath;
	}

	public static String getContentFolderPath() {
		return contentFolderPath;
	}

	public static String getThumbFolderPath() {
		return thumbFolderPath;
	}

	public static String getWallpaperFolderPath() {
		return wallpaperFolderPath;
	}

	public static String getTempFolderPath() {
		return tempFolderPath;
	}

	public static String getTempDesPath() {
		return tempDesPath;
	}

	/**
	 * Selectors for getFilePath; any other value makes it return null.
	 */
	public static final int FOLDER_APP = 0;

	public static final int FOLDER_CONTENT = 1;

	public static final int FOLDER_TEMP = 2;

	public static final int FOLDER_WALLPAPER = 3;

	public static final int FOLDER_THUMB = 4;

	/**
	 * Returns null when the folder type is unknown or the file does not exist.
	 */
	public static Drawable getDrawable(String name, int folderType) {
		String path = getFilePath(name, folderType);
		Drawable drawable = null;

		if (!TextUtils.isEmpty(path)) {
			drawable = Drawable.createFromPath(path);
		}
		return drawable;
	}
	
	public static String getVisitImagePath() {
		return visitImage;
	}
	
	public static String getDownLoadImagePath() {
		return visitPicture;
	}
	
	public static String getCachePath() {
		return cacheDataFolderPath;
	}
	
	public static String getMusicFolderPath() {
	    return musicDataFolderPath;
	}

	/**
	 * Example: name "x.jpg" with FOLDER_THUMB yields <app>/Thumb/x.jpg only if that file exists,
	 * otherwise null.
	 */
	public static String getFilePath(String name, int folderType) {
		String path = null;
		String base = "";

		switch (folderType) {
		case FOLDER_APP:
			base = appFolderPath;
			break;
		case FOLDER_CONTENT:
			base = contentFolderPath;
			break;
		case FOLDER_TEMP:
			base = tempFolderPath;
			break;
		case FOLDER_WALLPAPER:
			base = wallpaperFolderPath;
			break;
		case FOLDER_THUMB:
			base = thumbFolderPath;
			break;

		default:
			return path;
		}
		path = base + name;
		if (!isFileExist(path)) {
			path = null;
		}
		return path;
	}

	// full path of file
	public static boolean isFileExist(String path) {
		try {
			File file = new File(path);
			return file.exists();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * When getFilePath returns null, the File constructor throws NullPointerException, which the
	 * generic catch turns into false.
	 */
	public static boolean isFileExist(String name, int folderType) {
		try {
			File file = new File(getFilePath(name, folderType));
			return file.exists();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	public static void CreateFolder(String str) {
		try {
			File file = new File(str);
			file.mkdirs();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates only the parent directories of a file path, so str must have a parent component or
	 * getParentFile returns null.
	 */
	public static void CreateFileFolder(String str) {
		try {
			File file = new File(str);
			File parentFile = file.getParentFile();
			parentFile.mkdirs();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	public static boolean moveFile(String originalPath, String desPath) {
		boolean res = false;
		try {
			File originalFile = new File(originalPath);
			File desFile = new File(desPath);
			if (originalFile.exists()) {
				// renameTo returns false on failure; a missing source also yields false without an
				// attempt.
				res = originalFile.renameTo(desFile);
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return res;
	}

	public static boolean deleteFile(String path) {
		boolean res = false;
		try {
			File file = new File(path);
			res = file.delete();
		} catch (SecurityException e) {
			e.printStackTrace();
		}

		return res;
	}

	/**
	 * Returns false when the name does not resolve to an existing file in the chosen folder.
	 */
	public static boolean deleteFile(String name, int folderType) {
		try {
			String path = getFilePath(name, folderType);
			if (path == null)
				return false;
			File file = new File(path);
			return file.delete();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return false;
	}

	// deletes the folder's direct children, the folder itself stays
	public static boolean cleanDirectory(String path) {
		// Returns true once the listing succeeds, even if individual deletes fail.
		boolean res = false;
		try {
			File file = new File(path);
			File[] tempFile = file.listFiles();
			if (tempFile == null) { // 路径不存在或不是目录
				return res;
			}
			for (File temp : tempFile) {
				temp.delete();
			}
			res = true;
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return res;
	}

	public static String getRawString(Resources res, int resorceId)
			throws Exception {
		String data = null;
		InputStream inputStream = null;
		try {
			inputStream = res.openRawResource(resorceId);
			// Sizes the buffer from available() and fills it with a single read, then decodes with
			// the platform default charset; any failure is rethrown wrapped in an Exception.
			int length = inputStream.available();
			byte[] buffer = new byte[length];
			inputStream.read(buffer);
			data = new String(buffer);
		} catch (Exception e) {
			throw new Exception("Problem while trying to read raw", e);
		} finally {
			try {
				inputStream.close();
			} catch (Exception e) {
			}
		}
		return data;
	}

	public static InputStream getFile(String path) {
		InputStream is = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Returns null when opening fails; no bytes are read here.
		try {
			is = new FileInputStream(path);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// the input stream is the caller's to read and close
			try {
				baos.close();
			} catch (Exception e) {
			}
		}

		return is;
	}

	public static String getFileString(String path) {
		String retStr = null;
		InputStream is = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			is = new FileInputStream(path);
			// Reads the file in 1024-byte chunks into memory and decodes the bytes with the
			// platform default charset; any failure returns null.
			byte[] buffer = new byte[1024];
			int length;
			while ((length = is.read(buffer)) != -1) {
				baos.write(buffer, 0, length);
			}
			baos.flush();

			retStr = new String(baos.toByteArray());
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// try to close the input stream
			try {
				baos.close();
				is.close();
			} catch (Exception e) {
			}
		}

		return retStr;
	}

	public static void setFileString(String path, String str) {
		// Creates the file if needed, then overwrites its whole content through writeByFileWrite;
		// errors are only printed.
		File file = new File(path);

		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		try {
			writeByFileWrite(path, str);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void writeByFileWrite(String fileName, String content)
			throws IOException {
		FileWriter fw = null;

		try {
			// FileWriter truncates the file; write errors are printed, and only close can throw to
			// the caller.
			fw = new FileWriter(fileName);
			fw.write(content);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fw != null) {
				fw.close();
			}
		}
	}

	public static void writeByFileOutputStream(String fileName, String content)
			throws IOException {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(fileName);
			// Encodes with the platform default charset, unlike writeByOutputStreamWrite.
			byte[] bytes = content.getBytes();
			fos.write(bytes);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				fos.close();
			}
		}
	}

	public static void writeByOutputStreamWrite(String fileName, String content)
			throws IOException {
		OutputStreamWriter os = null;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(fileName);
			// Encodes the text as UTF-8 regardless of the platform default.
			os = new OutputStreamWriter(fos, "UTF-8");
			os.write(content);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (os != null) {
				os.close();
			}
			if (fos != null) {
				fos.close();
			}
		}
	}

	/**
	 * get total internal memory size
	 * 
	 * @return byte unit
	 */
	public static long getTotalInternalMemorySize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		// Size in bytes is blocks times block size, e.g. 1000 blocks of 4096 bytes gives
		// 4,096,000.
		return totalBlocks * blockSize;
	}

	/**
	 * get available internal memory size
	 * 
	 * @return byte unit
	 */
	public static long getAvailableInternalMemorySize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}

	/**
	 * get available external memory size
	 * 
	 * @return byte unit
	 */
	public static long getAvailableExternalMemorySize() {
		// Uses the mounted flag from its last refresh and returns -1 when it is false.
		if (sdcardMounted) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			return availableBlocks * blockSize;
		} else {
			return -1;
		}
	}

	/**
	 * get total external memory size
	 * 
	 * @return byte unit
	 */
	public static long getTotalExternalMemorySize() {
		// Same as the available query but over all blocks; -1 when not mounted.
		if (sdcardMounted) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();
			return totalBlocks * blockSize;
		} else {
			return -1;
		}
	}

	/**
	 * transform to readable style
	 * 
	 * @param fileSize
	 * @return
	 */
	public static String fileSize(long fileSize) {
		// Integer division truncates at each step: 5,000,000 becomes 4882 KB and then 4, giving
		// "4MB"; values under 1024 get no unit, e.g. "512".
		String format = "";
		if (fileSize >= 1024) {
			format = "KB";
			fileSize /= 1024;
			if (fileSize >= 1024) {
				format = "MB";
				fileSize /= 1024;
			}
		}
		DecimalFormat df = new DecimalFormat();
		// Large MB counts get grouped digits, e.g. 2000 prints as "2,000MB" with a
		// locale-dependent separator.
		df.setGroupingSize(3);
		String resultSize = df.format(fileSize);
		return resultSize + format;
	}

	public static String getSettingFolderPath() {
		return settingFolderPath;
	}
	
	public static String getImgTheme() {
		return imgTheme;
	}
	
	// 是存储空间是否大于需要下载文件的大小
	public static boolean isEnoughForDownload(long lFileSize) {
		
		// 获得 SD 卡的块数
		StatFs statFs = new StatFs(
				Environment.getExternalStorageDirectory().getAbsolutePath());
		statFs.getBlockCount();

		// 获得 SD 卡中可用(未使用)的块数
		int lAvaviableBlock = statFs.getAvailableBlocks();

		// 获得 SD 卡中每个磁盘块的字节数
		long lBlockSize = statFs.getBlockSize();

		// The int block count is widened to long before multiplying, e.g. 1000 blocks of 4096
		// bytes gives 4,096,000.
		long lStorage = lAvaviableBlock * lBlockSize;

		// A free space exactly equal to the file size counts as enough.
		return (lStorage >= lFileSize) ? true : false;
	}
}

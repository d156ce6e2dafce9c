/*
 * Static hub for app settings and helpers. initSetting stores the application context in mContext.
 * Every preference load and save, and loadNetWorkStatu, reads through mContext, so calling them
 * before initSetting throws a NullPointerException. All preferences live in one private
 * SharedPreferences file named PACKAGE_NAME. Other helpers escape strings and derive file
 * extensions, media types and hash-based local paths from URLs.
 */
package com.melvenia.control.util.client;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.melvenia.control.network.NetworkInfoDP;
import com.melvenia.control.network.NetworkTypeEnum;
import com.melvenia.control.network.NetworkUtil;
import com.melvenia.control.util.file.FileManager;

import java.io.File;
import java.util.List;

public class Setting {

	public static final boolean isPrint = true;
	public static File cameraTakeParamFile;
	/**
	 * This holds the application context set by initSetting and is shared by all the accessors
	 * below.
	 */
	private static Context mContext = null;
	public static String PACKAGE_NAME = "com.melvenia.control";
	public static String picture = "0";
	public static String video = "1";
	public static void initSetting(Context context) {
		mContext = context.getApplicationContext();
		if (null == context) {
			return;
		}
		try {
			setNetWorkType(context);
			DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
			int devWidth = dm.widthPixels;
			int devHeight = dm.heightPixels;
			// Taking the shorter side as width and the longer side as height stores portrait
			// dimensions in any orientation; for example, a 1280x720 display stores width 720 and
			// height 1280.
			int width = devWidth < devHeight ? devWidth : devHeight;
			int height = devWidth > devHeight ? devWidth : devHeight;
			saveWidth(width);
			saveHeight(height);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static boolean ServiceIsStart(Context context,String className) {
	     ActivityManager activityManager =(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	     // Only the first 30 running services are checked, and each is matched against the fully
	     // qualified class name.
	     List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
	     boolean isRunning = false;
	     for (int i = 0; i < serviceList.size(); i++) {
	     if(className.equals(serviceList.get(i).service.getClassName())){
	     isRunning =true;
	      break;
	      }
	    }
	   return isRunning;
}
	public static void setVersion(Context context) {
		String version = Setting.getVersionName(context);
		// App type 1, which is also the default when none is saved, publishes the real version
		// name; any other type forces "1.0.0".
		if (Setting.loadAppType() == 1) {
			AppConfigDP.V = version;
		} else {
			AppConfigDP.V = "1.0.0";
		}
	}

	public static String getVersionName(Context context) {
		String result = "";
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			result = info.versionName;
			// A null or empty versionName yields "", and a lookup exception also leaves the result
			// as "".
			if (result == null || result.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
		}
		return result;
	}

	public static void setNetWorkType(Context context) {
		NetworkTypeEnum netWorkType = NetworkUtil.getNetworkType(context);
		// The current network type is detected and published to NetworkInfoDP for other code to
		// read.
		NetworkInfoDP.setNetworkType(netWorkType);
	}

	public static void saveAfterCalling(Boolean afterCalling) {
		SharedPreferences settings = mContext.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE);
		// commit writes synchronously, and its success flag is ignored; the other save methods
		// follow the same pattern.
		settings.edit().putBoolean("aftercalling", afterCalling).commit();
	}

	public static Boolean loadAfterCalling() {
		SharedPreferences settings = mContext.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE);
		return settings.getBoolean("aftercalling", false);
	}

	public static String getDefaultSpecialString(String string) {
		if (null != string && !string.equals("")) {
			// "&amp;" is decoded last so that "&amp;lt;" becomes the literal "&lt;" instead of
			// "<".
			string = string.replaceAll("&lt;", "<");
			string = string.replaceAll("&gt;", ">");
			string = string.replaceAll("&quot;", "\"");
			string = string.replaceAll("&apos;", "'");
			string = string.replaceAll("&amp;", "&");
		}
		return string;
	}

	public static String getSpecialString(String string) {
		if (null != string && !string.equals("")) {
			// "&" is escaped first so that the ampersands added by the later entity replacements
			// are not escaped a second time.
			string = string.replaceAll("&", "&amp;");
			string = string.replaceAll("<", "&lt;");
			string = string.replaceAll(">", "&gt;");
			string = string.replaceAll("\"", "&quot;");
			string = string.replaceAll("'", "&apos;");
			// Commas become full-width commas, and getDefaultSpecialString does not turn them
			// back.
			string = string.replaceAll(",", "，");
		}
		return string;
	}

	/**
	 * This value is produced by UTCCode.utc2Local and subtracted by UTCCode.getUTC and
	 * getCurrentUTC.
	 */
	public static void saveDistanceTime(Long distanceTime) {
		SharedPreferences settings = mContext.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE);
		settings.edit().putLong("distance_time", distanceTime).commit();
	}

	public static Long loadDistanceTime() {
		SharedPreferences settings = mContext.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE);
		return settings.getLong("distance_time", 0);
	}

	public static void saveWidth(int width) {
		SharedPreferences settings = mContext.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE);
		settings.edit().putInt("width", width).commit();
	}

	public static int loadWidth() {
		SharedPreferences settings = mContext.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE);
			return settings.getInt("width", 480);
	}
	public static void saveAppType(int appType) {
		SharedPreferences settings = mContext.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE);
		settings.edit().putInt("appType", appType).commit();
	}

	public static int loadAppType() {
		SharedPreferences settings = mContext.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE);
		return settings.getInt("appType", 1);
	}
	
	public static void saveHeight(int height) {
		SharedPreferences settings = mContext.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE);
		settings.edit().putInt("height", height).commit();
	}

	public static int loadHeight() {
		SharedPreferences settings = mContext.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE);
			return settings.getInt("height", 800);
	}

	public static boolean loadNetWorkStatu() {
		return NetworkUtil.getNetworkConnectionStatus(mContext);
	}

	public static void saveCalling(boolean calling) {
		SharedPreferences settings = mContext.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE);
		settings.edit().putBoolean("calling", calling).commit();
	}

	public static boolean loadCalling() {
		SharedPreferences settings = mContext.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE);
		return settings.getBoolean("calling", false);
	}

	public static String getPictureCategory(String name) {
		try {
			if (null == name || name.equals("")) {
				return null;
			}
			String category = "";
			// The extension is the text after the last dot: "a/b.c/pic.JPG" gives "JPG", and a
			// name with no dot gives "". A null or empty name, or any exception, gives null.
			int index = name.lastIndexOf(".");
			if (index != -1) {
				category = name.substring(index + 1);
			}
			return category;
		} catch (Exception e) {
			return null;
		}
	}

	// "0" for jpg/png and unknown types, "1" for gif, "2" for mp4
	public static String getSourceType(String url) {
		// Extensions are compared in lowercase, so "clip.MP4" gives "2" and "IMG.PNG" gives "0".
		String crsType = getPictureCategory(url);
		if (null != crsType && !crsType.equals("")
				&& (crsType.toLowerCase().equals("jpg") || crsType.toLowerCase().equals("png"))) {
			crsType = "0";
		} else if (null != crsType && !crsType.equals("") && crsType.toLowerCase().equals("gif")) {
			crsType = "1";
		} else if (null != crsType && !crsType.equals("") && crsType.toLowerCase().equals("mp4")) {
			crsType = "2";
		} else {
			crsType = "0";
		}
		return crsType;
	}

	public static String getNameFromUrl(String url) {
		// The name is the decimal String.hashCode of the URL, which can be negative; the URL must
		// be non-null.
		return String.valueOf(url.hashCode());
	}

	public static String getDownLoadAPKNameFromUrl(String url) {
		String filenameString = String.valueOf(url.hashCode());
		// The extension comes from getPictureCategory, so a URL with no dot produces a name ending
		// in ".".
		return filenameString + "." + getPictureCategory(url);
	}

	public static String getDownloadPath(String path, String url) {
		String filenameString = "";
		String savePath = "";
		// A null or empty URL returns "". Otherwise a missing trailing "/" is added, so path
		// "/x/img" and a hash of 987 give "/x/img/987".
		if (url != null && !url.equals("")) {
			filenameString = getNameFromUrl(url);
			savePath = path;
			if (savePath != null && !savePath.endsWith("/")) {
				savePath = savePath + "/";
			}
			savePath = savePath + filenameString;
		}
		return savePath;
	}

	/**
	 * These three helpers differ only in the FileManager folder that the hashed name is placed
	 * under.
	 */
	public static String getLocalHighPath(String url) {
		return getDownloadPath(FileManager.getDownLoadImagePath(), url);
	}

	public static String getLocalThumbPath(String url) {
		return getDownloadPath(FileManager.getVisitImagePath(), url);
	}

	public static String getLocalMUSICPath(String url) {
		return getDownloadPath(FileManager.getMusicFolderPath(), url);
	}

	public static void saveSystemDefaultUrl(String defaultSystemUrl){
		SharedPreferences settings = mContext.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE);
		settings.edit().putString("defaultSystemUrl", defaultSystemUrl).commit();
	}
	public static String loadSystemDefaultUrl(){
		SharedPreferences settings = mContext.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE);
		// Returns null when no URL has been saved.
		return settings.getString("defaultSystemUrl", null);
	}
}

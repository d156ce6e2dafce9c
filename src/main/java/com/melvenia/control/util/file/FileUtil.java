/*
 * Keeps small string values in per-key files under the app's cache folder, and trims a download
 * folder so a new file fits under a byte limit. saveData and loadData map a key to a file through
 * Setting.getNameFromUrl and use write and read, which wrap I/O failures in ErrorCodeException
 * with a ResultCode code. delSortedFiles reads its limit back through loadData under the
 * DEFAULT_FILE_SIZE key, so no trimming happens until that value has been saved.
 */
package com.melvenia.control.util.file;

import android.os.Environment;

import com.melvenia.control.exception.ErrorCodeException;
import com.melvenia.control.util.client.ResultCode;
import com.melvenia.control.util.client.Setting;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 缓存数据（SD 卡 CXDM/Cache 目录，文件名为键的 hash）及下载目录的空间管理
 */
public class FileUtil {

	/** 下载目录的空间上限（字节），由 RichScrnPersonLogic.init 设置 */
	static final String DEFAULT_FILE_SIZE = "DefaultFileSize";

	public static void saveData(String key, String value) throws ErrorCodeException {
		write(getCacheFile(key), value);
	}

	public static void saveData(String key, int value) throws ErrorCodeException {
		saveData(key, String.valueOf(value));
	}

	/**
	 * @return 保存的数据，没有保存过时为 null
	 */
	public static String loadData(String key) throws ErrorCodeException {
		return read(getCacheFile(key));
	}

	/**
	 * 同目录下重命名文件
	 */
	public static Boolean renameFile(String filePath, String newName) {
		File file = new File(filePath);
		// Gives false when the source file is missing or renameTo fails; the renamed file stays in
		// the same parent directory.
		return file.exists() && file.renameTo(new File(file.getParentFile(), newName));
	}

	/**
	 * 按最后使用时间删除下载目录中最久未用的文件，直到放得下 streamLength 字节
	 * 
	 * @return 空间足够为 true；未设置空间上限时不删除，为 true
	 */
	public static boolean delSortedFiles(long streamLength, String filePath) throws ErrorCodeException {
		String size = loadData(DEFAULT_FILE_SIZE);
		if (size == null || size.equals("")) {
			return true;
		}
		// A stored value that is not a decimal number makes parseLong throw NumberFormatException,
		// which this method does not catch.
		long maxSize = Long.parseLong(size.trim());
		File[] files = new File(filePath).listFiles();
		long total = 0;
		if (files != null) {
			// Ascending lastModified puts the least recently written files first, so they are the
			// first to be deleted.
			Arrays.sort(files, new Comparator<File>() {
				public int compare(File a, File b) {
					return Long.compare(a.lastModified(), b.lastModified());
				}
			});
			for (File f : files) {
				total += f.length();
			}
			// Example: limit 100, files of 30, 40 and 50 bytes from oldest to newest, streamLength
			// 20. 120+20 is over the limit, so the 30-byte file goes and total is 90; 110 is still
			// over, so the 40-byte file goes and total is 50; 70 fits, and the loop stops.
			for (int i = 0; i < files.length && total + streamLength > maxSize; i++) {
				total -= files[i].length();
				files[i].delete();
			}
		}
		// Gives false when deleting every file still leaves too little room, or when the folder
		// can't be listed and streamLength alone is over the limit.
		return total + streamLength <= maxSize;
	}

	static File getCacheFile(String key) {
		return getFile(FileManager.IS_CACHE_NAME, Setting.getNameFromUrl(key));
	}

	static File getFile(String folderName, String name) {
		File folder = new File(Environment.getExternalStorageDirectory(), FileManager.getAPPFolder()
				+ File.separator + folderName);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		return new File(folder, name);
	}

	static void write(File file, String value) throws ErrorCodeException {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// FileOutputStream truncates an existing file, and String.valueOf writes a null value
			// as the text "null".
			out.write(String.valueOf(value).getBytes("UTF-8"));
		} catch (Exception e) {
			throw error(ResultCode.WRITEFILEEXCEPTION, ResultCode.WRITEFILEEXCEPTIONMSG, e);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
			}
		}
	}

	static String read(File file) throws ErrorCodeException {
		if (!file.exists()) {
			return null;
		}
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// The bytes are gathered in full before UTF-8 decoding, so a multibyte character split
			// across two 1024-byte reads still decodes correctly.
			return out.toString("UTF-8");
		} catch (Exception e) {
			throw error(ResultCode.READFILEEXCEPTION, ResultCode.READFILEEXCEPTIONMSG, e);
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
			}
		}
	}

	static ErrorCodeException error(int code, String msg, Exception cause) {
		ErrorCodeException e = new ErrorCodeException(msg, cause);
		e.setErrorCode(code);
		return e;
	}
}

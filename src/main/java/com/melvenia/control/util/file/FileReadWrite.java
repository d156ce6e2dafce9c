/*
 * Stores and loads one setting value per key as a whole UTF-8 text file, resolving the key to a
 * file in the settings folder and leaving the I/O to FileUtil.
 */
package com.melvenia.control.util.file;

import com.melvenia.control.exception.ErrorCodeException;

import java.io.File;

/**
 * 按键名读写 SD 卡 CXDM/Setting 目录下的设置文件
 */
public class FileReadWrite {

	public void writeFile(String key, StringBuilder content) throws ErrorCodeException {
		// FileUtil.write replaces the file's earlier content instead of appending to it.
		FileUtil.write(getFile(key), content.toString());
	}

	/**
	 * @return 文件内容，文件不存在时为 null
	 */
	public String readFile(String key) throws ErrorCodeException {
		return FileUtil.read(getFile(key));
	}

	static File getFile(String key) {
		return FileUtil.getFile(FileManager.SETTING_FOLDER_NAME, key);
	}
}

/*
 * Turns text into pinyin without tone marks using pinyin4j, working one char at a time.
 */
package com.melvenia.control.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * 汉字转拼音（联系人按拼音排序用）
 */
public class HanziHelper {

	/**
	 * 汉字转为不带声调的拼音，多音字取第一个读音，其余字符原样保留
	 */
	public static String words2Pinyin(String words) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		StringBuilder sb = new StringBuilder();
		// Example: "中国abc" becomes "zhongguoabc". A char with readings adds only its first one,
		// with no separator, and every other char is copied. A null words throws
		// NullPointerException.
		for (char c : words.toCharArray()) {
			String[] pinyin = null;
			try {
				pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (Exception e) {
			}
			if (pinyin != null && pinyin.length > 0) {
				sb.append(pinyin[0]);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}

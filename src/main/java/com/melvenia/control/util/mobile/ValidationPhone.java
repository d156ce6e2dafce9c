/*
 * Checks a typed phone number and returns a list holding either "true" followed by the cleaned
 * number, or just "false". validation first normalises the text by removing separators, an
 * optional extension and some leading prefixes. validateNumber then routes by length to a single
 * regular-expression check for mobile and landline forms.
 */
package com.melvenia.control.util.mobile;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 
 * @功能:验证输入号码是否有效
 */
public class ValidationPhone {
	/**
	 * Accepts one separator (-, p, P, w or W) followed by 3 to 8 digits or a two-digit value from
	 * 21 to 99.
	 */
	private String extensionPattern = "^[-pPwW](\\d{3,8}|[3-9]\\d|2[1-9])$";
	/**
	 * Either 0, an area-code alternative, one of 2, 3, 5, 6 or 8, a non-zero digit and 5 or 6 more
	 * digits; or an optional 0, then 1, one of 3, 4, 5 or 8, and nine more digits.
	 */
	private String phonePattern = "^0((10|2[^6]|3[13457]\\d|39[^7]|4[23678]\\d|"
		+ "41[^03]|44[^08]|45[^0]|5[13456789]\\d|52[^0]|6[39]\\d|66[^1]|7[0124579]\\d|73[^23]|76[^5]|8[2357]\\d|81[^01459]|88[^1]|89[^09]|9[03459]\\d|"
		+ "91[^0]|97[^8])[23568][1-9](\\d{6}|\\d{5}))|0?1[3458]\\d{9}$";
	
	/**
	 * 功能:验证电话号码
	 * @param str:带测试的字符串
	 * return: List<String> 
	 */
	public List<String> validation(String str){
		// An empty list is returned if anything throws.
		List<String> mValidation = new ArrayList<String>();
		try{
			String s = normalizePhone(str);
			if(s == "false"){
				mValidation.add("false");
			} else{
				mValidation = validateNumber(s);
			}
		}catch(Exception e){
			
		}
		return mValidation;
	}
	
	/**
	 * 功能:规范化电话号码
	 * return: String 
	 */
	private String normalizePhone(String string){
		String str = "";
		int i;
		try{
			str = string.replace(" ", "");
			str = str.replace("(", "");
			str = str.replace(")", "");
			// The lookahead removes every '-' that has another after it, so "010-1234-5678"
			// becomes "0101234-5678".
			str = str.replaceAll("-(?=.*-)", "");// 只留最后一个"-"，它可能是分机号的分隔
			//判断分机号码
			if(str.lastIndexOf("-")>10 || 
			   str.lastIndexOf("p")>10 ||
			   str.lastIndexOf("P")>10 ||
			   str.lastIndexOf("w")>10 ||
			   str.lastIndexOf("W")>10){  
				// An extension is assumed only when a separator sits past index 10. The preference
				// order is W, w, P, p, then -, and the text from that separator must match
				// extensionPattern or the whole input is rejected.
				if(str.lastIndexOf("W")>10){  
					i = str.lastIndexOf("W");	
				} else if(str.lastIndexOf("w")>10){
					i = str.lastIndexOf("w");
				} else if(str.lastIndexOf("P")>10){
					i = str.lastIndexOf("P");
				} else if(str.lastIndexOf("p")>10){
					i = str.lastIndexOf("p");
				} else{
					i = str.lastIndexOf("-");
				}
			    boolean isExtensionPattern=matchesPattern(str.substring(i),extensionPattern);// 验证分机号
			    if(!isExtensionPattern){
					return "false";
			    } else{
			    	str = str.substring(0, i);
			    }	    
			}
			// Prefixes are stripped only when the string is longer than 11 characters, so an
			// 11-digit number starting with 86 is kept. Only the first matching prefix is removed.
			str = str.replace("-", "");
			//去除86、+86、12593、17951前缀
			if (str != null && !str.equals("") && str.length() > 11
					&& str.substring(0, 2).equals("86")) {
				str = str.substring(2);
			} else if (str != null && !str.equals("") && str.length() > 11
					&& str.substring(0, 3).equals("+86")) {
				str = str.substring(3);
			} else if (str != null && !str.equals("") && str.length() > 11
					&& str.substring(0, 5).equals("12593")) {
				str = str.substring(5);
			}else if (str != null && !str.equals("") && str.length() > 11
					&& str.substring(0, 5).equals("17951")) {
				str = str.substring(5);
		}
			
		}catch(Exception e){
			
		}

		return str;
	}
	
	/**
	 * 功能:验证电话号码
	 * @param str:带测试的字符串(不带分机号)
	 * return: List<String> 
	 */
	private List<String> validateNumber(String str){
		List<String> mValidation = new ArrayList<String>();
		try{
			// 11 characters are checked as they are. 12 characters must start with 0: a following
			// 1 marks a mobile number, whose leading 0 is dropped from the result; otherwise the
			// whole landline form is checked.
			if(str.length() == 11){
				if(isValidMobile(str)){
					mValidation.add("true");
					mValidation.add(str);
				}else{
					mValidation.add("false");
				}
			}else if(str.length() == 12){
				if(str.substring(0,1).equals("0")){
					if(str.substring(1,2).equals("1")){
						if(isValidMobile(str.substring(1, str.length()))){
							mValidation.add("true");
							mValidation.add(str.substring(1, str.length()));
						}else{
							mValidation.add("false");
						}
					}else{
						if(isValidMobile(str)){
							mValidation.add("true");
							mValidation.add(str);
						}else{
							mValidation.add("false");
						}
					}
				}else{
					mValidation.add("false");
				}
			}else{
				mValidation.add("false");
			}
		}catch(Exception e){
			
		}
		return mValidation;
	}
	
	/**
	 * 功能:验证电话号码格式(固话或手机)
	 * @param str:待测试字符串 
	 * return boolean 
	 */
	private  boolean isValidMobile(final String str) {
		if (str.length() != 11 && str.length() != 12) {
			return false;
		}
		return matchesPattern(str, phonePattern);
	}

	/**
	 * 功能:验证字符格式 
	 * @param str:带测试的字符串
	 * @param pattern:正则表达式 
	 * return boolean 
	 */
	private boolean matchesPattern(String str, String pattern) {
		// Compiles the pattern again on every call.
		return Pattern.compile(pattern).matcher(str).matches();
	}
}

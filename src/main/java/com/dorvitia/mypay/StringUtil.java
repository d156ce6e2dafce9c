/*
 * Extracts and rewrites marker-delimited text and splits comma lists. The extractors find an
 * anchor string, then the first opening marker after it, then the first closing marker after that;
 * the text between the two markers is returned, replaced or incremented. The list parsers take
 * only the pieces that end in a comma, strip their leading spaces and convert each one, so any
 * value after the last comma is dropped. A missing anchor or closing marker makes substring throw
 * StringIndexOutOfBoundsException.
 */
package com.dorvitia.mypay;

import java.util.Vector;

public class StringUtil {
	
	/**
	 * Replaces only the text between the markers. Trace: "a=1;mai{5}" with anchor mai, markers {
	 * and }, and content 9 gives n1=4, bfnStr "mai{", afbfstr "5}", afbfn=1, and so returns
	 * "a=1;mai{9}".
	 */
	public static String replace(String totalStr, String bjStr,String bfStr,String afStr,String rpconent) {
	        
		int n1 = totalStr.indexOf(bjStr);
		
		String beforeTotalStr = totalStr.substring(0, n1);
		String afterTotalStr = totalStr.substring(n1, totalStr.length());
		
		int bfn = afterTotalStr.indexOf(bfStr);
		
		String bfnStr = afterTotalStr.substring(0, bfStr.length() + bfn);
		
		String afbfstr = afterTotalStr.substring(bfStr.length() + bfn,
				afterTotalStr.length());
		int afbfn = afbfstr.indexOf(afStr);
		
		String rpc = afbfstr.substring(0, afbfn);
		rpc = rpconent;
		String afnstr = afbfstr.substring(afbfn, afbfstr.length());
		String str = beforeTotalStr + bfnStr + rpc + afnstr;
		return str;
	}
	
	
	
	/**
	 * Returns the text between the markers; with the inputs above it returns "5".
	 */
	public static String getStr(String totalStr, String bjStr,String bfStr,String afStr) {
        
		int n1 = totalStr.indexOf(bjStr);
		
		String beforeTotalStr = totalStr.substring(0, n1);
		String afterTotalStr = totalStr.substring(n1, totalStr.length());
		
		int bfn = afterTotalStr.indexOf(bfStr);
		
		String bfnStr = afterTotalStr.substring(0, bfStr.length() + bfn);
		
		String afbfstr = afterTotalStr.substring(bfStr.length() + bfn,
				afterTotalStr.length());
		int afbfn = afbfstr.indexOf(afStr);
		
		String rpc = afbfstr.substring(0, afbfn);
		return rpc;
	}
	
	
	
	
	/**
	 * Same as the four-argument form, with braces as the markers. The sample in main, "mai[] = {
	 * 100,200, 300, 150,};", yields " 100,200, 300, 150,". Only the first closing brace counts, so
	 * nested braces do not pair up.
	 */
	public static String getStr(String totalStr, String bjStr) {
        
		String bfStr = "{";
		String afStr = "}";
		int n1 = totalStr.indexOf(bjStr);
		
		String beforeTotalStr = totalStr.substring(0, n1);
		String afterTotalStr = totalStr.substring(n1, totalStr.length());
		
		int bfn = afterTotalStr.indexOf(bfStr);
		
		String bfnStr = afterTotalStr.substring(0, bfStr.length() + bfn);
		
		String afbfstr = afterTotalStr.substring(bfStr.length() + bfn,
				afterTotalStr.length());
		int afbfn = afbfstr.indexOf(afStr);
		
		String rpc = afbfstr.substring(0, afbfn);
		return rpc;
	}
	
	
	
	/**
	 * Keeps everything up to and including the first bfStr after the anchor, discards the rest and
	 * appends rpconent, which is also printed to standard output.
	 */
	public static String replace(String totalStr, String bjStr,String bfStr,String rpconent) {
	        
		int n1 = totalStr.indexOf(bjStr);
		
		String beforeTotalStr = totalStr.substring(0, n1);
		String afterTotalStr = totalStr.substring(n1, totalStr.length());
		
		int bfn = afterTotalStr.indexOf(bfStr);
		
		String bfnStr = afterTotalStr.substring(0, bfStr.length() + bfn);
		System.out.println(rpconent);
		String str = beforeTotalStr + bfnStr + rpconent;
		return str;
	}
	
	/**
	 * Increments the integer between the markers, so "vc{7}" with anchor vc becomes "vc{8}".
	 * Spaces or non-digits there throw NumberFormatException.
	 */
	public static String upVersioncode(String totalStr, String bjStr,String bfStr,String afStr) {
        
		int n1 = totalStr.indexOf(bjStr);
		
		String beforeTotalStr = totalStr.substring(0, n1);
		String afterTotalStr = totalStr.substring(n1, totalStr.length());
		
		int bfn = afterTotalStr.indexOf(bfStr);
		
		String bfnStr = afterTotalStr.substring(0, bfStr.length() + bfn);
		
		String afbfstr = afterTotalStr.substring(bfStr.length() + bfn,
				afterTotalStr.length());
		int afbfn = afbfstr.indexOf(afStr);
		
		String rpc = afbfstr.substring(0, afbfn);
		rpc = (Integer.valueOf(rpc) + 1) + "" ;
		String afnstr = afbfstr.substring(afbfn, afbfstr.length());
		String str = beforeTotalStr + bfnStr + rpc + afnstr;
		return str;
	}
	
	
	/**
	 * 解析string数字
	 * @param str
	 * @return
	 */
	public static int[] getInt(String str) {
		// " 100,200, 300, 150," gives [100, 200, 300, 150], but "1,2" gives only [1]. Trailing
		// spaces are kept, so a piece like "1 ," or an empty piece from ",," throws
		// NumberFormatException.
		String tmp = str;
		
		Vector<Integer> strc = new Vector<Integer>();
		int f = tmp.indexOf(",");

		
		while (f != -1) {
			String tmpnum = tmp.substring(0, f);
			
			
			for(int i = 0;i < tmpnum.length();i++){
				while(tmpnum.startsWith(" ")){
					tmpnum = tmpnum.substring(1);
				}
			}
			strc.add(Integer.valueOf(tmpnum));
			tmp = tmp.substring(tmp.indexOf(",") + 1);
			f = tmp.indexOf(",");

		}
		int strnum[] = new int[strc.size()];
		for (int i = 0; i < strnum.length; i++) {
			strnum[i] = strc.get(i);
		}
		return strnum;

	}
	/**
	 * 解析string数字
	 * @param str
	 * @return
	 */
	public static float[] getFloatArr(String str) {
		// Float.valueOf trims surrounding whitespace itself, so "1.5 ," parses here even though
		// the same kind of piece fails in getInt.
		String tmp = str;
		
		Vector<Float> strc = new Vector<Float>();
		int f = tmp.indexOf(",");

		
		while (f != -1) {
			String tmpnum = tmp.substring(0, f);
			
			
			for(int i = 0;i < tmpnum.length();i++){
				while(tmpnum.startsWith(" ")){
					tmpnum = tmpnum.substring(1);
				}
			}
			
			strc.add(Float.valueOf(tmpnum));
			tmp = tmp.substring(tmp.indexOf(",") + 1);
			f = tmp.indexOf(",");

		}
		float strnum[] = new float[strc.size()];
		for (int i = 0; i < strnum.length; i++) {
			strnum[i] = strc.get(i);
		}
		return strnum;

	}
	
	
	
	
	
	
	
	/**
	 * 解析string字符串
	 * @param str
	 * @return
	 */
	public static String[] getStr(String str) {
		// Pieces keep their trailing spaces, and ",," adds an empty string.
		String tmp = str;
		int f = tmp.indexOf(",");
		Vector<String> strc = new Vector<String>();

		while (f != -1) {
			String tmpnum = tmp.substring(0, f);
			for(int i = 0;i < tmpnum.length();i++){
				while(tmpnum.startsWith(" ")){
					tmpnum = tmpnum.substring(1);
				}
			}
			strc.add(tmpnum);
			tmp = tmp.substring(tmp.indexOf(",") + 1);
			f = tmp.indexOf(",");
		}
		String strnum[] = new String[strc.size()];
		for (int i = 0; i < strnum.length; i++) {
			strnum[i] = strc.get(i);
		}
		return strnum;

	}
	
	
	/**
	 * Prints 100, 200, 300 and 150 on separate lines.
	 */
	public static void main(String args[]){
		String aa = "mai[] = { 100,200, 300, 150,};";
		String ac = getStr(aa, "mai");
		String a[] = getStr(ac);
		for(int i = 0;i < a.length;i++){
			System.out.println(a[i]);
		}
	}

}

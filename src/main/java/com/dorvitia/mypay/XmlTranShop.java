/*
 * Holds the same key/value reader as the pay ID config, but reads extendsConfig/PayShopConfig.txt.
 * Each entry is a key, a comma, the value and a semicolon, decoded as GB2312. getInstance returns
 * the one shared instance, and init must store a Context first, since every lookup reopens the
 * whole asset through it. Three of the readers print a distinct marker string when the read fails,
 * so console output shows which lookup broke.
 */
package com.dorvitia.mypay;

import android.content.Context;
import android.text.format.Time;

import java.io.IOException;
import java.io.InputStream;

public class XmlTranShop {
	public static XmlTranShop instance;
	/**
	 * Shop settings file inside assets; only this path differs from the ID reader.
	 */
	String filename = "extendsConfig/PayShopConfig.txt";
	Context paraContext;

	public static XmlTranShop getInstance() {
		if (instance == null) {
			instance = new XmlTranShop();
		}
		return instance;
	}

	public void init(Context context) {
		paraContext = context;
	}

	public boolean isChange() {
		boolean isTOdateTime = false;
		try {
			InputStream inputStream = paraContext.getAssets().open(
					filename);
			// The asset size comes from available(), and the file is read into a buffer of that
			// size in one call.
			int i = inputStream.available();
			byte[] buffer = new byte[i];
			inputStream.read(buffer);
			inputStream.close();

			String text = new String(buffer, "GB2312");
			String strid = "change" + ",";
			int j = text.indexOf(strid);
			String temp = text.substring(j + strid.length(), text.length());
			int k = temp.indexOf(";");
			temp = temp.substring(0, k);
			// Exactly "1" means true; other text, or an IOException, leaves the flag false.
			if (temp.equals("1"))
				isTOdateTime = true;
		} catch (IOException e) {
			System.out.println("getString " + "11111111111" + " error");
			e.printStackTrace();
		}
		return isTOdateTime;
	}

	/**
	 * Compares today with the date entry MMDD, treating every month as 30 days: "1201" gives
	 * 12*30+1=361, so any day from December 1 on returns true; a year after the one in the
	 * condition returns true without the comparison.
	 */
	public boolean isToDate() {
		Time t = new Time();
		t.setToNow(); // 取得系统时间
		int year = t.year;
		int month = t.month + 1; // 于android.text.format.Time中month的取值为0-11
		int date = t.monthDay;
		// getString is called twice here, so the file is read twice; an entry shorter than four
		// characters throws from substring.
		int auo = Integer.valueOf(getString("date").substring(0, 2));
		int tod = Integer.valueOf(getString("date").substring(2, 4));
		System.out.println("----month:" + month + "----day:" + date);
		System.out.println("----tomonth:" + auo + "----today:" + tod);
		System.out.println("nowTime:" + (month * 30 + date) + "toTime"
				+ (auo * 30 + tod));
		if (year > 2016 || month * 30 + date >= auo * 30 + tod) {
			return true;
		} else {
			return false;
		}

	}

	public String getString(String id) {
		String result = null;
		try {
			InputStream inputStream = paraContext.getAssets().open(
					filename);
			int i = inputStream.available();
			byte[] buffer = new byte[i];
			inputStream.read(buffer);
			inputStream.close();

			String text = new String(buffer, "GB2312");
			String s1 = id + ",";
			// The first place the key followed by a comma appears is used, even inside a longer
			// key.
			int j = text.indexOf(s1);
			String temp = text.substring(j + s1.length(), text.length());
			int k = temp.indexOf(";");
			// Returns the text up to the next semicolon, or null when the asset cannot be opened.
			result = temp.substring(0, k);
		} catch (IOException e) {
			System.out.println("getString  error");
			e.printStackTrace();
		}
		return result;
	}

	public String getAddDialog(int id) {
		String result = null;
		try {
			InputStream inputStream = paraContext.getAssets().open(
					filename);
			int i = inputStream.available();
			byte[] buffer = new byte[i];
			inputStream.read(buffer);
			inputStream.close();

			String text = new String(buffer, "GB2312");
			// Entry name is "dialog" followed by the number, so id 1 matches "dialog1,".
			String s1 = "dialog" + id + ",";
			int j = text.indexOf(s1);
			String temp = text.substring(j + s1.length(), text.length());
			int k = temp.indexOf(";");
			temp = temp.substring(0, k);
			result = temp;
		} catch (IOException e) {
			System.out.println("getString " + "2222222222" + " error");
			e.printStackTrace();
		}
		return result;
	}

	public int getTranId(int id) {

		try {
			InputStream inputStream = paraContext.getAssets().open(
					filename);
			int i = inputStream.available();
			byte[] buffer = new byte[i];
			inputStream.read(buffer);
			inputStream.close();

			String text = new String(buffer, "GB2312");
			// A value such as "id5,2001;" makes id 5 return 2001; on a read failure the argument
			// is returned unchanged.
			String s1 = "id" + id + ",";
			int j = text.indexOf(s1);
			String temp = text.substring(j + s1.length(), text.length());
			int k = temp.indexOf(";");
			temp = temp.substring(0, k);
			id = Integer.valueOf(temp);
		} catch (IOException e) {
			System.out.println("getString " + "3333333333333" + " error");
			e.printStackTrace();
		}
		return id;
	}
}

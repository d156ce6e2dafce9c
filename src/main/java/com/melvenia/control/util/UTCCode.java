/*
 * Builds timestamp strings from the device clock and computes the stored clock offset that two of
 * them use. getUTC and getCurrentUTC subtract Setting.loadDistanceTime() from the current time.
 * utc2Local produces that offset by comparing a GMT-formatted string with the local clock. Because
 * the offset is read through Setting's stored context, Setting.initSetting must run before either
 * corrected method. The other methods format the uncorrected device time in the default time zone.
 */
package com.melvenia.control.util;

import android.annotation.SuppressLint;

import com.melvenia.control.util.client.Setting;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class UTCCode{
	@SuppressLint("SimpleDateFormat")
	public static String getUTC() {
		// Subtracting the saved offset moves the device time toward the reference clock. For
		// example, a device that runs 5000 ms fast has an offset of 5000, so the two cancel.
		Date time = new Date(System.currentTimeMillis() - Setting.loadDistanceTime());
		
		SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z",Locale.ENGLISH); 
		// A zero-offset zone named "GMT" makes the pattern print GMT wall time with "GMT" as the
		// zone text, matching what utc2Local parses.
		sdf.setTimeZone(new SimpleTimeZone(0, "GMT"));
		return sdf.format(time);
    }
	@SuppressLint("SimpleDateFormat")
	public static String getCurrentUTC() {
		Date time = new Date(System.currentTimeMillis() - Setting.loadDistanceTime());
		// There is no zone override here, so the corrected instant is printed in the device's
		// default time zone rather than in GMT.
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
		return dateformat.format(time);
	}
	
	@SuppressLint("SimpleDateFormat")
	public static String getCurrentWeekOfDate() {
		 Date dt = new Date();  
		 Calendar cal = Calendar.getInstance();  
		 cal.setTime(dt);  
		 // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the result runs from "0" for
		 // Sunday to "6" for Saturday.
		 int w = cal.get(Calendar.DAY_OF_WEEK) - 1;  
		 if (w < 0)  
			 w = 0;  
		 return String.valueOf(w);  
    } 
	
	@SuppressLint("SimpleDateFormat")
	public static String getCurrentTime() {
		SimpleDateFormat dateformat = new SimpleDateFormat("HHmmss", Locale.getDefault());
		return dateformat.format(new Date());
	}
	
	@SuppressLint("SimpleDateFormat")
	public static String getCurrentDate() {
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		return dateformat.format(new Date());
	}

	@SuppressLint("SimpleDateFormat")
	public static String getDateTime() {
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
		return dateformat.format(new Date());
	}
	@SuppressLint("SimpleDateFormat")
	public static String getDateFormat(Date date) {
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		return dateformat.format(date);
	}
	@SuppressLint("SimpleDateFormat")
	public static Long utc2Local(String gmt) {
		Long distanceTime = 0l;
		DateFormat utcFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z",Locale.ENGLISH);
		utcFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		try {
			Date time = utcFormat.parse(gmt);
			Long currentTime = System.currentTimeMillis();
			// The current time is truncated to whole seconds because the parsed string carries
			// only seconds; for example, 12345 ms becomes 12000.
			currentTime = currentTime - currentTime%1000;
			// The offset is positive when the device clock is ahead of the parsed time.
			distanceTime = currentTime-time.getTime();
		} catch (ParseException e) {
			// On a parse failure the method returns 0, which means no correction is applied.
			e.printStackTrace();
		}
		return distanceTime;
	}

}

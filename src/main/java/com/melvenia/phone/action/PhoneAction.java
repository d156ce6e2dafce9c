/*
 * Looks up the device contact behind a phone number and returns a ContactInfo with name, photo and
 * number filled in. getContactByNumber is the entry point. It handles empty and placeholder input
 * and three fixed short numbers itself, normalizes any other number with normalizeNumber, and
 * passes the result to getContactByPhone, which queries the contacts provider. Each method builds
 * a fresh ContactInfo, so nothing is shared between calls.
 */
package com.melvenia.phone.action;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import com.melvenia.control.bean.ContactInfo;

import java.io.IOException;
import java.io.InputStream;

public class PhoneAction {
	public static String TAG = "PhoneAction";

	/**
	 * 根据号码查询联系人信息
	 * 
	 * @param context
	 * @param phoneNum
	 * @return
	 */
	public static ContactInfo getContactByPhone(Context context,
			String phoneNum) {
		ContactInfo mContactInfo = new ContactInfo();
		String seletion;
		String[] selectionArgs;
		// Numbers of seven or more characters are matched as a suffix of the stored number ('%' +
		// number), so a stored entry with extra leading digits still matches; shorter numbers must
		// match exactly. In both cases spaces, hyphens and the two characters given as hex
		// literals are first removed from the stored value.
		if (phoneNum != null && phoneNum.length() >= 7) {
			seletion = " replace(replace(replace(replace(data1,' ',''),'-',''),x'28',''),x'29','') like ? ";
			selectionArgs = new String[] { "%" + phoneNum };
		} else {
			seletion = " replace(replace(replace(replace(data1,' ',''),'-',''),x'28',''),x'29','')= ? ";
			selectionArgs = new String[] { String.valueOf(phoneNum) };
		}
		// Column order matters: the loop reads the name at index 0, the contact id at 1 and the
		// photo id at 2.
		String[] projection = { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
				ContactsContract.CommonDataKinds.Phone.PHOTO_ID };
		ContentResolver resolver = context.getContentResolver();
		// 获得Cursor
		Cursor intellCursor = resolver.query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, seletion, selectionArgs,
				null);
		// 判断是否有数据，更具号码查询
		if (intellCursor != null && intellCursor.getCount() > 0) {
			// Only the first matching row is used; the break at the end of the body ends the loop
			// after one pass.
			while (intellCursor.moveToNext()) {
				mContactInfo.contactname = intellCursor.getString(0);
				long photoid = intellCursor.getLong(2);
				// A photo id of zero or less means the contact has no photo, so photoBit keeps its
				// default.
				if (photoid > 0) {
					// 获得uri
					Uri uri = ContentUris.withAppendedId(
							ContactsContract.Contacts.CONTENT_URI, intellCursor.getLong(1));
					// 打开uri标示的图片
					InputStream input = ContactsContract.Contacts
							.openContactPhotoInputStream(context.getContentResolver(), uri);
					mContactInfo.photoBit = BitmapFactory.decodeStream(input);
					if (input != null) {
						try {
							input.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				break;
			}
			intellCursor.close();
		} else if (intellCursor != null) {
			intellCursor.close();
		}
		// 如果联系人姓名为空设置成陌生号码
		if (mContactInfo.contactname == null
				|| mContactInfo.contactname != null
				&& mContactInfo.contactname.equals("")) {
			mContactInfo.contactname = "陌生号码";
		}
		return mContactInfo;
	}

	/**
	 * 通过电话号码得到联系人信息
	 * 
	 * @param phoneNum
	 * @param context
	 * @return
	 */
	public static ContactInfo getContactByNumber(String phoneNum,
			Context context) {
		ContactInfo mContactInfo = new ContactInfo();
		if (phoneNum == null || phoneNum.equals("") || phoneNum.equals("未知号码")) {
			mContactInfo.contactname = "未知号码";
			mContactInfo.contactnum = "未知号码";
			mContactInfo.photoBit = null;
		} else {
			try {
				// 先过滤常用服务号码
				if (phoneNum.equals("10086") || phoneNum.equals("10000")
						|| phoneNum.equals("10010")) {
					mContactInfo.contactname = phoneNum;
					mContactInfo.contactnum = phoneNum;
					mContactInfo.photoBit = null;
				} else {
					String normalizedPhoneNum = normalizeNumber(phoneNum);
					mContactInfo = getContactByPhone(context,
							normalizedPhoneNum);
					// getContactByPhone returns a new object that sets only the name and photo, so
					// the number is filled in afterwards.
					mContactInfo.contactnum = normalizedPhoneNum;
				}
			} catch (Exception e) {
				e.printStackTrace();
				mContactInfo.contactname = "陌生号码";
				mContactInfo.contactnum = normalizeNumber(phoneNum);
			}
		}
		return mContactInfo;
	}

	/**
	 * 
	 * 归一化号码
	 */
	public static String normalizeNumber(String number) {
		// Only numbers longer than 11 characters are trimmed, which also guarantees the substring
		// calls have enough characters. Example: "86" followed by 11 digits is 13 characters, the
		// first branch matches and the 11 digits are returned; for a number starting "+86",
		// substring(0, 2) is "+8", so the second branch strips three characters instead.
		if (number == null || number.equals("")) {
			return number;
		} else if (number.length() > 11
				&& number.substring(0, 2).equals("86")) {
			return number.substring(2);
		} else if (number.length() > 11
				&& number.substring(0, 3).equals("+86")) {
			return number.substring(3);
		} else if (number.length() > 11
				&& number.substring(0, 5).equals("12593")) {
			return number.substring(5);
		} else if (number.length() > 11
				&& number.substring(0, 5).equals("17951")) {
			return number.substring(5);
		} else {
			return number;
		}
	}


}

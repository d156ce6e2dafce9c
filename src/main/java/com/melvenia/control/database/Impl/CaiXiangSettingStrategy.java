/*
 * Stores and loads the single CaiXiangSetting object as a row of the caixiang_setting table.
 * objectToValues builds the full row for insert and encrypts phone_num, password, username and
 * signname; getEntity reverses that by decrypting the same four columns. Unlike the showing
 * strategies, getEntity returns null for a null or empty cursor, and getSafeEntity always returns
 * null.
 */
package com.melvenia.control.database.Impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.melvenia.control.bean.CaiXiangSetting;
import com.melvenia.control.database.ISettingDBStrategy;
import com.melvenia.control.util.encry.SecretUtils;

public class CaiXiangSettingStrategy extends ISettingDBStrategy<CaiXiangSetting>{
	private final String  tableName="caixiang_setting";
	/**
	 * Several column names differ from the bean properties they hold: isfirst holds
	 * isFirstTimeEnter, truck holds tryLuck, isOpenTextTrim holds textTrim and diypath holds
	 * diyPath. These pairs must stay matched in both objectToValues and getEntity.
	 */
	private final String[] columns={"isfirst",
								"afterCalling",
								"contactui",
								"savelogin",
								"galleryguide",
								"isUpdateContact",
								"showRing",
								"mode",
								"phone_num",
								"password",
								"isMatch",
								"updatemode",
								"loginmode",
								"guidemask",
								"showstyle",
								"username",
								"signname",
								"member",
								"trimMember",
								"diypath",
								"truck",
								"shortbind",
								"woyaoxiu",
								"sendcaiman",
								"defaultSystemUrl",
								"defaultSystemContentID",
								"defaultUrl",
								"isOpenTextTrim",
								"serverAddress",
								"clientid",
								"clientKey"};
		public CaiXiangSettingStrategy(Context context) {
			super(context);
			// The private fields shadow the inherited ones, so they are copied through super to
			// take effect.
			super.tableName=tableName;
			super.columns=columns;
		}
		@Override
		protected boolean insert(CaiXiangSetting t) {
			// A null setting returns false without touching the database. Otherwise only a result
			// above zero counts as a successful insert.
			if( t!=null){
				 ContentValues cv = objectToValues(t);
				long result = db.insert(cv, tableName);
				if(result > 0){
					return true;
				}else{
					return false;
				}
			}else{
				return false;
			}
		
		}
		 /**
		  * This is public, so the same row can be built outside insert. Every listed column is
		  * put, and the four credential or identity columns are encrypted before they are stored.
		  */
		 public ContentValues objectToValues(CaiXiangSetting t) {
			ContentValues cv = new ContentValues();
	    	cv.put("isfirst",t.getIsFirstTimeEnter());
	    	cv.put("afterCalling",t.getAfterCalling());
	    	cv.put("contactui",t.getContactui());
	    	cv.put("savelogin",t.getSavelogin());
	    	cv.put("galleryguide",t.getGalleryguide());
	    	cv.put("isUpdateContact",t.getIsUpdateContact());
	    	cv.put("showRing",t.getShowRing());
	    	cv.put("mode",t.getMode());
	    	cv.put("phone_num",SecretUtils.encryptMode(t.getPhone_num()));
	    	cv.put("password", SecretUtils.encryptMode(t.getPassword()));
	    	cv.put("isMatch",t.getIsMatch());
	    	cv.put("updatemode",t.getUpdatemode());
	    	cv.put("loginmode",t.getLoginmode());
	    	cv.put("guidemask",t.getGuidemask());
	    	cv.put("showstyle",t.getShowstyle());
	    	cv.put("username",SecretUtils.encryptMode(t.getUsername()));
	    	cv.put("signname", SecretUtils.encryptMode(t.getSignname()));
	    	cv.put("member",t.getMember());
	    	cv.put("trimMember",t.getTrimMember());
	    	cv.put("diypath",t.getDiyPath());
	    	cv.put("truck",t.getTryLuck());
	    	cv.put("shortbind", t.getShortbind());
	    	cv.put("woyaoxiu", t.getWoyaoxiu());
	    	cv.put("sendcaiman", t.getSendcaiman());
	    	cv.put("defaultSystemUrl", t.getDefaultSystemUrl());
	    	cv.put("defaultSystemContentID", t.getDefaultSystemContentID());
	    	cv.put("defaultUrl", t.getDefaultUrl());
	    	cv.put("isOpenTextTrim", t.getTextTrim());
	    	cv.put("serverAddress", t.getServerAddress());
	    	cv.put("clientid", t.getClientid());
	    	cv.put("clientKey", t.getClientKey());
	    	
	    	return cv;
		}
		/**
		 * Reads the cursor's current row, so the caller must position it first. A null cursor, an
		 * empty cursor or any exception (such as a missing column) returns null, so callers must
		 * check for null before using the result.
		 */
		@Override
		protected CaiXiangSetting getEntity(Cursor cursor) {
			CaiXiangSetting mCaiXiangSetting=new CaiXiangSetting();
			try {
				if (cursor!=null) {
					
					if(cursor.getCount()>0){
						mCaiXiangSetting.setIsFirstTimeEnter(cursor.getString(cursor.getColumnIndexOrThrow("isfirst")));
						mCaiXiangSetting.setAfterCalling(cursor.getString(cursor.getColumnIndexOrThrow("afterCalling")));
						mCaiXiangSetting.setContactui(cursor.getString(cursor.getColumnIndexOrThrow("contactui")));
						mCaiXiangSetting.setSavelogin(cursor.getString(cursor.getColumnIndexOrThrow("savelogin")));
						mCaiXiangSetting.setGalleryguide(cursor.getString(cursor.getColumnIndexOrThrow("galleryguide")));
						mCaiXiangSetting.setIsUpdateContact(cursor.getString(cursor.getColumnIndexOrThrow("isUpdateContact")));
						mCaiXiangSetting.setShowRing(cursor.getString(cursor.getColumnIndexOrThrow("showRing")));
						mCaiXiangSetting.setMode(cursor.getString(cursor.getColumnIndexOrThrow("mode")));
						// Decrypts exactly the four columns that objectToValues encrypted:
						// phone_num, password, username and signname.
						mCaiXiangSetting.setPhone_num(SecretUtils.decryptMode(cursor.getString(cursor.getColumnIndexOrThrow("phone_num"))));
						mCaiXiangSetting.setPassword(SecretUtils.decryptMode(cursor.getString(cursor.getColumnIndexOrThrow("password"))));
						mCaiXiangSetting.setIsMatch(cursor.getString(cursor.getColumnIndexOrThrow("isMatch")));
						mCaiXiangSetting.setUpdatemode(cursor.getString(cursor.getColumnIndexOrThrow("updatemode")));
						mCaiXiangSetting.setLoginmode(cursor.getString(cursor.getColumnIndexOrThrow("loginmode")));
						mCaiXiangSetting.setGuidemask(cursor.getString(cursor.getColumnIndexOrThrow("guidemask")));
						mCaiXiangSetting.setShowstyle(cursor.getString(cursor.getColumnIndexOrThrow("showstyle")));
						mCaiXiangSetting.setUsername(SecretUtils.decryptMode(cursor.getString(cursor.getColumnIndexOrThrow("username"))));
						mCaiXiangSetting.setSignname(SecretUtils.decryptMode(cursor.getString(cursor.getColumnIndexOrThrow("signname"))));
						mCaiXiangSetting.setMember(cursor.getString(cursor.getColumnIndexOrThrow("member")));
						mCaiXiangSetting.setTrimMember(cursor.getString(cursor.getColumnIndexOrThrow("trimMember")));
						mCaiXiangSetting.setDiyPath(cursor.getString(cursor.getColumnIndexOrThrow("diypath")));
						mCaiXiangSetting.setTryLuck(cursor.getString(cursor.getColumnIndexOrThrow("truck")));
						mCaiXiangSetting.setShortbind(cursor.getString(cursor.getColumnIndexOrThrow("shortbind")));
						mCaiXiangSetting.setWoyaoxiu(cursor.getString(cursor.getColumnIndexOrThrow("woyaoxiu")));
						mCaiXiangSetting.setSendcaiman(cursor.getString(cursor.getColumnIndexOrThrow("sendcaiman")));
						mCaiXiangSetting.setDefaultSystemContentID(cursor.getString(cursor.getColumnIndexOrThrow("defaultSystemContentID")));
						mCaiXiangSetting.setDefaultSystemUrl(cursor.getString(cursor.getColumnIndexOrThrow("defaultSystemUrl")));
						mCaiXiangSetting.setDefaultUrl(cursor.getString(cursor.getColumnIndexOrThrow("defaultUrl")));
						mCaiXiangSetting.setTextTrim(cursor.getString(cursor.getColumnIndexOrThrow("isOpenTextTrim")));
						mCaiXiangSetting.setServerAddress(cursor.getString(cursor.getColumnIndexOrThrow("serverAddress")));
						mCaiXiangSetting.setClientid(cursor.getString(cursor.getColumnIndexOrThrow("clientid")));
						mCaiXiangSetting.setClientKey(cursor.getString(cursor.getColumnIndexOrThrow("clientKey")));
					
					}else{
						return null;
					}
				}else{
					return null;
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				return null;
		
			}
			return mCaiXiangSetting;
		}
		/**
		 * Always returns null, so this table has no way to read rows undecrypted.
		 */
		@Override
		protected CaiXiangSetting getSafeEntity(Cursor cursor) {
			return null;
		}

}

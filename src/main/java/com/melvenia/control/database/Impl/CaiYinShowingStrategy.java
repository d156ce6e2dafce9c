/*
 * Maps rows of the caiyin_showing table to CaiYinShowingObject and back. insert encrypts uid,
 * missdn and greeting with SecretUtils and stores the scheduling fields as given: priority, date
 * type, week, start and end dates and times, and timing. Both read methods apply the same mapping
 * and the same decryption of those three fields. autoid and last_time appear in the column list,
 * but neither is written or read here.
 */
package com.melvenia.control.database.Impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.melvenia.control.bean.CaiYinShowingObject;
import com.melvenia.control.database.IDBStrategy;
import com.melvenia.control.util.encry.SecretUtils;

/**
 *	正在播放彩印数据库操作方法
 */
public class CaiYinShowingStrategy extends IDBStrategy<CaiYinShowingObject>{

	/**
	 * The base constructor runs before tableName and columns are set. The private fields hide the
	 * base fields of the same names, so the values are copied into super explicitly.
	 */
	public CaiYinShowingStrategy(Context context) {
		super(context);
		tableName = "caiyin_showing";
		columns = new String[]{"autoid", "uid", "missdn", "cid", "priority", "settingId", 
				"dateType", "settingWeek", "settingStartDate", "settingEndDate", "settingStartTime",
				"settingEndTime", "timing", "greeting", "url", "posterUrl", "last_time"};
		super.tableName = tableName;
		super.columns = columns;
	}

	private final String tableName ;
	
	private final String[] columns;

	@Override
	protected boolean insert(CaiYinShowingObject t) {
		// A null object writes nothing and returns false. A non-null one returns true only when
		// db.insert gives a positive result.
		if(t!=null){
			ContentValues cv = new ContentValues();
            // uid, missdn and greeting are written through encryptMode, and both read methods pass
            // the same three through decryptMode.
            cv.put("uid", SecretUtils.encryptMode(t.getUid()));
            cv.put("missdn", SecretUtils.encryptMode(t.getMissdn()));
            cv.put("cid", t.getCid());
            cv.put("priority",t.getPriority());
            cv.put("settingId",t.getSettingId());
            cv.put("dateType",t.getDateType());
            cv.put("settingWeek",t.getSettingWeek());
            cv.put("settingStartDate",t.getSettingStartDate());
            cv.put("settingEndDate",t.getSettingEndDate());
            cv.put("settingStartTime",t.getSettingStartTime());
            cv.put("settingEndTime",t.getSettingEndTime());            
            cv.put("timing",t.getTiming());
            cv.put("greeting",SecretUtils.encryptMode(t.getGreeting()));
            cv.put("url",t.getUrl());
            cv.put("posterUrl",t.getPosterUrl());             
            // The row goes into the table by this literal name, which must stay equal to tableName
            // set in the constructor.
            long result = db.insert(cv,"caiyin_showing");
            if(result > 0){
            	return true;
            }
		}
		return false;
	}

	/**
	 * Reads the row at the cursor's current position, which the caller must already have set;
	 * getCount only rejects an empty result. A null or empty cursor gives a blank object, while an
	 * exception such as a missing column gives null.
	 */
	@Override
	protected CaiYinShowingObject getEntity(Cursor cursor) {
		// The object is created before the checks, so a null or empty cursor still returns a
		// non-null instance.
		CaiYinShowingObject sinceShow = new CaiYinShowingObject();
        if (cursor != null) {
            try {
                if(cursor.getCount() > 0){
                	sinceShow.setUid(SecretUtils.decryptMode(cursor.getString(cursor.getColumnIndexOrThrow("uid"))));
                	sinceShow.setMissdn(SecretUtils.decryptMode(cursor.getString(cursor.getColumnIndexOrThrow("missdn"))));
                	sinceShow.setCid(cursor.getString(cursor.getColumnIndexOrThrow("cid")));
                	sinceShow.setPriority(cursor.getString(cursor.getColumnIndexOrThrow("priority")));
                	sinceShow.setSettingId(cursor.getString(cursor.getColumnIndexOrThrow("settingId")));
                	sinceShow.setDateType(cursor.getString(cursor.getColumnIndexOrThrow("dateType")));
                	sinceShow.setSettingWeek(cursor.getString(cursor.getColumnIndexOrThrow("settingWeek")));
                	sinceShow.setSettingStartDate(cursor.getString(cursor.getColumnIndexOrThrow("settingStartDate")));
                	sinceShow.setSettingEndDate(cursor.getString(cursor.getColumnIndexOrThrow("settingEndDate")));
                	sinceShow.setSettingStartTime(cursor.getString(cursor.getColumnIndexOrThrow("settingStartTime")));
                	sinceShow.setSettingEndTime(cursor.getString(cursor.getColumnIndexOrThrow("settingEndTime")));
                	sinceShow.setTiming(cursor.getString(cursor.getColumnIndexOrThrow("timing")));
                	sinceShow.setGreeting(SecretUtils.decryptMode(cursor.getString(cursor.getColumnIndexOrThrow("greeting"))));
                	sinceShow.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                	sinceShow.setPosterUrl(cursor.getString(cursor.getColumnIndexOrThrow("posterUrl")));    
                }
            } catch (Exception e) {
                e.printStackTrace();
                sinceShow = null;
            }
        }
        return sinceShow;
	}

	
	/**
	 * Uses exactly the same mapping as getEntity, including the decryption of uid, missdn and
	 * greeting, with the same outcomes for null cursors, empty cursors and exceptions.
	 */
	@Override
	protected CaiYinShowingObject getSafeEntity(Cursor cursor) {
		CaiYinShowingObject sinceShow = new CaiYinShowingObject();
        if (cursor != null) {
            try {
                if(cursor.getCount() > 0){
                	sinceShow.setUid(SecretUtils.decryptMode(cursor.getString(cursor.getColumnIndexOrThrow("uid"))));
                	sinceShow.setMissdn(SecretUtils.decryptMode(cursor.getString(cursor.getColumnIndexOrThrow("missdn"))));
                	sinceShow.setCid(cursor.getString(cursor.getColumnIndexOrThrow("cid")));
                	sinceShow.setPriority(cursor.getString(cursor.getColumnIndexOrThrow("priority")));
                	sinceShow.setSettingId(cursor.getString(cursor.getColumnIndexOrThrow("settingId")));
                	sinceShow.setDateType(cursor.getString(cursor.getColumnIndexOrThrow("dateType")));
                	sinceShow.setSettingWeek(cursor.getString(cursor.getColumnIndexOrThrow("settingWeek")));
                	sinceShow.setSettingStartDate(cursor.getString(cursor.getColumnIndexOrThrow("settingStartDate")));
                	sinceShow.setSettingEndDate(cursor.getString(cursor.getColumnIndexOrThrow("settingEndDate")));
                	sinceShow.setSettingStartTime(cursor.getString(cursor.getColumnIndexOrThrow("settingStartTime")));
                	sinceShow.setSettingEndTime(cursor.getString(cursor.getColumnIndexOrThrow("settingEndTime")));
                	sinceShow.setTiming(cursor.getString(cursor.getColumnIndexOrThrow("timing")));
                	sinceShow.setGreeting(SecretUtils.decryptMode(cursor.getString(cursor.getColumnIndexOrThrow("greeting"))));
                	sinceShow.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                	sinceShow.setPosterUrl(cursor.getString(cursor.getColumnIndexOrThrow("posterUrl")));   
                }
            } catch (Exception e) {
                e.printStackTrace();
                sinceShow = null;
            }
        }
        return sinceShow;
	}

}

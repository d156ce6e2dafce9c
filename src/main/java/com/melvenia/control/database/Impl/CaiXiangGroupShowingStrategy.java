/*
 * Maps a CaiXiangShowingObject to and from rows of the caixiang_groupshow table through the base
 * class's db handle and cursor reads. The constructor hands the table name and column list to the
 * base class, and insert and the two readers all use those column names. insert encrypts missdn,
 * greeting, uid and description with SecretUtils before storing them. getEntity decrypts those
 * four when reading, while getSafeEntity returns them exactly as stored.
 */
package com.melvenia.control.database.Impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.melvenia.control.bean.CaiXiangShowingObject;
import com.melvenia.control.database.IDBStrategy;
import com.melvenia.control.util.encry.SecretUtils;

/**
 * 群组彩像展示数据表的存取策略
 */
public class CaiXiangGroupShowingStrategy extends IDBStrategy<CaiXiangShowingObject> {

private final String  tableName="caixiang_groupshow";
/**
 * Unlike caixiang_showing, this list has no autoid and adds gid, description, iscurrent and isgif,
 * which match what insert writes.
 */
private final String[] columns={"missdn","cid",
        "gid",
        "set_date","guo_qi_date", "greeting",
        "url",
        "start_time","end_time",
        "show_method",
        "uid","thum_url","description","iscurrent","isgif"};
	public CaiXiangGroupShowingStrategy(Context context) {
		super(context);
		// The private fields shadow the base class fields of the same name, so they must be
		// assigned through super. Without these two lines the base class keeps its own values for
		// them.
		super.tableName=tableName;
		super.columns=columns;
		
	}
    //保存caixiang信息
	@Override
	protected boolean insert(CaiXiangShowingObject t) {
		if(t!=null){
			ContentValues cv=new ContentValues();
			// Four fields (missdn, greeting, uid and description) pass through encryptMode.
			// getEntity must decrypt exactly these four, so adding an encrypted column means
			// changing insert, getEntity and getSafeEntity together.
			cv.put("missdn", SecretUtils.encryptMode(t.getMissdn()));
			cv.put("gid", t.getGid());
			cv.put("cid", t.getCid());
			cv.put("set_date", t.getSetDate());
			cv.put("guo_qi_date", t.getGuoQiDate());
			cv.put("greeting", SecretUtils.encryptMode(t.getGreeting()));
			cv.put("url",t.getUrl() );
			cv.put("start_time", t.getStart_time());
			cv.put("end_time", t.getEnd_time());
			cv.put("show_method", t.getShow_method());
			cv.put("uid", SecretUtils.encryptMode(t.getUid()));
			cv.put("thum_url", t.getThum_url());
			cv.put("description", SecretUtils.encryptMode(t.getDescription()));
			cv.put("iscurrent", t.getIscurrent());
			cv.put("isgif", t.getIsgif());
			long result = db.insert(cv, tableName);
			// Only a result above zero counts as success. A null object, or a result of zero or
			// below, gives false.
			if (result>0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads the cursor's current row without moving the cursor, so the caller must position it
	 * first. A null or empty cursor yields a new object with no fields set rather than null. Any
	 * exception, such as a missing column from getColumnIndexOrThrow or a failed decrypt, yields
	 * null.
	 */
	@Override
	protected CaiXiangShowingObject getEntity(Cursor cursor) {
		CaiXiangShowingObject sinceShow=new CaiXiangShowingObject();
		
		try {
			if (cursor!=null) {
				
				if(cursor.getCount()>0){
					sinceShow.setMissdn(SecretUtils.decryptMode(cursor.getString(cursor.getColumnIndexOrThrow("missdn"))));
					sinceShow.setGid(cursor.getString(cursor.getColumnIndexOrThrow("gid")));
					sinceShow.setCid(cursor.getString(cursor.getColumnIndexOrThrow("cid")));
					sinceShow.setSetDate(cursor.getString(cursor.getColumnIndexOrThrow("set_date")));
					sinceShow.setGuoQiDate(cursor.getString(cursor.getColumnIndexOrThrow("guo_qi_date")));
					sinceShow.setGreeting(SecretUtils.decryptMode(cursor.getString(cursor.getColumnIndexOrThrow("greeting"))));
					sinceShow.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
					sinceShow.setStart_time(cursor.getString(cursor.getColumnIndexOrThrow("start_time")));
					sinceShow.setEnd_time(cursor.getString(cursor.getColumnIndexOrThrow("end_time")));
					sinceShow.setShow_method(cursor.getString(cursor.getColumnIndexOrThrow("show_method")));
					sinceShow.setUid(SecretUtils.decryptMode(cursor.getString(cursor.getColumnIndexOrThrow("uid"))));
					sinceShow.setThum_url(cursor.getString(cursor.getColumnIndexOrThrow("thum_url")));
					sinceShow.setDescription(SecretUtils.decryptMode(cursor.getString(cursor.getColumnIndexOrThrow("description"))));
					sinceShow.setIscurrent(cursor.getString(cursor.getColumnIndexOrThrow("iscurrent")));
					sinceShow.setIsgif(cursor.getString(cursor.getColumnIndexOrThrow("isgif")));

				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			
			sinceShow= null;
		}
		return sinceShow;
	}
	/**
	 * Reads the same columns as getEntity with the same null and empty handling, but leaves
	 * missdn, greeting, uid and description in their stored encrypted form.
	 */
	@Override
	protected CaiXiangShowingObject getSafeEntity(Cursor cursor) {
		CaiXiangShowingObject sinceShow=new CaiXiangShowingObject();
		
		try {
			if (cursor!=null) {
				
				if(cursor.getCount()>0){
					sinceShow.setMissdn(cursor.getString(cursor.getColumnIndexOrThrow("missdn")));
					sinceShow.setGid(cursor.getString(cursor.getColumnIndexOrThrow("gid")));
					sinceShow.setCid(cursor.getString(cursor.getColumnIndexOrThrow("cid")));
					sinceShow.setSetDate(cursor.getString(cursor.getColumnIndexOrThrow("set_date")));
					sinceShow.setGuoQiDate(cursor.getString(cursor.getColumnIndexOrThrow("guo_qi_date")));
					sinceShow.setGreeting(cursor.getString(cursor.getColumnIndexOrThrow("greeting")));
					sinceShow.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
					sinceShow.setStart_time(cursor.getString(cursor.getColumnIndexOrThrow("start_time")));
					sinceShow.setEnd_time(cursor.getString(cursor.getColumnIndexOrThrow("end_time")));
					sinceShow.setShow_method(cursor.getString(cursor.getColumnIndexOrThrow("show_method")));
					sinceShow.setUid(cursor.getString(cursor.getColumnIndexOrThrow("uid")));
					sinceShow.setThum_url(cursor.getString(cursor.getColumnIndexOrThrow("thum_url")));
					sinceShow.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
					sinceShow.setIscurrent(cursor.getString(cursor.getColumnIndexOrThrow("iscurrent")));
					sinceShow.setIsgif(cursor.getString(cursor.getColumnIndexOrThrow("isgif")));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			
			sinceShow= null;
		}
		return sinceShow;
	}

}

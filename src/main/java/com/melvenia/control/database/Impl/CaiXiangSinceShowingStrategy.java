/*
 * Maps rows of the caixiang_sinceshow table to CaiXiangShowingObject and back, and moves a
 * current-item marker between rows. insert encrypts four personal fields with SecretUtils before
 * writing. getEntity decrypts them again, while getSafeEntity returns the stored text unchanged.
 * The marker is two columns set together: show_method 3 with iscurrent 1 marks the current row,
 * and 4 with 0 marks any other row. Each of the three update methods writes both columns at once.
 */
package com.melvenia.control.database.Impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.melvenia.control.bean.CaiXiangShowingObject;
import com.melvenia.control.database.IDBStrategy;
import com.melvenia.control.util.encry.SecretUtils;

/**
 *	已设彩像数据库操作方法
 */
public class CaiXiangSinceShowingStrategy extends IDBStrategy<CaiXiangShowingObject>{

	/**
	 * super(context) runs before these assignments, so the base constructor cannot see the table
	 * name or columns. The private fields below hide the base class's fields of the same names,
	 * which is why each value is copied into super explicitly.
	 */
	public CaiXiangSinceShowingStrategy(Context context) {
		super(context);
		tableName = "caixiang_sinceshow";
		columns = new String[]{"missdn", "cid", "set_date", "guo_qi_date", "greeting", "url", "start_time", "end_time", "show_method", "uid", "thum_url", "description", "iscurrent", "isgif"};
		super.tableName = tableName;
		super.columns = columns;
	}

	private final String tableName ;
	
	private final String[] columns;

	@Override
	protected boolean insert(CaiXiangShowingObject t) {
		// A null object writes nothing and returns false. Only missdn, greeting, uid and
		// description are encrypted, and getEntity must decrypt exactly these four for a round
		// trip to give back the original text.
		if(t!=null){
			ContentValues cv = new ContentValues();
            cv.put("missdn", SecretUtils.encryptMode(t.getMissdn()));
            cv.put("cid", t.getCid());
            cv.put("set_date",t.getSetDate());
            cv.put("guo_qi_date",t.getGuoQiDate());
            cv.put("greeting",SecretUtils.encryptMode(t.getGreeting()));
            cv.put("url",t.getUrl());
            cv.put("start_time",t.getStart_time());
            cv.put("end_time",t.getEnd_time());
            cv.put("show_method",t.getShow_method());
            cv.put("uid",SecretUtils.encryptMode(t.getUid()));
            cv.put("thum_url",t.getThum_url());
            cv.put("description",SecretUtils.encryptMode(t.getDescription()));
            cv.put("iscurrent",t.getIscurrent());
            cv.put("isgif",t.getIsgif());
            long result = db.insert(cv,"caixiang_sinceshow");
            // Only a positive result from db.insert counts as success; zero or a negative value
            // returns false.
            if(result > 0){
            	return true;
            }
		}
		return false;
	}

	/**
	 * Reads the row the cursor already points at; getCount only rejects an empty result and does
	 * not move the cursor. A null or empty cursor yields a blank object rather than null. Any
	 * exception, such as getColumnIndexOrThrow failing on a missing column, yields null, so
	 * callers must handle both outcomes.
	 */
	@Override
	protected CaiXiangShowingObject getEntity(Cursor cursor) {
		CaiXiangShowingObject sinceShow = new CaiXiangShowingObject();
        if (cursor != null) {
            try {
                if(cursor.getCount() > 0){
                	sinceShow.setMissdn(SecretUtils.decryptMode(cursor.getString(cursor.getColumnIndexOrThrow("missdn"))));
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
            } catch (Exception e) {
                e.printStackTrace();
                sinceShow = null;
            }
        }
        return sinceShow;
	}

	
	/**
	 * Uses the same column mapping as getEntity but with no decryption, so missdn, greeting, uid
	 * and description come back in their stored, encrypted form. Null cursors, empty cursors and
	 * exceptions are handled as in getEntity.
	 */
	@Override
	protected CaiXiangShowingObject getSafeEntity(Cursor cursor) {
		CaiXiangShowingObject sinceShow = new CaiXiangShowingObject();
        if (cursor != null) {
            try {
                if(cursor.getCount() > 0){
                	sinceShow.setMissdn(cursor.getString(cursor.getColumnIndexOrThrow("missdn")));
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
            } catch (Exception e) {
                e.printStackTrace();
                sinceShow = null;
            }
        }
        return sinceShow;
	}
	/**
	 * 根据cid更新彩像
	 * @param cid
	 */
	public void update(String cid) {
        // Demotes only the row for this cid that is currently shown (show_method 3); a row for
        // this cid in any other state is left as it is.
        ContentValues cv = new ContentValues();
        cv.put("show_method", "4");
        cv.put("iscurrent", "0");
        update(cv, "show_method=3 and cid=?", new String[]{cid});
	}

	/**
	 * 根据cid更新彩像
	 * @param cid
	 */
	public void updateCurrent(String cid) {
		// The demotion of every current row must run first, since running it afterwards would also
		// demote the row just promoted. The promote step matches show_method 4, which includes a
		// row for this cid that was current a moment earlier. Example: rows A (3,1) and B (4,0).
		// updateCurrent for B leaves A at (4,0) and B at (3,1). updateCurrent for A demotes A and
		// then sets it back to (3,1).
		db.excute("update caixiang_sinceshow set show_method=4 ,iscurrent=0 where show_method=3");
		ContentValues cv = new ContentValues();
		cv.put("show_method", "3");
		cv.put("iscurrent", "1");
		update(cv, "show_method=4 and cid=?", new String[]{cid});
	}
	
	/**
	 * 取消彩像
	 */
	public void updateCancelCurrent() {
		// Clears the marker from every current row without promoting another, so afterwards no row
		// has show_method 3.
		db.excute("update caixiang_sinceshow set show_method=4 ,iscurrent=0 where show_method=3");
	}

}

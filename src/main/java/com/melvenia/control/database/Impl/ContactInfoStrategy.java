/*
 * Maps rows of the contact_info table to ContactInfo and back, and offers targeted updates.
 * contactid, contactnum and defaultcontactnum are stored through SecretUtils.encryptMode. For that
 * reason every update keyed on contactid encrypts the key first, so it compares against the stored
 * form. getEntity decrypts those three fields, while getSafeEntity returns them as stored.
 */
package com.melvenia.control.database.Impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.melvenia.control.bean.ContactInfo;
import com.melvenia.control.database.IDBStrategy;
import com.melvenia.control.util.encry.SecretUtils;

public class ContactInfoStrategy extends IDBStrategy<ContactInfo>{

	/**
	 * The base constructor runs before these fields are set. The private fields hide the base
	 * ones, so the values are copied to super explicitly. set_time is in the column list but is
	 * only read here, never written.
	 */
	public ContactInfoStrategy(Context context) {
		super(context);
		tableName = "contact_info";
		columns = new String[]{"autoid", "contactnum", "contactname", "defaultcontactnum", "contactid", "statu", "type", "namepinyin", "photouri", "shortnum", "set_time"};
		super.tableName = tableName;
		super.columns = columns;
	}

	private final String tableName ;
	
	private final String[] columns;
	
	@Override
	protected boolean insert(ContactInfo t) {
		// A null object writes nothing and returns false; success needs a positive result from
		// db.insert. autoid and set_time are not put here.
		if(t!=null){
			ContentValues cv = new ContentValues();
            cv.put("contactid", SecretUtils.encryptMode(t.contactid));
            cv.put("contactnum", SecretUtils.encryptMode(t.contactnum));
            cv.put("contactname",t.contactname);
            cv.put("statu",t.statu);
            //加密defaultcontactnum
            cv.put("defaultcontactnum",SecretUtils.encryptMode(t.defaultcontactnum));
            cv.put("type",t.type);
            cv.put("namepinyin", t.getNamePinyin());
            cv.put("photouri", t.getPhotoUri());
            cv.put("shortnum", t.getBindingShortNum());
            long result = db.insert(cv,"contact_info");
            if(result > 0){
            	return true;
            }
		}
		return false;
	}

	/**
	 * Changes only statu, for rows whose stored contactid equals the encrypted form of
	 * t.contactid. t must be non-null, since its fields are read directly.
	 */
	public void update(ContactInfo t) {
        ContentValues cv = new ContentValues();
        cv.put("statu", t.statu);
        update(cv, "contactid=?", new String[]{SecretUtils.encryptMode(t.contactid)});
	}
	
	public void update() {
        // The condition 1=1 matches every row, so the type of each contact becomes -1.
        db.excute("update contact_info set type=-1 where 1=1");
	}
	
	/**
	 * Writes only shortnum, matched by the encrypted contactid as in update(ContactInfo), through
	 * the inherited updateShrotnum with a where clause.
	 */
	public void updateShrotnum(ContactInfo t) {
        ContentValues cv = new ContentValues();
        cv.put("shortnum", t.getBindingShortNum());
        updateShrotnum(cv, "contactid=?", new String[]{SecretUtils.encryptMode(t.contactid)});
	}
	
	/**
	 * Reads the row the cursor already points at. A null or empty cursor returns a blank
	 * ContactInfo, and any exception, such as a missing column, returns null. Unlike
	 * getSafeEntity, this method also fills the binding short number from shortnum.
	 */
	@Override
	protected ContactInfo getEntity(Cursor cursor) {
		ContactInfo contactInfo = new ContactInfo();
        if (cursor != null) {
            try {
                if(cursor.getCount() > 0){
                	contactInfo.contactid =SecretUtils.decryptMode(cursor.getString(cursor.getColumnIndexOrThrow("contactid")));
                	contactInfo.contactnum =SecretUtils.decryptMode(cursor.getString(cursor.getColumnIndexOrThrow("contactnum")));
                	contactInfo.contactname =cursor.getString(cursor.getColumnIndexOrThrow("contactname"));
                	contactInfo.statu =cursor.getString(cursor.getColumnIndexOrThrow("statu"));
                	contactInfo.setBindingShortNum(cursor.getString(cursor.getColumnIndexOrThrow("shortnum")));
                	//解密defaultcontactnum
                	contactInfo.defaultcontactnum =SecretUtils.decryptMode(cursor.getString(cursor.getColumnIndexOrThrow("defaultcontactnum")));
                	contactInfo.type =cursor.getString(cursor.getColumnIndexOrThrow("type"));
                	contactInfo.setPhotoUri(cursor.getString(cursor.getColumnIndexOrThrow("photouri")));
                	contactInfo.set_time =cursor.getString(cursor.getColumnIndexOrThrow("set_time"));
                	contactInfo.setNamePinyin(cursor.getString(cursor.getColumnIndexOrThrow("namepinyin")));
                }
            } catch (Exception e) {
                e.printStackTrace();
                contactInfo = null;
            }
        }
        return contactInfo;
	}

	
	/**
	 * No decryption is done, so contactid, contactnum and defaultcontactnum come back in their
	 * stored form. shortnum is not read here.
	 */
	@Override
	protected ContactInfo getSafeEntity(Cursor cursor) {
		ContactInfo contactInfo = new ContactInfo();
        if (cursor != null) {
            try {
                if(cursor.getCount() > 0){
                	contactInfo.contactid =cursor.getString(cursor.getColumnIndexOrThrow("contactid"));
                	contactInfo.contactnum =cursor.getString(cursor.getColumnIndexOrThrow("contactnum"));
                	contactInfo.contactname =cursor.getString(cursor.getColumnIndexOrThrow("contactname"));
                	contactInfo.statu =cursor.getString(cursor.getColumnIndexOrThrow("statu"));
                	contactInfo.defaultcontactnum =cursor.getString(cursor.getColumnIndexOrThrow("defaultcontactnum"));
                	contactInfo.type =cursor.getString(cursor.getColumnIndexOrThrow("type"));
                	contactInfo.setPhotoUri(cursor.getString(cursor.getColumnIndexOrThrow("photouri")));
                	contactInfo.set_time =cursor.getString(cursor.getColumnIndexOrThrow("set_time"));
                	contactInfo.setNamePinyin(cursor.getString(cursor.getColumnIndexOrThrow("namepinyin")));
                }
            } catch (Exception e) {
                e.printStackTrace();
                contactInfo = null;
            }
        }
        return contactInfo;
	}
}

/*
 * Reads the contact_info table as CxContact values built only from the contact number. insert
 * always returns false without writing a row.
 */
package com.melvenia.control.database.Impl;

import android.content.Context;
import android.database.Cursor;

import com.melvenia.control.bean.CxContact;
import com.melvenia.control.database.IDBStrategy;
import com.melvenia.control.util.encry.SecretUtils;

public class CxContactStrategy extends IDBStrategy<CxContact>{

	public CxContactStrategy(Context context) {
		super(context);
		tableName = "contact_info";
		columns = new String[]{"autoid", "contactnum", "contactname", "defaultcontactnum", "contactid", "statu", "type","namepinyin" ,"photouri" , "set_time"};
		super.tableName = tableName;
		super.columns = columns;

	}

	private final String tableName ;
	
	private final String[] columns;
	

	@Override
	protected CxContact getEntity(Cursor cursor) {
		// Starts as null, so unlike the other strategies a null cursor, an empty cursor and an
		// exception all return null. A non-empty cursor gives a CxContact built from the decrypted
		// contactnum of its current row.
		CxContact cxcontact = null;
        if (cursor != null) {
            try {
                if(cursor.getCount() > 0){
                	String phonenum =SecretUtils.decryptMode(cursor.getString(cursor.getColumnIndexOrThrow("contactnum")));
                	cxcontact = new CxContact(phonenum);
                }
            } catch (Exception e) {
                e.printStackTrace();
                cxcontact = null;
            }
        }
        return cxcontact;
	}

	@Override
	protected boolean insert(CxContact t) {
		return false;
	}

	
	@Override
	protected CxContact getSafeEntity(Cursor cursor) {
		// Same as getEntity, except that contactnum is passed to CxContact as stored, without
		// decryption.
		CxContact cxcontact = null;
        if (cursor != null) {
            try {
                if(cursor.getCount() > 0){
                	String phonenum =cursor.getString(cursor.getColumnIndexOrThrow("contactnum"));
                	cxcontact = new CxContact(phonenum);
                }
            } catch (Exception e) {
                e.printStackTrace();
                cxcontact = null;
            }
        }
        return cxcontact;
	}
}

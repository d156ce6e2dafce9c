/*
 * Forwards every query, insert, update and delete to the IDBStrategy given to the constructor. One
 * DBContext therefore works against whatever storage that strategy implements.
 */
package com.melvenia.control.database;

import android.content.ContentValues;

import java.util.ArrayList;

/** 
 * <p>
 * DBContext
 * </p>
 */
public class DBContext<T> {

    /**
     * Raw type, so results from it reach callers as unchecked values. A null strategy makes every
     * method throw NullPointerException.
     */
    public IDBStrategy mCacheStrategy;

    public DBContext(IDBStrategy<T> cacheStrategy) {
        mCacheStrategy = cacheStrategy;

    }

    public ArrayList<T> getListByFilter(String select, String[] selectStrings) {
        return mCacheStrategy.getListByFilter(select, selectStrings);
    }

    public ArrayList<T> getListByFilter(String select, String[] selectStrings, String orderBy) {
        return mCacheStrategy.getListByFilter(select, selectStrings, orderBy);
    }
    
    public ArrayList<T> getListByFilter(String select, String[] selectStrings, String orderBy, String groupBy) {
        return mCacheStrategy.getListByFilter(select, selectStrings, orderBy, groupBy);
    }

    /**
     * The cast to T is unchecked, so a result of the wrong type fails where the caller uses it,
     * not here.
     */
    public T getEntityByFilter(String select, String[] selectStrings) {
        return (T) mCacheStrategy.getEntityByFilter(select, selectStrings);
    }

    public int delete(String whereClause, String[] whereArgs) {
        return mCacheStrategy.delete(whereClause, whereArgs);
    }

    public boolean insert(T t) {
        return mCacheStrategy.insert(t);
    }

    public int update(ContentValues values, String whereClause, String[] whereArgs) {
        return mCacheStrategy.update(values, whereClause, whereArgs);
    }

    public int updateShrotnum(ContentValues values, String whereClause, String[] whereArgs) {
        return mCacheStrategy.updateShrotnum(values, whereClause, whereArgs);
    }

    public ArrayList<T> getSafeListByFilter(String select, String[] selectStrings, String orderBy) {
        return mCacheStrategy.getSafeListByFilter(select, selectStrings, orderBy);
    }
}

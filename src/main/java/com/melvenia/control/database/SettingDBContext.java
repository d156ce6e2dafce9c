/*
 * Thin wrapper that forwards each call unchanged to the strategy given at construction, so callers
 * reach one settings table through a fixed set of methods.
 */
package com.melvenia.control.database;

import android.content.ContentValues;

import java.util.ArrayList;

/*
 * 个人设置数据库上下文
 */
public class SettingDBContext<T> {

	/**
	 * Declared with the raw type, so its results are untyped and getEntityByFilter needs the
	 * unchecked cast to T.
	 */
	public ISettingDBStrategy mCacheStrategy = null;

	public SettingDBContext(ISettingDBStrategy<T> cacheStrategy) {
		mCacheStrategy = cacheStrategy;
	}

	public ArrayList<T> getListByFilter(String selection, String[] selectionArgs) {
		return mCacheStrategy.getListByFilter(selection, selectionArgs);
	}

	public ArrayList<T> getListByFilter(String selection, String[] selectionArgs, String sortOrder) {
		return mCacheStrategy.getListByFilter(selection, selectionArgs, sortOrder);
	}
	
	public ArrayList<T> getListByFilter(String selection, String[] selectionArgs, String sortOrder, String groupBy) {
		return mCacheStrategy.getListByFilter(selection, selectionArgs, sortOrder, groupBy);
	}

	public T getEntityByFilter(String selection, String[] selectionArgs) {
		return (T) mCacheStrategy.getEntityByFilter(selection, selectionArgs);
	}

	public int delete(String whereClause, String[] whereArgs) {
		return mCacheStrategy.delete(whereClause, whereArgs);
	}

	public boolean insert(T entity) {
		return mCacheStrategy.insert(entity);
	}

	public int update(ContentValues values, String whereClause, String[] whereArgs) {
		// Can call the strategy's protected update because both classes share a package.
		return mCacheStrategy.update(values, whereClause, whereArgs);
	}
	
	public ArrayList<T> getSafeListByFilter(String selection, String[] selectionArgs, String sortOrder) {
		return mCacheStrategy.getSafeListByFilter(selection, selectionArgs, sortOrder);
	}
}

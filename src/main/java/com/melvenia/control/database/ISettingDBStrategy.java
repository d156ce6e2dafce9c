/*
 * Base for per-table access to the settings database: a subclass sets tableName and columns and
 * turns the current cursor row into a T, and the methods here run the query through
 * SettingDBHelper, walk every row into a list or a single entity, then close the cursor. Reads,
 * deletes, inserts and updates all use the one helper instance fetched in the constructor, so its
 * lock orders every access. The helper's query methods return null instead of throwing on database
 * errors, and the loops here treat a null cursor as no rows.
 */
package com.melvenia.control.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public abstract class ISettingDBStrategy<T> {

	public Context mContext;

	/**
	 * Singleton from SettingDBHelper.getInstance, shared by every strategy; the db.close() calls
	 * below leave it usable because the helper's close() is empty.
	 */
	public SettingDBHelper db = null;
	/* 数据库对应的表名 */
	protected String tableName = null;
	/* 对应表的字段 */
	protected String[] columns = null;

	public ISettingDBStrategy(Context context) {
		mContext = context;
		db = SettingDBHelper.getInstance(mContext);
	}

	
	/**
	 * Passes a null sort order, so rows come back in whatever order SQLite returns them.
	 */
	public ArrayList<T> getListByFilter(String selection, String[] selectionArgs) {
		return getListByFilter(selection, selectionArgs, null);
	}

	/**
	 * @param selection    满足条件
	 * @param selectionArgs  满足参数
	 * @param sortOrder  排序
	 * @return  对象列表
	 */
	public ArrayList<T> getListByFilter(String selection, String[] selectionArgs, String sortOrder) {
		ArrayList<T> T_List = new ArrayList<T>();
		Cursor cursor = null;
		try {
			// A null cursor means the helper caught a failure, which leaves the list empty;
			// exceptions from getEntity are not caught here and reach the caller after the finally
			// block closes the cursor.
			cursor = db.query(
						tableName, 
						columns,
						selection, 
						selectionArgs, 
						sortOrder
					);
			if (cursor != null) {
				cursor.moveToFirst();
				while (cursor != null && !cursor.isAfterLast()) {
					T entity = getEntity(cursor);
					T_List.add(entity);
					cursor.moveToNext();
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}

		return T_List;
	}
	
	/**
	 * @param selection    满足条件
	 * @param selectionArgs  满足参数
	 * @param sortOrder  排序
	 * @return  对象列表
	 */
	public ArrayList<T> getSafeListByFilter(String selection, String[] selectionArgs, String sortOrder) {
		ArrayList<T> T_List = new ArrayList<T>();

		Cursor cursor = null;
		try {
			cursor = db.query(tableName, columns, selection, selectionArgs, sortOrder);
			if (cursor != null) {
				cursor.moveToFirst();
				while (cursor != null && !cursor.isAfterLast()) {
					// The only difference from getListByFilter is that each row is mapped by
					// getSafeEntity.
					T entity = getSafeEntity(cursor);
					T_List.add(entity);
					cursor.moveToNext();
				}
			}

		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}

		return T_List;
	}
	
	public ArrayList<T> getListByFilter(String selection, String[] selectionArgs, String sortOrder, String groupBy) {
		ArrayList<T> T_List = new ArrayList<T>();
		Cursor cursor = null;
		try {
			// Having is passed as null, so groups cannot be filtered; this helper overload takes
			// columns before the table name.
			cursor = db.query(columns, tableName, selection, selectionArgs, groupBy, null, sortOrder);
			if (cursor != null) {
				cursor.moveToFirst();
				while (cursor != null && !cursor.isAfterLast()) {
					T entity = getEntity(cursor);
					T_List.add(entity);
					cursor.moveToNext();
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}

		return T_List;
	}

	public T getEntityByFilter(String selection, String[] selectionArgs) {
		T entity = null;
		Cursor cursor = null;
		try {
			cursor = db.query(tableName, columns, selection, selectionArgs, null);
			if (cursor != null) {
				cursor.moveToFirst();
				// Every matching row is mapped and overwrites entity, so with several matches the
				// last row wins, and with none the result stays null.
				while (cursor != null && !cursor.isAfterLast()) {

					entity = getEntity(cursor);
					cursor.moveToNext();
				}
				return entity;
			}
		} catch (Exception e) {
			// An exception, such as one from getEntity, is only printed; the method then returns
			// whatever entity was mapped before it, possibly null.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}

		return entity;
	}

	public T getEntityById(int ID) {
		T entity = null;
		Cursor cursor = null;
		try {
			// Assumes the table has a column named ID; for example getEntityById(3) queries with
			// selection "ID = ?" and the argument "3".
			String selection = "ID = ?";
			String[] selectionArgs = { String.valueOf(ID) };
			cursor = db.query(tableName, columns, selection, selectionArgs, null);
			if (cursor != null) {
				cursor.moveToFirst();
				while (cursor != null && !cursor.isAfterLast()) {

					entity = getEntity(cursor);
					cursor.moveToNext();
				}
				return entity;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return entity;
	}

	/**
	 * Runs the raw SQL, so tableName and columns are not used; getEntity must match the columns
	 * that sql selects.
	 */
	public List<T> getListByQuery(String sql, String[] selectionArgs) {
		List<T> T_List = new ArrayList<T>();
		Cursor cursor = db.queryBySql(sql, selectionArgs);
		try {
			if (cursor != null) {
				cursor.moveToFirst();
				while (cursor != null && !cursor.isAfterLast()) {
					T entity = getEntity(cursor);
					T_List.add(entity);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}

		return T_List;
	}

	public int delete(String whereClause, String[] whereArgs) {
		return db.delete(tableName, whereClause, whereArgs);
	}

	/**
	 * The tableName parameter hides the field, so the row goes into the table passed here rather
	 * than this strategy's own table; the helper returns -1 on failure.
	 */
	public long insert(ContentValues cv, String tableName) {
		return db.insert(cv, tableName);
	}

	protected int update(ContentValues values, String whereClause, String[] whereArgs) {
		return db.update(tableName, values, whereClause, whereArgs);
	}

	/**
	 * Maps the row the cursor is on to one T; it should not move the cursor, since the loops above
	 * advance it themselves and would skip rows.
	 */
	protected abstract T getEntity(Cursor cursor);

	protected abstract T getSafeEntity(Cursor cursor);

	/**
	 * Implemented per subclass; SettingDBContext.insert forwards here.
	 */
	protected abstract boolean insert(T entity);

}

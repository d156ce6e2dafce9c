/*
 * Generic base for per-table data access. A subclass sets tableName and columns and turns a cursor
 * row into T in getEntity or getSafeEntity. It inherits list, single-row, raw-query, delete and
 * update helpers that all go through the shared DBHelper instance. Each read helper takes the
 * cursor DBHelper returns, converts every row from the first to the last, and closes the cursor in
 * finally.
 */
package com.melvenia.control.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public abstract class IDBStrategy<T> {
	public DBHelper db = null;
	/**
	 * Must be set by the subclass before any helper runs; a null columns array makes SQLite return
	 * every column.
	 */
	protected String tableName = null;
	protected String[] columns = null;

	public Context mContext;

	public IDBStrategy(Context context) {
		this.mContext = context;
		this.db = DBHelper.getInstance(context);
	}

	protected abstract T getEntity(Cursor cursor);

	protected abstract T getSafeEntity(Cursor cursor);

	protected abstract boolean insert(T t);

	public ArrayList<T> getListByFilter(String select, String[] selectStrings) {
		// A null orderBy leaves the row order to SQLite.
		return getListByFilter(select, selectStrings, null);
	}

	public ArrayList<T> getListByFilter(String select, String[] selectStrings, String orderBy) {
		ArrayList<T> T_List = new ArrayList<T>();
		Cursor cursor = null;
		try {
			// Returns null instead of throwing on a failed query, so the result is then an empty
			// list.
			cursor = db.query(tableName, columns, select, selectStrings, orderBy);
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
			// Reaches DBHelper's empty close, so the shared connection stays open.
			db.close();
		}
		return T_List;
	}
	/**
	 * 获取多个实体
	 * @param select
	 * @param selectStrings
	 * @param orderBy
	 * @return
	 */
	public ArrayList<T> getSafeListByFilter(String select, String[] selectStrings, String orderBy) {
		ArrayList<T> T_List = new ArrayList<T>();
		Cursor cursor = null;
		try {
			cursor = db.query(tableName, columns, select, selectStrings, orderBy);
			if (cursor != null) {
				cursor.moveToFirst();
				while (cursor != null && !cursor.isAfterLast()) {
					// The only difference from getListByFilter is that rows are mapped with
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

	public ArrayList<T> getListByFilter(String select, String[] selectStrings, String orderBy, String groupBy) {
		ArrayList<T> T_List = new ArrayList<T>();
		Cursor cursor = null;
		try {
			// Uses the seven-argument query, whose parameter order puts columns first; having is
			// always null.
			cursor = db.query(columns, tableName, select, selectStrings, groupBy, null, orderBy);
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
	 * @param select
	 *            WHERE 查询对象
	 * @param selectStrings
	 * @return
	 */
	public T getEntityByFilter(String select, String[] selectStrings) {
		T entity = null;
		Cursor cursor = null;
		try {
			cursor = db.query(tableName, columns, select, selectStrings, null);

			if (cursor != null) {
				cursor.moveToFirst();
				// Every match overwrites entity, so the last matching row wins: with three
				// matches, the third is returned; with none, null.
				while (cursor != null && !cursor.isAfterLast()) {
					entity = getEntity(cursor);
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

		return entity;
	}

	public T getEntityById(int ID) {
		T entity = null;
		Cursor cursor = null;
		try {
			// The int is turned into a string bind argument, e.g. 42 becomes "42" in place of the
			// ?.
			cursor = db.query(tableName, columns, "ID = ?", new String[] {ID + ""}, null);

			if (cursor != null) {
				cursor.moveToFirst();
				while (cursor != null && !cursor.isAfterLast()) {
					entity = getEntity(cursor);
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

		return entity;
	}

	public List<T> getListByQuery(String query, String[] selectStrings) {
		List<T> T_List = new ArrayList<T>();
		// Raw SQL ignores tableName and columns, so getEntity must accept whatever columns the
		// query returns.
		Cursor cursor = db.queryBySql(query, selectStrings);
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
	 * Writes to the table named by the parameter, which hides the tableName field here.
	 */
	public long insert(ContentValues cv, String tableName) {
		return db.insert(cv,tableName);
	}

	protected int update(ContentValues values, String whereClause, String[] whereArgs) {
		return db.update(tableName, values, whereClause, whereArgs);
	}

	/**
	 * Makes the same update call as update.
	 */
	protected int updateShrotnum(ContentValues values, String whereClause, String[] whereArgs) {
		return db.update(tableName, values, whereClause, whereArgs);
	}
}

/*
 * Owns the settings database file and its table caixiang_setting, and runs every read and write
 * for the strategies. One process-wide instance keeps one SQLiteDatabase in a field; each method
 * takes the btLock monitor, opens that connection if it is null or closed, runs its statement and
 * swallows failures, returning null, -1, 0 or false where it returns anything. close() is empty,
 * so the connection stays open after every call, which lets cursors returned by the query methods
 * still be read after their finally blocks run. Schema version 8 is reached through onCreate for
 * new files, column additions in onUpgrade, or drop-and-recreate in onDowngrade.
 */
package com.melvenia.control.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melvenia.control.util.PrintLog;

/*
 * 个人设置数据类
 */
public class SettingDBHelper extends SQLiteOpenHelper {
	/**
	 * Volatile so the double-checked locking in getInstance hands other threads a fully built
	 * helper.
	 */
	private static volatile SettingDBHelper instance;
	final static String TAG = "SettingDBHelper";
	/**
	 * The one connection all methods share; opened lazily by getWritableDB or openReadableDB and
	 * not closed by this class.
	 */
	private SQLiteDatabase database;

	public static final String DATABASE_NAME = "caixiang_setting.db";
	private static final int DATABASE_VERSION = 8;

	public SettingDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public static SettingDBHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (SettingDBHelper.class) {
				if (instance == null) {
					// Only the first caller's context is used; later calls return this instance
					// whatever context they pass.
					instance = new SettingDBHelper(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Zero-length array used as a monitor; every read and write below synchronizes on it, so only
	 * one statement at a time runs through these methods.
	 */
	public static final byte[] btLock = new byte[0];

	/**
	 * Does nothing, so the close() calls in this class and in the strategies keep the shared
	 * connection open.
	 */
	@Override
	public synchronized void close() {
	}

	public boolean clearSettingDBHelper() {
		Boolean isClear = false;
		synchronized (btLock) {
			// Must run first so database is non-null before clearDataBase uses it.
			getWritableDB(); // 获取可写数据库
			// Drops and recreates the table, so every stored setting is lost; clearDataBase
			// returns true unless an exception escapes.
			isClear = clearDataBase(database);
		}
		return isClear;
	}

	/*
	 * 创建设置表
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column is text except the autoid key and last_time, and only isfirst is not null
		// without a default, so inserts must supply it; IF NOT EXISTS makes this a no-op on an
		// existing table, which keeps the calls from onUpgrade from failing.
		db.execSQL("CREATE TABLE IF NOT EXISTS caixiang_setting (autoid integer primary key autoincrement ,isfirst text not null ,afterCalling text default 0 ,contactui text default 1 ,savelogin text default 0 ,galleryguide text default 1 ,isUpdateContact text default 0 ,showRing text default 1 ,mode text default 7 ,phone_num text default null ,password text default null ,isMatch text default 1 ,updatemode text default 0 ,loginmode text default 1 ,guidemask text default 1 ,showstyle text default 0 ,username text default null ,signname text default null ,member text default 0 ,trimMember text default 0 ,diypath text default null ,truck text default 1 ,defaultSystemUrl text default null ,defaultSystemContentID text default null ,defaultUrl text default null ,isOpenTextTrim text default 0 ,last_time datetime default (datetime('now', 'localtime')) ,shortbind text default 1 ,woyaoxiu text default 1 ,sendcaiman text default 1 ,serverAddress text default 1 ,clientid text default null ,clientKey text default null );");
	}

	/*
	 * 从更高版本降级时重建设置表
	 */
	@Override
	@SuppressLint("Override")
	public void onDowngrade(SQLiteDatabase dbCon, int oldVersion, int newVersion) {
		// The framework calls this only when the stored version is above the requested one, which
		// is DATABASE_VERSION, so this check holds on every call and the table is rebuilt empty.
		if (oldVersion > DATABASE_VERSION) {
			clearDataBase(dbCon);
		}
	}

	/*
	 * 删除并重建设置表
	 */
	public boolean clearDataBase(SQLiteDatabase dbCon) {
		// Dropping first is what makes the following onCreate build a fresh empty table instead of
		// skipping the existing one.
		updateTable(dbCon, "caixiang_setting");
		onCreate(dbCon);
		return true;
	}

	public void updateTable(SQLiteDatabase dbCon, String table) {
		dropTable(dbCon, table);
	}

	public void dropTable(SQLiteDatabase db, String tableName) {
		// The name goes into the SQL text as is, so it must be a valid table identifier.
		db.execSQL("DROP TABLE IF EXISTS " + tableName);
	}

	/*
	 * 升级数据库
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		PrintLog.i(TAG, "个人设置中数据库升级了");

		// Each case adds the columns that old version lacks and does not fall through; for example
		// a file at version 5 gets shortbind, woyaoxiu, sendcaiman, serverAddress, clientid and
		// clientKey. Added columns are varchar with no default, so existing rows hold null there
		// rather than the defaults onCreate declares; versions outside 1 to 7 change nothing.
		if (oldVersion < DATABASE_VERSION) {
			switch (oldVersion) {
			case 1:
				db.execSQL("alter table caixiang_setting add column diypath varchar(256);");
				db.execSQL("alter table caixiang_setting add column truck varchar(256);");
				db.execSQL("alter table caixiang_setting add column defaultSystemUrl varchar(256);");
				db.execSQL("alter table caixiang_setting add column defaultSystemContentID varchar(256);");
				db.execSQL("alter table caixiang_setting add column defaultUrl varchar(256);");
				db.execSQL("alter table caixiang_setting add column isOpenTextTrim varchar(10);");
				db.execSQL("alter table caixiang_setting add column shortbind varchar(256);");
				db.execSQL("alter table caixiang_setting add column woyaoxiu varchar(256);");
				db.execSQL("alter table caixiang_setting add column sendcaiman varchar(256);");
				db.execSQL("alter table caixiang_setting add column serverAddress varchar(256);");// 服务器地址
				db.execSQL("alter table caixiang_setting add column clientid varchar(256);");// 客戶端ID
				db.execSQL("alter table caixiang_setting add column clientKey varchar(256);");// 客戶端key
				// The table already exists here, so this CREATE TABLE IF NOT EXISTS changes
				// nothing.
				onCreate(db);
				break;
			case 2:
				db.execSQL("alter table caixiang_setting add column truck varchar(256);");
				db.execSQL("alter table caixiang_setting add column defaultSystemUrl varchar(256);");
				db.execSQL("alter table caixiang_setting add column defaultSystemContentID varchar(256);");
				db.execSQL("alter table caixiang_setting add column defaultUrl varchar(256);");
				db.execSQL("alter table caixiang_setting add column isOpenTextTrim varchar(10);");
				db.execSQL("alter table caixiang_setting add column shortbind varchar(256);");
				db.execSQL("alter table caixiang_setting add column woyaoxiu varchar(256);");
				db.execSQL("alter table caixiang_setting add column sendcaiman varchar(256);");
				db.execSQL("alter table caixiang_setting add column serverAddress varchar(256);");// 服务器地址
				db.execSQL("alter table caixiang_setting add column clientid varchar(256);");// 客戶端ID
				db.execSQL("alter table caixiang_setting add column clientKey varchar(256);");// 客戶端key
				onCreate(db);
				break;
			case 3:
				db.execSQL("alter table caixiang_setting add column defaultSystemUrl varchar(256);");
				db.execSQL("alter table caixiang_setting add column defaultSystemContentID varchar(256);");
				db.execSQL("alter table caixiang_setting add column defaultUrl varchar(256);");
				db.execSQL("alter table caixiang_setting add column isOpenTextTrim varchar(10);");
				db.execSQL("alter table caixiang_setting add column shortbind varchar(256);");
				db.execSQL("alter table caixiang_setting add column woyaoxiu varchar(256);");
				db.execSQL("alter table caixiang_setting add column sendcaiman varchar(256);");
				db.execSQL("alter table caixiang_setting add column serverAddress varchar(256);");// 服务器地址
				db.execSQL("alter table caixiang_setting add column clientid varchar(256);");// 客戶端ID
				db.execSQL("alter table caixiang_setting add column clientKey varchar(256);");// 客戶端key
				onCreate(db);
				break;
			case 4:
				db.execSQL("alter table caixiang_setting add column isOpenTextTrim varchar(10);");
				db.execSQL("alter table caixiang_setting add column shortbind varchar(256);");
				db.execSQL("alter table caixiang_setting add column woyaoxiu varchar(256);");
				db.execSQL("alter table caixiang_setting add column sendcaiman varchar(256);");
				db.execSQL("alter table caixiang_setting add column serverAddress varchar(256);");// 服务器地址
				db.execSQL("alter table caixiang_setting add column clientid varchar(256);");// 客戶端ID
				db.execSQL("alter table caixiang_setting add column clientKey varchar(256);");// 客戶端key
				onCreate(db);
				break;
			case 5:
				db.execSQL("alter table caixiang_setting add column shortbind varchar(256);");
				db.execSQL("alter table caixiang_setting add column woyaoxiu varchar(256);");
				db.execSQL("alter table caixiang_setting add column sendcaiman varchar(256);");
				db.execSQL("alter table caixiang_setting add column serverAddress varchar(256);");// 服务器地址
				db.execSQL("alter table caixiang_setting add column clientid varchar(256);");// 客戶端ID
				db.execSQL("alter table caixiang_setting add column clientKey varchar(256);");// 客戶端key
				break;
			case 6:
				db.execSQL("alter table caixiang_setting add column serverAddress varchar(256);");// 服务器地址
				db.execSQL("alter table caixiang_setting add column clientid varchar(256);");// 客戶端ID
				db.execSQL("alter table caixiang_setting add column clientKey varchar(256);");// 客戶端key
				break;
			case 7:
				db.execSQL("alter table caixiang_setting add column clientid varchar(256);");// 客戶端ID
				db.execSQL("alter table caixiang_setting add column clientKey varchar(256);");// 客戶端key
				break;
			}
		}
	}

	/*
	 * 打开可写数据库
	 */
	public void getWritableDB() {
		// Reopens only when no connection exists yet or it was closed elsewhere; with close()
		// empty, the first connection is normally reused.
		if (database == null || !database.isOpen()) {
			database = this.getWritableDatabase();
		}
	}

	private void openReadableDB() {
		if (database == null || !database.isOpen()) {
			// Android usually hands back the same writable connection here, opening read-only only
			// when the database cannot be opened for writing.
			database = this.getReadableDatabase();
		}
	}

	/**
	 * 开启事务
	 */
	public void beginTransaction() {
		// Requires database to be open already, as insert and delete ensure by calling
		// getWritableDB first; called earlier, it throws NullPointerException.
		database.beginTransaction();
	}

	public void setTransactionSuccessful() {
		database.setTransactionSuccessful();
	}

	/**
	 * 结束事务
	 */
	public void endTransaction() {
		database.endTransaction();
	}

	/**
	 * @param cv
	 *            数据处理
	 * @param tableName
	 *            表的名字
	 * @return 数据结果
	 */
	public long insert(ContentValues cv, String tableName) {
		// Stays -1 when the insert throws; SQLiteDatabase.insert also returns -1 on error,
		// otherwise the new row id.
		long result = -1;
		try {
			synchronized (btLock) {
				try {
					getWritableDB();
					beginTransaction();
					result = database.insert(tableName, null, cv);
					// Without this mark, endTransaction in the finally block rolls the insert
					// back.
					setTransactionSuccessful();
				} catch (SQLException e) {
					PrintLog.i(TAG, "数据库异常被锁了" + e.toString());
				} finally {
					endTransaction();
					close();
				}
			}
		} catch (Exception e) {

		}
		return result;
	}

	public Boolean insert(String insertSql) {
		// Turns false only when opening the database or execSQL throws; the SQL text is run
		// exactly as given.
		Boolean result = true;
		try {
			synchronized (btLock) {
				try {
					getWritableDB();
					database.execSQL(insertSql);

				} catch (Exception e) {
					PrintLog.i(TAG, "数据库异常被锁了" + e.toString());
					result = false;
				} finally {
					close();
				}
			}
		} catch (Exception e) {

		}
		return result;
	}

	public Cursor query(String table, String[] columns) {
		Cursor cursor = null;
		try {
			synchronized (btLock) {
				openReadableDB();
				try {
					cursor = database.query(table, columns, null, null, null, null, null);
					// The inner catch takes only SQLException; any other exception falls to the
					// empty outer catch, and either way the method returns a null cursor.
					cursor.moveToFirst();
				} catch (SQLException e) {
					PrintLog.i(TAG, "数据库异常被锁了" + e.toString());
				} finally {
					// close() is empty, so the returned cursor stays readable and the caller must
					// close it.
					close();
				}
			}
		} catch (Exception e) {

		}
		return cursor;
	}

	public Cursor query(String table, String[] columns, String sortOrder) {
		Cursor cursor = null;
		try {
			synchronized (btLock) {
				openReadableDB();
				try {
					cursor = database.query(table, columns, null, null, null, null, sortOrder);
					cursor.moveToFirst();
				} catch (SQLException e) {
					PrintLog.i(TAG, "数据库异常被锁了" + e.toString());
				} finally {
					close();
				}
			}
		} catch (Exception e) {

		}

		return cursor;
	}

	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs) {
		Cursor cursor = null;
		try {
			synchronized (btLock) {
				openReadableDB();
				try {
					cursor = database.query(table, columns, selection, selectionArgs, null, null, null);

					cursor.moveToFirst();
				} catch (SQLException e) {
					PrintLog.i(TAG, "数据库异常被锁了" + e.toString());
				} finally {
					close();
				}
			}
		} catch (Exception e) {

		}
		return cursor;
	}

	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;
		try {
			synchronized (btLock) {
				openReadableDB();
				try {
					cursor = database.query(table, columns, selection, selectionArgs, null, null, sortOrder);

					cursor.moveToFirst();
				} catch (Exception e) {
					PrintLog.i(TAG, "数据库异常被锁了" + e.toString());
				} finally {
					close();
				}
			}
		} catch (Exception e) {

		}
		return cursor;
	}

	/**
	 * Takes columns before the table, the reverse of the other overloads; they are passed to
	 * SQLiteDatabase.query in its usual order, and a null having means no HAVING clause.
	 */
	public Cursor query(String[] columns, String table, String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		Cursor cursor = null;
		try {
			synchronized (btLock) {
				openReadableDB();
				try {
					cursor = database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
					cursor.moveToFirst();
				} catch (Exception e) {
					PrintLog.i(TAG, "数据库异常被锁了" + e.toString());
				} finally {
					close();
				}
			}
		} catch (Exception e) {
		}
		return cursor;
	}

	public Cursor queryBySql(String sql, String[] selectionArgs) {
		Cursor cursor = null;
		try {
			synchronized (btLock) {
				openReadableDB();
				try {
					// Each ? in sql is bound from selectionArgs in order; a count mismatch throws,
					// and the method then returns null.
					cursor = database.rawQuery(sql, selectionArgs);
					cursor.moveToFirst();
				} catch (SQLException e) {
					PrintLog.i(TAG, "数据库异常被锁了" + e.toString());
				} finally {
					close();
				}
			}
		} catch (Exception e) {

		}
		return cursor;
	}

	public Cursor queryBySql(String sql) {
		Cursor cursor = null;
		try {
			synchronized (btLock) {
				openReadableDB();
				try {
					cursor = database.rawQuery(sql, null);
					cursor.moveToFirst();
				} catch (SQLException e) {
					PrintLog.i(TAG, "数据库异常被锁了" + e.toString());
				} finally {
					close();
				}
			}
		} catch (Exception e) {

		}
		return cursor;
	}

	/**
	 * Runs one statement with no result; failures are only logged, so the caller cannot tell
	 * whether it worked.
	 */
	public void excute(String sql) {
		try {
			synchronized (btLock) {
				try {
					getWritableDB();
					database.execSQL(sql);
				} catch (SQLException e) {
					PrintLog.i(TAG, "数据库异常被锁了" + e.toString());
				} finally {
					close();
				}
			}
		} catch (Exception e) {

		}
	}

	public int delete(String table, String whereClause, String[] whereArgs) {

		try {
			synchronized (btLock) {
				try {
					getWritableDB();
					int result = 0;
					beginTransaction();
					result = database.delete(table, whereClause, whereArgs);
					setTransactionSuccessful();
					// The finally block runs before this value reaches the caller, so the
					// transaction is committed and ended first; any failure ends it without the
					// success mark, rolling it back, and yields 0.
					return result;
				} catch (Exception e) {
					PrintLog.i(TAG, "数据库异常被锁了" + e.toString());
				} finally {
					endTransaction();
					close();
				}
			}
		} catch (Exception e) {

		}
		return 0;
	}

	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		int numChangedRows = 0;
		try {
			synchronized (btLock) {
				try {
					getWritableDB();
					// Unlike insert and delete, this runs outside an explicit transaction; it
					// returns the rows changed, or 0 when none matched or the update failed.
					numChangedRows = database.update(table, values, whereClause, whereArgs);
				} catch (SQLException e) {
					PrintLog.i(TAG, "数据库异常被锁了" + e.toString());
				} finally {
					close();
				}
			}
		} catch (Exception e) {

		}
		return numChangedRows;
	}

}

/*
 * Owns the app's single SQLite database. It defines the schema of eight tables and migrates or
 * rebuilds it when the stored version differs from 10. It also offers insert, query, update,
 * delete and raw SQL helpers that run one at a time. One process-wide instance keeps one cached
 * connection, which the read and write helpers open lazily and reuse; close() is empty, so that
 * connection stays open between calls. Each data method locks btLock, runs one statement, logs and
 * swallows SQL errors, and returns a fallback value (-1, false, 0 or null) instead of throwing.
 * Query methods return an open cursor already moved to its first row, and the caller must close
 * it.
 */
package com.melvenia.control.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melvenia.control.util.PrintLog;

public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_LOG_TAG = "databaselog";
	public static final String DATABASE_NAME = "caixiang.db";
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file: a higher stored value
	 * goes to onDowngrade, a lower one to onUpgrade, whose switch handles old versions 1 to 9.
	 */
	private static final int DATABASE_VERSION = 10;
	/**
	 * Cached connection shared by every helper method; getWritableDB and getReadableDB reopen it
	 * when it is null or has been closed.
	 */
	private SQLiteDatabase database;
	/**
	 * volatile lets the unlocked first check in getInstance see a fully constructed helper.
	 */
	private static volatile DBHelper instance;
	final static String TAG = "DBHelper";
	/**
	 * Zero-length array used only as a monitor; the data methods below synchronize on it, so
	 * statements on the shared connection never interleave across threads.
	 */
	public static final byte[] btLock = new byte[0] ;

	private DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Double-checked locking: the lock is taken only while no instance exists, and the second
	 * check stops two racing threads from each building a helper.
	 */
	public static DBHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (DBHelper.class) {
				if (instance == null) {
					// Only the first caller's Context reaches the helper; later calls return this
					// instance and ignore their argument.
					instance = new DBHelper(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Runs when the file is first created, and again from clearDataBase and every upgrade case;
	 * because each statement uses IF NOT EXISTS, later runs only add tables that are missing and
	 * leave existing ones and their rows untouched.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Table contact_info
		db.execSQL("CREATE TABLE IF NOT EXISTS contact_info " +
						"(" +
						"autoid text primary key, " +
						" contactnum text default null, " +
						" contactname text default null, " +
						" defaultcontactnum text default null, " +
						" contactid text default null, " +
						" statu text default null, " +
						" type text default null, " +
						" namepinyin text default null, " +
						" photouri text default null, " +
						"shortnum text default null, " +
						"set_time datetime default(datetime('now', 'localtime'))"+
						");");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS caixiang_showing " +
				"(" +
				"autoid integer primary key autoincrement ," +
				"missdn text not null ," +
				"cid text not null ," +
				"set_date text default null ," +
				"guo_qi_date text default null ," +
				"greeting text default null ," +
				"url text not null ," +
				"start_time text default null ," +
				"end_time text default null ," +
				"show_method text not null ," +
				"uid text not null ," +
				"thum_url text not null ," +
				"last_time datetime default (datetime('now', 'localtime')) " +
				");");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS caixiang_sinceshow " +
				"(" +
				"autoid integer primary key autoincrement ," +
				"missdn text default null ," +
				"cid text not null ," +
				"url text not null ," +
				"thum_url text not null ," +
				"set_date text default null ," +
				"guo_qi_date text default null ," +
				"greeting text default null ," +
				"start_time text default null ," +
				"end_time text default null ," +
				"show_method text not null ," +
				"uid text not null ," +
				"description text not null ," +
				"iscurrent text default null ," +
				"isgif text default null ," +
				"last_time datetime default (datetime('now', 'localtime')) " +
				");");
		
		// Same columns as caixiang_sinceshow plus a required gid.
		db.execSQL("CREATE TABLE IF NOT EXISTS caixiang_groupshow " +
				"(" +
				"autoid integer primary key autoincrement ," +
				"missdn text default null ," +
				"gid text not null ," +
				"cid text not null ," +
				"url text not null ," +
				"thum_url text not null ," +
				"set_date text default null ," +
				"guo_qi_date text default null ," +
				"greeting text default null ," +
				"start_time text default null ," +
				"end_time text default null ," +
				"show_method text not null ," +
				"uid text not null ," +
				"description text not null ," +
				"iscurrent text default null ," +
				"isgif text default null ," +
				"last_time datetime default (datetime('now', 'localtime')) " +
				");");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS filedownlog" +
				" (id integer primary key autoincrement,"+
				"videoid INTEGER, " +
				"downpath varchar(100), " +
				"threadid INTEGER, " +
				"downlength INTEGER)");

		db.execSQL("CREATE TABLE IF NOT EXISTS videotable" +
				" (id integer primary key autoincrement,"+
				"videoid varchar(100), " +
				"filepath varchar(100), " +
				"posterurl varchar(100), " +
				"crstype varchar(100), " +
				"crsname varchar(100), " +
				"downloadtime varchar(100))");

		db.execSQL("CREATE TABLE IF NOT EXISTS apk_upgrade_data" +
				" (id integer primary key autoincrement,"+
				"threadid INTEGER, " +
				"downlength INTEGER, " +
				"downloadurl varchar, " +
				"version varchar)");

		db.execSQL("CREATE TABLE IF NOT EXISTS caiyin_showing " +
				"(" +
				"autoid integer primary key autoincrement ," +
				"uid text not null ," +
				"missdn text not null ," +
				"cid text not null ," +
				"priority text default 1 ," +
				"settingId text default null ," +
				"dateType text default 1 ," +
				"settingWeek text default null ," +
				"settingStartDate text default 19700101 ," +
				"settingEndDate text default 29700101 ," +
				"settingStartTime text default 000000 ," +
				"settingEndTime text default 240000 ," +
				"timing text default 0 ," +
				"greeting text default null ," +
				"url text not null ," +
				"posterUrl text not null ," +
				"last_time datetime default (datetime('now', 'localtime')) " +
				");");
		
	}

	@Override
	public void onDowngrade(SQLiteDatabase db,  int oldVersion, int newVersion) {
		// Example: a file stored at version 11 opened by this code at version 10 has every table
		// dropped and recreated empty; without this override SQLiteOpenHelper's default downgrade
		// throws.
		if (oldVersion > DATABASE_VERSION) {
			clearDataBase(db);
		}
	}
	/**
	 * 清空数据库
	 * @param db
	 * @return
	 */
	public boolean clearDataBase(SQLiteDatabase db) {
		// Drops all eight tables onCreate builds, then rebuilds them, so the schema matches
		// version 10 with no rows; the result is true unless a statement throws.
		updateTable(db, "contact_info");
		updateTable(db,"caixiang_showing");
		updateTable(db, "caixiang_sinceshow");
		updateTable(db, "caixiang_groupshow");
		updateTable(db, "filedownlog");
		updateTable(db, "videotable");
		updateTable(db,"apk_upgrade_data");
		updateTable(db,"caiyin_showing");
		onCreate(db);
		return true;
	}

	/**
	 * 清空数据库
	 * @return
	 */
	public boolean clearDBHelper(){
		Boolean isClear = false ;
		synchronized (btLock) {
			// clearDataBase works on the cached connection, so it must be opened for writing
			// first, inside the lock.
			getWritableDB();
			isClear = clearDataBase(database);
		}
		return isClear;
	}
	
	/**
	 * Only drops the table; the tables are rebuilt afterwards when the caller runs onCreate.
	 */
	public void updateTable(SQLiteDatabase db, String tableName) {
		dropTable(db, tableName);
	}

	public void dropTable(SQLiteDatabase db, String tableName) {
		// IF EXISTS makes dropping an absent table a no-op, e.g. caixiang_setting, which onCreate
		// never creates.
		db.execSQL("DROP TABLE IF EXISTS " + tableName);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		PrintLog.i(TAG, "升级数据库了" + "newVersion=" + newVersion
				+ "  oldVersion=" + oldVersion);
		if (oldVersion < DATABASE_VERSION) {
			// Each case ends with break, so only one branch runs. Example: upgrading from 8 adds
			// shortnum to contact_info, then onCreate adds any missing tables such as
			// caiyin_showing.
			switch (oldVersion) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				// Versions 1 to 5 are rebuilt from scratch: their tables are dropped, losing their
				// rows, then onCreate recreates them.
				updateTable(db, "contact_info");
				updateTable(db,"caixiang_showing");
				updateTable(db, "caixiang_sinceshow");
				updateTable(db,"caixiang_setting");
				updateTable(db, "caixiang_groupshow");
				updateTable(db, "filedownlog");
				updateTable(db, "videotable");
				updateTable(db,"apk_upgrade_data");
				
				onCreate(db);
				break;
			case 6:
				// contact_info is dropped and recreated by onCreate below, so it gets the current
				// columns while caixiang_showing keeps its rows.
				updateTable(db, "contact_info");
				db.execSQL("alter table caixiang_showing add column thum_url varchar(256);");
				onCreate(db);
				break;
			case 7:
				db.execSQL("alter table caixiang_showing add column thum_url varchar(256);");
				db.execSQL("alter table contact_info add column shortnum varchar(256);");
				onCreate(db);
				break;
			case 8:
				db.execSQL("alter table contact_info add column shortnum varchar(256);");
				onCreate(db);
				break;
			case 9:
				onCreate(db);
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Reuses the cached connection while it is open; SQLiteOpenHelper's getWritableDatabase may
	 * create or migrate the file on first use.
	 */
	public void getWritableDB() {
		if (database == null || !database.isOpen() ) {
			database = getWritableDatabase();
		}
	}

	/**
	 * If a writable connection is already cached and open, it is reused for reads too.
	 */
	private void getReadableDB() {
		if (database == null || !database.isOpen()) {
			database = getReadableDatabase();
		}
	}

	/**
	 * These three wrappers use the cached connection directly, so a getWritableDB call must come
	 * first, as insert and delete do.
	 */
	public void beginTransaction() {
		database.beginTransaction();
    }

    public void setTransactionSuccessful() {
    	database.setTransactionSuccessful();
    }

    public void endTransaction() {
    	database.endTransaction();
    }

	// The shared connection stays open
	@Override
	public void close() {
	}

	public long insert(ContentValues cv, String tableName) {
		// Stays -1 when the statement fails, which is also the value SQLiteDatabase.insert returns
		// on a constraint error.
		long rowID = -1;
		try {
			synchronized (btLock ) {
				try {
					getWritableDB();
					beginTransaction();
					rowID = database.insert(tableName, null, cv);
					setTransactionSuccessful();
				} catch (SQLException ex) {
					PrintLog.i(TAG, "数据库异常被锁了" + ex.toString());
				} finally {
					// Commits if setTransactionSuccessful was reached, otherwise rolls back; the
					// close() after it does nothing.
					endTransaction();
					close();
				}
			}
		} catch (Exception e) {
		}
		return rowID;
	}

	/**
	 * 执行一条SQL语句
	 * @param insertSql
	 * @return
	 */
	public Boolean insert(String insertSql) {
		// Becomes false only when execSQL throws; the statement may be any SQL, not just an
		// insert.
		Boolean result = true;
		try {
			synchronized (btLock ) {
				try {
					getWritableDB();
					database.execSQL(insertSql);
				} catch (Exception ex) {
					PrintLog.i(TAG, "数据库异常被锁了" + ex.toString());
					result = false;
				} finally {
					close();
				}
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Returns all rows of the table positioned at the first row, or null when the query threw; the
	 * close() in finally does not close the cursor or the connection.
	 */
	public Cursor query(String tableName, String[] columns) {
		Cursor cursor = null;
		try {
			synchronized (btLock ) {
				getReadableDB();
				try {
					cursor = database.query(tableName, columns, null, null,	null, null, null);
					// move the cursor's pointer to position zero
					cursor.moveToFirst();
				} catch (SQLException ex) {
					PrintLog.i(TAG, "数据库异常被锁了" + ex.toString());
				} finally {
					close();
				}
			}
		} catch (Exception e) {
		}
		return cursor;
	}
	/**
	 * Same as the previous overload, with orderBy passed as the ORDER BY clause without the
	 * keyword; null leaves the order to SQLite.
	 */
	public Cursor query(String tableName, String[] columns, String orderBy) {
		Cursor cursor = null;
		try {
			synchronized (btLock) {
				getReadableDB();
				try {
					cursor = database.query(tableName, columns, null, null,	null, null, orderBy);
					// move the cursor's pointer to position zero
					cursor.moveToFirst();
				} catch (SQLException ex) {
					PrintLog.i(TAG, "数据库异常被锁了" + ex.toString());
				} finally {
					close();
				}
			}
		} catch (Exception e) {
		}
		return cursor;
	}

	/**
	 * 查询
	 * @param tableName
	 * @param columns
	 * @param select
	 * @param selectStrings
	 * @return
	 */
	public Cursor query(String tableName, String[] columns, String select, String[] selectStrings) {
		// select is a WHERE clause without the keyword, and each ? in it is bound in order from
		// selectStrings.
		Cursor cursor = null;
		try {
			synchronized (btLock ) {
				getReadableDB();
				try {
					cursor = database.query(tableName, columns, select, selectStrings, null, null,	null);
					cursor.moveToFirst();
				} catch (SQLException ex) {
					PrintLog.i(TAG, "数据库异常被锁了" + ex.toString());
				} finally {
					close();
				}
			}
		} catch (Exception e) {
		}
		return cursor;
	}

	/**
	 * 查询
	 * @param tableName
	 * @param columns
	 * @param select
	 * @param selectStrings
	 * @param orderBy
	 * @return
	 */
	public Cursor query(String tableName, String[] columns, String select, String[] selectStrings, String orderBy) {
		Cursor cursor = null;
		try {
			synchronized (btLock ) {
				getReadableDB();
				try {
					// This overload catches any Exception, not only SQLException; either way a
					// failed query leaves null to return.
					cursor = database.query(tableName, columns, select, selectStrings, null, null, orderBy);
					// move the cursor's pointer to position zero
					cursor.moveToFirst();
				} catch (Exception ex) {
					PrintLog.i(TAG, "数据库异常被锁了" + ex.toString());
				} finally {
					close();
				}
			}
		} catch (Exception e) {
		}
		return cursor;
	}

	/**
	 * 查询
	 * @param columns
	 * @param tableName
	 * @param select
	 * @param selectStrings
	 * @param groupBy
	 * @param having
	 * @param orderBy
	 * @return
	 */
	public Cursor query(String[] columns, String tableName, String select, String[] selectStrings, String groupBy, String having, String orderBy) {
		Cursor cursor = null;
		try {
			synchronized (btLock ) {
				getReadableDB();
				try {
					// Note the parameter order: columns comes before tableName here, unlike the
					// other overloads.
					cursor = database.query(tableName, columns, select, selectStrings, groupBy, having, orderBy);
					// move the cursor's pointer to position zero
					cursor.moveToFirst();
				} catch (Exception ex) {
					PrintLog.i(TAG, "数据库异常被锁了" + ex.toString());
				} finally {
					close();
				}
			}
		} catch (Exception e) {
		}
		return cursor;
	}

	/**
	 * 查询
	 * @param query
	 * @param selectStrings
	 * @return
	 */
	public Cursor queryBySql(String query, String[] selectStrings) {
		Cursor cursor = null;
		try {
			synchronized (btLock ) {
				getReadableDB();
				try {
					// Each ? in the raw SQL is bound in order from selectStrings, which may be
					// null when the query has no placeholders.
					cursor = database.rawQuery(query, selectStrings);
					// move the cursor's pointer to position zero
					cursor.moveToFirst();
				} catch (SQLException ex) {
					PrintLog.i(TAG, "数据库异常被锁了" + ex.toString());
				} finally {
					close();
				}
			}
		} catch (Exception e) {
		}
		return cursor;
	}

	/**
	 * 查询
	 * @param sql
	 * @return
	 */
	public Cursor queryBySql(String sql) {
		Cursor cursor = null;
		try {
			synchronized (btLock ) {
				getReadableDB();
				try {
					cursor = database.rawQuery(sql, null);
					cursor.moveToFirst();
				} catch (SQLException ex) {
					PrintLog.i(TAG, "数据库异常被锁了" + ex.toString());
				} finally {
					close();
				}
			}
		} catch (Exception e) {
		}
		return cursor;
	}

	/**
	 * 执行
	 * @param sql
	 */
	public void excute(String sql) {
		// Runs a statement that returns no rows; failures are only logged, so the caller cannot
		// tell whether it ran.
		try {
			synchronized (btLock ) {
				try {
					getWritableDB();
					database.execSQL(sql);
				} catch (SQLException ex) {
					PrintLog.i(TAG, "数据库异常被锁了" + ex.toString());
				} finally {
					close();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 删除
	 * @param table
	 * @param whereClause
	 * @param whereArgs
	 * @return
	 */
	public int delete(String table, String whereClause, String[] whereArgs) {
		try {
			synchronized (btLock ) {
					try {
						getWritableDB();
						beginTransaction();
						// Returns the number of rows deleted; when whereClause is null every row
						// is removed.
						int con = database.delete(table, whereClause, whereArgs);
						setTransactionSuccessful();
						// Returning inside the try still runs finally, so the transaction is
						// committed before the count reaches the caller.
						return con;
					} catch (Exception ex) {
						PrintLog.i(TAG, "数据库异常被锁了" + ex.toString());
					} finally {
						endTransaction();
						close();
					}
			}
		} catch (Exception e) {
		}
		// Reached only after an exception, so callers cannot tell a failure from a delete that
		// matched no rows.
		return 0;
	}

	/**
	 * 更新
	 * @param table
	 * @param values
	 * @param whereClause
	 * @param whereArgs
	 * @return
	 */
	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		int rowID = 0;
		try {
			synchronized (btLock ) {
				try {
					getWritableDB();
					// Unlike insert and delete, this runs without an explicit transaction; the
					// result is the count of changed rows, or 0 on failure.
					rowID = database.update(table, values, whereClause, whereArgs);
				} catch (SQLException ex) {
					PrintLog.i(TAG, "数据库异常被锁了" + ex.toString());
				} finally {
					close();
				}
			}
		} catch (Exception e) {
		}
		return rowID;
	}
	
}

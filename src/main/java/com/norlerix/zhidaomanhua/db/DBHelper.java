/*
 * Manages one SQLite database that holds eight per-comic chapter tables and a buyinfo table with
 * one purchase row per comic, plus a boolean stored in SharedPreferences. The constructor opens
 * the preferences and keeps an editor, and onCreate builds every table the first time the database
 * opens. initData seeds buyinfo and fills the chapter tables from asset folder listings. The
 * update methods then change state or status columns, and the query methods read rows back into
 * ComicsInfo objects or into the log. Many methods fetch the writable database into the shared db
 * field; some close it before returning, while query, rawQuery, execSQL, del and update leave it
 * open.
 */
package com.norlerix.zhidaomanhua.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.norlerix.zhidaomanhua.model.ComicsInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "comics_info.db";
	/**
	 * All eight chapter tables share one column layout: 0 id, 1 chaptername, 2 state, 3 price, 4
	 * itemid. getDataListFromdb and showDataLog read columns by these positions.
	 */
	private static final String TABLE1 = "create table if not exists comica(" + "id integer primary key autoincrement,"
			+ "chaptername varchar(20)," + "state integer," + "price float(5,1)," + "itemid varchar(20)" + ")";
	private static final String TABLE2 = "create table if not exists comicb(" + "id integer primary key autoincrement,"
			+ "chaptername varchar(20)," + "state integer," + "price float(5,1)," + "itemid varchar(20)" + ")";
	private static final String TABLE3 = "create table if not exists comicc(" + "id integer primary key autoincrement,"
			+ "chaptername varchar(20)," + "state integer," + "price float(5,1)," + "itemid varchar(20)" + ")";
	private static final String TABLE4 = "create table if not exists comicd(" + "id integer primary key autoincrement,"
			+ "chaptername varchar(20)," + "state integer," + "price float(5,1)," + "itemid varchar(20)" + ")";
	private static final String TABLE5 = "create table if not exists comice(" + "id integer primary key autoincrement,"
			+ "chaptername varchar(20)," + "state integer," + "price float(5,1)," + "itemid varchar(20)" + ")";
	private static final String TABLE6 = "create table if not exists comicf(" + "id integer primary key autoincrement,"
			+ "chaptername varchar(20)," + "state integer," + "price float(5,1)," + "itemid varchar(20)" + ")";
	private static final String TABLE7 = "create table if not exists comicg(" + "id integer primary key autoincrement,"
			+ "chaptername varchar(20)," + "state integer," + "price float(5,1)," + "itemid varchar(20)" + ")";
	private static final String TABLE8 = "create table if not exists comich(" + "id integer primary key autoincrement,"
			+ "chaptername varchar(20)," + "state integer," + "price float(5,1)," + "itemid varchar(20)" + ")";
	/**
	 * buyinfo uses comicname and status in place of chaptername and state; isBuyAll reads status
	 * by its position, index 2.
	 */
	private static final String TABLE_BUY_INFO = "create table if not exists buyinfo(" + "id integer primary key autoincrement,"
			+ "comicname varchar(20)," + "status integer," + "price float(5,1)," + "itemid varchar(20)" + ")";
	public static final String TABLENAME1 = "comica";
	public static final String TABLENAME2 = "comicb";
	public static final String TABLENAME3 = "comicc";
	public static final String TABLENAME4 = "comicd";
	public static final String TABLENAME5 = "comice";
	public static final String TABLENAME6 = "comicf";
	public static final String TABLENAME7 = "comicg";
	public static final String TABLENAME8 = "comich";
	public static final String TALENAME_BUY = "buyinfo";
	/**
	 * The order of this array fixes the buyinfo seed, because index i in initData picks the price
	 * and item id for tables[i].
	 */
	private static final String[] tables = { TABLENAME1, TABLENAME2, TABLENAME3, TABLENAME4, TABLENAME5, TABLENAME6,
			TABLENAME7, TABLENAME8 };
	/**
	 * This is the name of the preferences file; PREF_DATA_INIT_NAME is the boolean key stored
	 * inside it.
	 */
	public static final String DATA_INIT_INFO = "talbe_data_info";
	private static final String TAG = "DBHelper";
	public static final String PREF_DATA_INIT_NAME = "data_info";

	/**
	 * Each array holds the asset file names found under one chapter table's folder and is filled
	 * by initData.
	 */
	String[] lists1;
	String[] lists2;
	String[] lists3;
	String[] lists4;
	String[] lists5;
	String[] lists6;
	String[] lists7;
	String[] lists8;

	/**
	 * Because the editor is static, each new DBHelper replaces the one shared by all instances,
	 * though every editor writes to the same preferences file.
	 */
	private static SharedPreferences.Editor editor;
	private Context context;
	private SQLiteDatabase db;
	public DBHelper(Context context) {
		// Version 1 is passed here, so onUpgrade runs only if this number is raised.
		super(context, DB_NAME, null, 1);
		this.context = context;
		pref = this.context.getSharedPreferences(DATA_INIT_INFO, Context.MODE_PRIVATE);
		editor = pref.edit();
	}

	private SharedPreferences pref;

	@Override
	public void onCreate(SQLiteDatabase db) {
		// This runs only when the database is first created; "if not exists" keeps each statement
		// harmless if its table already exists.
		this.db = db;
		db.execSQL(TABLE1);
		db.execSQL(TABLE2);
		db.execSQL(TABLE3);
		db.execSQL(TABLE4);
		db.execSQL(TABLE5);
		db.execSQL(TABLE6);
		db.execSQL(TABLE7);
		db.execSQL(TABLE8);
		db.execSQL(TABLE_BUY_INFO);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/*
	 * initial datas in databases .
	 */
	public boolean initData() {
		// Each of the eight table names gets a buyinfo row with status 0. Only i from 0 to 5 set a
		// price and itemid, so the rows for comicg and comich leave those columns null.
		for (int i = 0; i < tables.length; i++) {
			ContentValues values = new ContentValues();
			values.put("comicname", tables[i]);
			values.put("status", 0);
			// For example, i=4 gives comice a price of 2 and item "300008516003".
			if (i == 0) {
				values.put("price", 10);
				values.put("itemid", "300008516007");
			} else if (i == 1) {
				values.put("price", 4);
				values.put("itemid", "300008516004");
			} else if (i == 2) {
				values.put("price", 6);
				values.put("itemid", "300008516005");
			} else if (i == 3) {
				values.put("price", 8);
				values.put("itemid", "300008516006");
			} else if (i == 4) {
				values.put("price", 2);
				values.put("itemid", "300008516003");
			} else if (i == 5) {
				values.put("price", 20);
				values.put("itemid", "300008516008");
			}
			insert(values, TALENAME_BUY);
		}
		// A comic's chapters are the entries under the asset folder named after its table, so
		// those folder names must match TABLENAME1 to TABLENAME8.
		try {
			lists1 = context.getAssets().list(TABLENAME1);
			lists2 = context.getAssets().list(TABLENAME2);
			lists3 = context.getAssets().list(TABLENAME3);
			lists4 = context.getAssets().list(TABLENAME4);
			lists5 = context.getAssets().list(TABLENAME5);
			lists6 = context.getAssets().list(TABLENAME6);
			lists7 = context.getAssets().list(TABLENAME7);
			lists8 = context.getAssets().list(TABLENAME8);
		} catch (IOException e) {
			e.printStackTrace();
			Log.d(TAG, e.toString());
		}

		// Every chapter row starts at state 1 with price 1 and item "300008516002".
		for (int i = 0; i < lists1.length; i++) {
			ContentValues values = new ContentValues();
			values.put("chaptername", lists1[i]);
			values.put("state", 1);
			values.put("price", 1);
			values.put("itemid", "300008516002");
			insert(values, TABLENAME1);
		}

		for (int i = 0; i < lists2.length; i++) {
			ContentValues values = new ContentValues();
			values.put("chaptername", lists2[i]);
			values.put("state", 1);
			values.put("price", 1);
			values.put("itemid", "300008516002");
			insert(values, TABLENAME2);
		}
		for (int i = 0; i < lists3.length; i++) {
			ContentValues values = new ContentValues();
			values.put("chaptername", lists3[i]);
			values.put("state", 1);
			values.put("price", 1);
			values.put("itemid", "300008516002");
			insert(values, TABLENAME3);
		}
		for (int i = 0; i < lists4.length; i++) {
			ContentValues values = new ContentValues();
			values.put("chaptername", lists4[i]);
			values.put("state", 1);
			values.put("price", 1);
			values.put("itemid", "300008516002");
			insert(values, TABLENAME4);
		}
		// comice chapters cost 0.1 each and use item "300008516001", which matches the 0.1 branch
		// of updateComicsmoney.
		for (int i = 0; i < lists5.length; i++) {
			ContentValues values = new ContentValues();
			values.put("chaptername", lists5[i]);
			values.put("state", 1);
			values.put("price", 0.1);
			values.put("itemid", "300008516001");
			insert(values, TABLENAME5);
		}
		for (int i = 0; i < lists6.length; i++) {
			ContentValues values = new ContentValues();
			values.put("chaptername", lists6[i]);
			values.put("state", 1);
			values.put("price", 1);
			values.put("itemid", "300008516002");
			insert(values, TABLENAME6);
		}
		// Success is judged only by whether querying comica returns a cursor, not by the results
		// of the inserts.
		Cursor c = query(tables[0]);
		return c == null ? false : true;
	}

	/**
	 * Rewrites one comic's buyinfo row. The string "0.1" selects price 0.1 and item
	 * "300008516001"; any other value, null included, gives price 1 and "300008516002".
	 */
	public void updateComicsmoney(String comicsname, String initmoney) {
		db = getWritableDatabase();
		ContentValues values = new ContentValues();
		if ("0.1".equals(initmoney)) {
			values.put("price", 0.1);
			values.put("itemid", "300008516001");
		} else {
			values.put("price", 1);
			values.put("itemid", "300008516002");
		}
		db.update(TALENAME_BUY, values, "comicname=?", new String[] { comicsname });
		db.close();
	}

	/**
	 * commit writes synchronously, so getPrefs sees the new flag as soon as this returns.
	 */
	public void setPref(boolean f) {
		editor.putBoolean(PREF_DATA_INIT_NAME, f);
		editor.commit();
	}

	/**
	 * Returns false until setPref(true) has been called at least once.
	 */
	public boolean getPrefs() {
		return pref.getBoolean(PREF_DATA_INIT_NAME, false);
	}

	/**
	 * Each call opens the database, inserts one row and closes it, so initData's seeding reopens
	 * the database once per row.
	 */
	public void insert(ContentValues values, String tableName) {
		db = getWritableDatabase();
		db.insert(tableName, null, values);
		db.close();
	}

	/**
	 * Returns every row and column of the table. The database stays open because the caller still
	 * reads from the cursor.
	 */
	public Cursor query(String tableName) {
		db = getWritableDatabase();
		return db.query(tableName, null, null, null, null, null, null);
	}

	public Cursor rawQuery(String sql, String[] args) {
		db = getWritableDatabase();
		return db.rawQuery(sql, args);
	}

	public void execSQL(String sql) {
		db = getWritableDatabase();
		db.execSQL(sql);
	}

	/**
	 * Reads the buyinfo status of the named comic and returns true only when it is 1, the value
	 * updateComics writes. The result of moveToFirst is not checked, so the comic must already
	 * have a buyinfo row.
	 */
	public boolean isBuyAll(String comicsname) {
		String sql = "select * from " + TALENAME_BUY + " where " + "comicname=?";
		Log.d(TAG, "isbuyall====》sql:" + sql);
		db = getWritableDatabase();
		Cursor c = db.rawQuery(sql, new String[] { comicsname });
		boolean flag = false;
		c.moveToFirst();
		if (c.getInt(2) == 1) {
			flag = true;
		} else {
			flag = false;
		}
		db.close();
		return flag;
	}

	/**
	 * Counts chapters with state 2 or 0 and compares the count with a fixed total: 20 for comicf
	 * and comice, 10 for every other table. For example, comica returns true with 10 such rows and
	 * false with 9. The name is concatenated into the SQL, so it must be one of the table names.
	 */
	public boolean isBuyAllS(String comicsname) {
		String sql = "select count(*) as buys from " + comicsname + " where " + "state=2 or state=0";
		Log.d(TAG, "isbuyall====》sql:" + sql);
		db = getWritableDatabase();
		Cursor c = db.rawQuery(sql, null);
		boolean flag = false;
		c.moveToFirst();
		if (TABLENAME6.equals(comicsname) || TABLENAME5.equals(comicsname)) {
			if (c.getInt(0) == 20) {
				flag = true;
			}
		}else {
			if (c.getInt(0) == 10) {
				flag = true;
			}
		}
		db.close();

		return flag;
	}

	/**
	 * Sets the comic's buyinfo status to 1, after which isBuyAll returns true for it.
	 */
	public void updateComics(String comicsname) {
		db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("status", 1);
		db.update(TALENAME_BUY, values, "comicname=?", new String[] { comicsname });
		db.close();
	}

	/**
	 * There is no where clause, so every chapter row in the table receives these values.
	 */
	public void updataChapter(String tablename, ContentValues values) {
		Log.d("DBhelper", "update: " + "name:" + tablename + " " + values.getAsString("state"));
		db = getWritableDatabase();
		db.update(tablename, values, null, null);
		db.close();

	}

	/**
	 * The update touches only rows whose chaptername matches; the name is bound as an argument,
	 * not concatenated.
	 */
	public void updateS(String tablename, ContentValues values, String chaptername) {
		Log.d("DBhelper", "update: " + "name:" + tablename + " " + values.getAsString("state") + "  chapternmae:"
				+ chaptername);
		db = getWritableDatabase();
		db.update(tablename, values, "chaptername=?", new String[] { chaptername });
		db.close();

	}

	/**
	 * Reuses db while it is still open and leaves it open afterward.
	 */
	public void del(int id, String tablename) {
		if (db == null || !db.isOpen())
			db = getWritableDatabase();
		db.delete(tablename, "id=?", new String[] { String.valueOf(id) });

	}

	/**
	 * state is an int and is concatenated into the SQL, while the chapter name is bound through
	 * the ? placeholder; db stays open afterward.
	 */
	public void update(String tablename, int state, String chapter) {
		String SQL = "update " + tablename + " set state=" + String.valueOf(state) + " where chaptername=?";
		Log.d("DBhelper", "UPDATE SQL:====>" + SQL);
		db = getWritableDatabase();
		db.execSQL(SQL, new Object[] { chapter });
	}

	/**
	 * Each row is mapped by position into ComicsInfo with the arguments in this order:
	 * chaptername, state, itemid, price. An empty table gives an empty list, because isAfterLast
	 * is already true.
	 */
	public List<ComicsInfo> getDataListFromdb(String tablename) {
		List<ComicsInfo> lists = new ArrayList<ComicsInfo>();
		Cursor c = query(tablename);
		c.moveToFirst();
		while (!c.isAfterLast()) {
			Log.d("StartActivity", "====getting data from db=====");
			lists.add(new ComicsInfo(c.getString(1), c.getInt(2), c.getString(4), c.getFloat(3)));
			c.moveToNext();
		}
		return lists;
	}

	/**
	 * Closes only the db field, which is the last connection any method opened.
	 */
	@Override
	public void close() {
		if (db != null) {
			db.close();
		}

	}

	/**
	 * Logs the row count, then each row's chaptername, state and price.
	 */
	public void showDataLog(String tablename) {
		Cursor c = query(tablename);
		Log.d("StartActivity", "共" + c.getCount() + "条记录");
		c.moveToFirst();
		while (!c.isAfterLast()) {
			Log.d("StartActivity",
					tablename + "==>" + c.getString(1) + " // " + c.getInt(2) + "==>price: " + c.getFloat(3));
			c.moveToNext();
		}

	}

}

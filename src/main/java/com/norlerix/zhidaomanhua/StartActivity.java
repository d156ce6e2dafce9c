/*
 * Entry screen that runs DBHelper.initData once, guarded by a stored flag, then opens MainActivity
 * and finishes itself so that Back does not return here.
 */
package com.norlerix.zhidaomanhua;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.norlerix.zhidaomanhua.db.DBHelper;

/**
 * 启动页：首次运行时从assets初始化漫画数据库，然后进入首页
 */
public class StartActivity extends Activity {
	private static final String TAG = "StartActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		DBHelper dbHelper = new DBHelper(this);
		if (!dbHelper.getPrefs()) {
			Log.d(TAG, "====init data=====");
			dbHelper.initData();
			// The flag is set only after initData returns, so if initData throws, the import runs
			// again on the next launch.
			dbHelper.setPref(true);
		}
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}

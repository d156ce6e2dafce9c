/*
 * Shows the home screen: six cover tiles that each open DetailActivity for one comic, and a button
 * that opens a web activity. Startup runs an SDK initialisation on a background thread. One static
 * timestamp throttles every button. The back key asks for confirmation before calling the SDK's
 * exit and finishing the activity.
 */
package com.norlerix.zhidaomanhua;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import com.melvenia.control.biz.CaiYinPhoneBiz;
import com.melvenia.control.util.client.ResultEntity;
import com.melvenia.phone.ui.CaiYinWapActivity;
import com.zendarel.sdk.api.MiguSdk;

/**
 * 首页
 */
public class MainActivity extends Activity implements View.OnClickListener {
	/**
	 * Reused by each tile click; the web button uses its own local intent instead.
	 */
	private Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.fmRLL1).setOnClickListener(this);
		findViewById(R.id.fmRLL2).setOnClickListener(this);
		findViewById(R.id.fmRLL3).setOnClickListener(this);
		findViewById(R.id.fmRLL4).setOnClickListener(this);
		findViewById(R.id.fmRLL5).setOnClickListener(this);
		findViewById(R.id.fmRLL6).setOnClickListener(this);
		findViewById(R.id.buttoncaiying).setOnClickListener(this);
		try {
			System.out.println("initmainactivity-create");
		}catch (Exception d){
			d.printStackTrace();
		}

		/**
		 * 先进行sdk的初始化
		 */
		new Thread(new Runnable() {

			@Override
			public void run() {
				// SDK initialisation runs off the main thread. A null result and an unsuccessful
				// one are both only logged as failure, and nothing else waits on the outcome.
				ResultEntity result =new CaiYinPhoneBiz(MainActivity.this).initSDK(1);
				if(result !=null) {
					if(result.isSuccessed()){
						Log.e("初始化", "初始化成功");
					}
					else{
						Log.e("初始化", "初始化失败");
					}
				}
				else{
					Log.e("初始化", "初始化失败");
				}
			}
		}).start();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	//防止重复点击
	private static long lastClickTime;
	/**
	 * Uses a 2000 ms window shared by all buttons, and only an accepted click moves the timestamp.
	 * E.g. a click at 10000 is accepted; one at 11500 is rejected (1500 < 2000) and leaves the
	 * stamp at 10000; one at 12100 is accepted (2100).
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		if ( time - lastClickTime < 2000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	@Override
	public void onClick(View v) {
		// Each tile sends the cover, title, table key, summary and a position from 0 to 5;
		// DetailActivity uses that position to index the buyinfo rows, so the two orders must stay
		// aligned.
		switch (v.getId()) {
		// 每个界面六个漫画单品
		case R.id.fmRLL1:
			if (!isFastDoubleClick()){
				intent = new Intent(this, DetailActivity.class);
				intent.putExtra("fmInt", R.drawable.fm_a);
				intent.putExtra("titleStr", "一族猫");
				intent.putExtra("fileNameStr", "comica");
				intent.putExtra("descStr", "猫之一族的日常种种搞笑故事。");
				intent.putExtra("position", 0);
				startActivity(intent);
			}
			break;
		case R.id.fmRLL2:
			if (!isFastDoubleClick()) {
				intent = new Intent(this, DetailActivity.class);
				intent.putExtra("fmInt", R.drawable.fm_b);
				intent.putExtra("titleStr", "思维换位");
				intent.putExtra("fileNameStr", "comicb");
				intent.putExtra("descStr", "小故事大道理，遇到麻烦事不烦换个角度来看看哦。");
				intent.putExtra("position", 1);
				startActivity(intent);
			}
			break;
		case R.id.fmRLL3:
			if (!isFastDoubleClick()) {
				intent = new Intent(this, DetailActivity.class);
				intent.putExtra("fmInt", R.drawable.fm_c);
				intent.putExtra("titleStr", "奇言笑语");
				intent.putExtra("fileNameStr", "comicc");
				intent.putExtra("descStr", "无意中吐槽的话语带来的效果是巨大的，可以让你笑不停和哭不停的。");
				intent.putExtra("position", 2);
				startActivity(intent);
			}
			break;
		case R.id.fmRLL4:
			if (!isFastDoubleClick()) {
				intent = new Intent(this, DetailActivity.class);
				intent.putExtra("fmInt", R.drawable.fm_d);
				intent.putExtra("titleStr", "no做思维");
				intent.putExtra("fileNameStr", "comicd");
				intent.putExtra("descStr", "嘻嘻哈哈的靠行为补考脑子的搞笑事情。");
				intent.putExtra("position", 3);
				startActivity(intent);
			}
			break;
		case R.id.fmRLL5:
			if (!isFastDoubleClick()) {
				intent = new Intent(this, DetailActivity.class);
				intent.putExtra("fmInt", R.drawable.fm_e);
				intent.putExtra("titleStr", "酷笑言语");
				intent.putExtra("fileNameStr", "comice");
				intent.putExtra("descStr", "乐趣耍酷的小笑话故事。");
				intent.putExtra("position", 4);
				startActivity(intent);
			}
			break;
		case R.id.fmRLL6:
			if (!isFastDoubleClick()) {
				intent = new Intent(this, DetailActivity.class);
				intent.putExtra("fmInt", R.drawable.fm_f);
				intent.putExtra("titleStr", "熊猫的搞怪故事");
				intent.putExtra("fileNameStr", "comicf");
				intent.putExtra("descStr", "逗比熊猫的破坏力是强大的搞笑行为。");
				intent.putExtra("position", 5);
				startActivity(intent);
			}
			break;
			case R.id.buttoncaiying:
				if (!isFastDoubleClick()) {
					try {
						// Any exception from starting the web activity is caught and printed
						// rather than crashing the home screen.
						Intent intent = new Intent();
						intent.setClass(this, CaiYinWapActivity.class);
						startActivity(intent);
					}catch (Exception d){
						d.printStackTrace();
					}
				}
			break;

		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here, so the activity closes only through the dialog's confirm button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void exitGame() {
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
		mBuilder.setTitle("退出");
		mBuilder.setMessage("确定要退出指点漫画?");
		mBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// The SDK's exit call runs before finish, so it sees the activity still alive.
				MiguSdk.exitApp(MainActivity.this);
				MainActivity.this.finish();
			}
		});
		mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		mBuilder.create().show();
	}
}

package com.norlerix.zhidaomanhua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melvenia.control.http.ServerAddress;
import com.norlerix.zhidaomanhua.callback.CommonUtils;
import com.norlerix.zhidaomanhua.db.DBHelper;
import com.zendarel.sdk.api.MiguSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

	@Before
	public void setUp() {
		ServerAddress.server3Address = "127.0.0.1:1"; // 彩印初始化不连外部地址
		// Static, so without this it would keep a click time from an earlier test.
		ReflectionHelpers.setStaticField(MainActivity.class, "lastClickTime", 0L);
	}

	@After
	public void unpaid() {
		MiguSdk.setPaidForTest(false);
	}

	/** 启动页，返回它打开的首页 */
	private MainActivity launch() {
		Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// The splash has to open the home and finish itself; the home is then built from that same
		// intent.
		Intent home = shadowOf(start).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(start.isFinishing());
		return Robolectric.buildActivity(MainActivity.class, home).setup().get();
	}

	/** 首页点第一部漫画，打开详情 */
	private DetailActivity openComicA() {
		MainActivity home = launch();
		home.findViewById(R.id.fmRLL1).performClick();
		Intent detail = shadowOf(home).getNextStartedActivity();
		return Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
	}

	private String chapterState(DetailActivity detail, int position) {
		ListView list = (ListView) detail.findViewById(R.id.detail_listview_catalog);
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.detail_listview_item_textview_chargestates)).getText().toString();
	}

	private void tapChapter(DetailActivity detail, int position) {
		// Consecutive taps within the fast-click window are dropped (see
		// fastRepeatedClicksRunOnce), so every tap starts from zero.
		CommonUtils.lastClickTime = 0;
		shadowOf((ListView) detail.findViewById(R.id.detail_listview_catalog)).performItemClick(position);
	}

	/** 等待支付回调的提示 */
	private String awaitToast(int count) throws InterruptedException {
		// Polls up to 100 × 20 ms, about 2 s. The pay answer is posted to the main looper, so the
		// looper is idled each round. count is the total number of toasts so far in the test. On
		// timeout the latest toast is still returned, and the caller's assert then fails on the
		// text.
		for (int i = 0; i < 100 && ShadowToast.shownToastCount() < count; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void r1_splashSeedsOnceThenHome() {
		MainActivity home = launch();
		DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
		assertTrue(db.getPrefs());
		assertEquals(10, db.getDataListFromdb(DBHelper.TABLENAME1).size());
		assertEquals(20, db.getDataListFromdb(DBHelper.TABLENAME6).size());
		// A second launch must not seed again: the chapter count stays at 10.
		launch();
		assertEquals(10, db.getDataListFromdb(DBHelper.TABLENAME1).size());
		int[] comics = { R.id.fmRLL1, R.id.fmRLL2, R.id.fmRLL3, R.id.fmRLL4, R.id.fmRLL5, R.id.fmRLL6 };
		for (int id : comics) {
			assertTrue(home.findViewById(id).isClickable());
		}
	}

	@Test
	public void r2_comicDetailListsChaptersWithPrices() {
		DetailActivity detail = openComicA();
		assertEquals("一族猫", ((TextView) detail.findViewById(R.id.titlemsg)).getText().toString());
		assertEquals("简介:猫之一族的日常种种搞笑故事。",
				((TextView) detail.findViewById(R.id.detail_textview_title)).getText().toString());
		ListView list = (ListView) detail.findViewById(R.id.detail_listview_catalog);
		assertEquals(10, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("第01话", ((TextView) row.findViewById(R.id.detail_listview_item_textview_chaptername)).getText().toString());
		// Position 9 is the last of the 10 chapters.
		assertEquals("1.0元", chapterState(detail, 9));
		assertEquals("购买单部", ((Button) detail.findViewById(R.id.detail_btn_buyall)).getText().toString());
	}

	@Test
	public void r3_boughtChapterShowsPagesAndEndToast() throws Exception {
		DetailActivity detail = openComicA();
		MiguSdk.setPaidForTest(true);
		tapChapter(detail, 0);
		assertEquals("购买成功！", awaitToast(1));
		// Once the chapter is bought, the same tap opens its pages instead of buying.
		tapChapter(detail, 0);
		Intent show = shadowOf(detail).getNextStartedActivity();
		assertEquals(ShowActivity.class.getName(), show.getComponent().getClassName());
		ShowActivity pages = Robolectric.buildActivity(ShowActivity.class, show).setup().get();
		ListView list = (ListView) pages.findViewById(R.id.show_listview_catalog);
		assertEquals(2, list.getAdapter().getCount());
		// ListView has no public getter for its scroll listener, so it is read by field name.
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals("本话内容完结", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void r4_buyChapterUnpaidThenPaid() throws Exception {
		DetailActivity detail = openComicA();
		tapChapter(detail, 0);
		// An unpaid answer leaves the chapter priced, not bought.
		assertTrue(awaitToast(1).startsWith("购买 失败！"));
		assertEquals("1.0元", chapterState(detail, 0));

		MiguSdk.setPaidForTest(true);
		tapChapter(detail, 0);
		assertEquals("购买成功！", awaitToast(2));
		assertEquals("已付费", chapterState(detail, 0));
		Button buyAll = (Button) detail.findViewById(R.id.detail_btn_buyall);
		assertEquals("购买单部", buyAll.getText().toString());
		// 买下最后一话即买下整部
		for (int i = 1; i < 10; i++) {
			tapChapter(detail, i);
			// Two toasts came before this loop (one failure, one success), so chapter i is the (i
			// + 2)th toast; i = 1 expects the 3rd.
			assertEquals("购买成功！", awaitToast(i + 2));
		}
		assertEquals("已购买", buyAll.getText().toString());
		assertTrue(new DBHelper(detail).isBuyAll(DBHelper.TABLENAME1));
	}

	@Test
	public void r5_buyWholeComic() throws Exception {
		DetailActivity detail = openComicA();
		Button buyAll = (Button) detail.findViewById(R.id.detail_btn_buyall);
		CommonUtils.lastClickTime = 0;
		buyAll.performClick();
		assertTrue(awaitToast(1).startsWith("购买 失败！"));
		assertEquals("购买单部", buyAll.getText().toString());

		MiguSdk.setPaidForTest(true);
		CommonUtils.lastClickTime = 0;
		buyAll.performClick();
		assertEquals("购买成功！", awaitToast(2));
		assertEquals("已购买", buyAll.getText().toString());
		assertEquals("已付费", chapterState(detail, 0));
		assertEquals("已付费", chapterState(detail, 9));
		// A fresh detail screen built from the same intent has to read the bought state back from
		// the database.
		DetailActivity again = Robolectric.buildActivity(DetailActivity.class, detail.getIntent()).setup().get();
		assertEquals("已购买", ((Button) again.findViewById(R.id.detail_btn_buyall)).getText().toString());
	}

	@Test
	public void r6_backAsksBeforeExit() {
		MainActivity home = launch();
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出指点漫画?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Dialog button listeners run through a message on the main looper, so it is idled before
		// the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void dbRulesForBuyingAll() {
		launch();
		DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
		assertFalse(db.isBuyAll(DBHelper.TABLENAME5));
		ContentValues values = new ContentValues();
		values.put("state", "2");
		for (int i = 1; i <= 10; i++) {
			// Chapters 01 to 10 get state "2"; that is only half of the 20, so the comic is not
			// yet fully bought.
			db.updateS(DBHelper.TABLENAME5, values, String.format("%02d", i));
		}
		assertFalse(db.isBuyAllS(DBHelper.TABLENAME5)); // 酷笑言语共20话
		db.updataChapter(DBHelper.TABLENAME5, values);
		assertTrue(db.isBuyAllS(DBHelper.TABLENAME5));
		// isBuyAll is checked only after updateComics has run.
		db.updateComics(DBHelper.TABLENAME5);
		assertTrue(db.isBuyAll(DBHelper.TABLENAME5));

		// The fifth buy row's item id follows the price: "0.1" gives ...001, "2.0" gives ...002.
		db.updateComicsmoney(DBHelper.TABLENAME5, "0.1");
		assertEquals("300008516001", db.getDataListFromdb(DBHelper.TALENAME_BUY).get(4).getItemID());
		db.updateComicsmoney(DBHelper.TABLENAME5, "2.0");
		assertEquals("300008516002", db.getDataListFromdb(DBHelper.TALENAME_BUY).get(4).getItemID());
	}

	@Test
	public void dbSetsAndDeletesAChapterAfterOtherCalls() {
		launch();
		DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
		db.update(DBHelper.TABLENAME1, 2, "01");
		assertEquals(2, db.getDataListFromdb(DBHelper.TABLENAME1).get(0).getState());
		db.updateComics(DBHelper.TABLENAME1); // 用完即关库
		// After updateComics, del must still work; the row count drops from 10 to 9.
		db.del(1, DBHelper.TABLENAME1);
		assertEquals(9, db.getDataListFromdb(DBHelper.TABLENAME1).size());
	}

	@Test
	public void fastRepeatedClicksRunOnce() throws InterruptedException {
		final int[] runs = { 0, 0 };
		com.norlerix.zhidaomanhua.callback.NoFastClick click = new com.norlerix.zhidaomanhua.callback.NoFastClick() {
			@Override
			public void NoFastClick(View v) {
				runs[0]++;
			}
		};
		com.norlerix.zhidaomanhua.callback.NoDoubleClick item = new com.norlerix.zhidaomanhua.callback.NoDoubleClick() {
			@Override
			public void NoDoubleClicks(android.widget.AdapterView<?> parent, View view, int position, long id) {
				runs[1]++;
			}
		};
		CommonUtils.lastClickTime = 0;
		click.onClick(null);
		Thread.sleep(5);
		// 5 ms after the first click, this one falls inside the window and is dropped. The item
		// click right after it is dropped too, because both share CommonUtils.lastClickTime.
		click.onClick(null);
		item.onItemClick(null, null, 0, 0);
		assertEquals(1, runs[0]);
		assertEquals(0, runs[1]);
		// Zeroing the shared time lets the next click of either kind through.
		CommonUtils.lastClickTime = 0;
		item.onItemClick(null, null, 0, 0);
		assertEquals(1, runs[1]);
		// Dropped clicks must not show any toast.
		assertNull(ShadowToast.getLatestToast());
	}
}

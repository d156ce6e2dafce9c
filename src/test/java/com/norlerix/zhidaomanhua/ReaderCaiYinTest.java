package com.norlerix.zhidaomanhua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.melvenia.control.biz.CaiYinBaseSettingBiz;
import com.melvenia.control.biz.CaiYinPhoneBiz;
import com.melvenia.control.biz.PbsBiz;
import com.melvenia.control.database.SettingDBHelper;
import com.melvenia.phone.ui.CaiYinWapActivity;

import host.caiyin.CaiYinServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

/** The reader's CaiYin parts: R8 SDK start-up (IMSI login) on the home, R7 the 彩印 button's portal. */
@RunWith(RobolectricTestRunner.class)
public class ReaderCaiYinTest {

	Context app;
	CaiYinServer server;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		SettingDBHelper.getInstance(app).clearSettingDBHelper();
		ReflectionHelpers.setStaticField(MainActivity.class, "lastClickTime", 0L);
		server = CaiYinServer.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** 首页，设备 SIM 卡为 imsi */
	private MainActivity home(String imsi) {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(imsi);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** 等待（最多 seconds 秒）SDK 自己线程的结果 */
	private static void await(int seconds, Callable<Boolean> done) throws Exception {
		for (int i = 0; i < seconds * 10 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		assertTrue(done.call());
	}

	@Test
	public void r8_homeStartsTheSdkWithImsiLogin() throws Exception {
		home("460001234567801");
		await(10, () -> new CaiYinPhoneBiz(app).isLogin());
		CaiYinBaseSettingBiz settings = new CaiYinBaseSettingBiz(app);
		assertEquals("13800000001", settings.getPhone_num());
		assertEquals(server.users.get("13800000001").token, settings.getCaiXiangSetting().getPassword());
		assertEquals(app.getPackageName(), new CaiYinPhoneBiz(app).getPackNameSetting());
	}

	@Test
	public void r8_unknownImsiFails() throws Exception {
		home("460009999999999");
		// the SDK asks, sends its login SMS, then asks again for 25 s
		await(40, () -> ShadowLog.getLogsForTag("初始化").size() > 0);
		assertEquals("初始化失败", ShadowLog.getLogsForTag("初始化").get(0).msg);
		assertFalse(new CaiYinPhoneBiz(app).isLogin());
	}

	@Test
	public void r7_caiYinButtonOpensThePortalWithAnSsoToken() throws Exception {
		MainActivity home = home("460001234567801");
		await(10, () -> new CaiYinPhoneBiz(app).isLogin());
		home.findViewById(R.id.buttoncaiying).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(CaiYinWapActivity.class.getName(), next.getComponent().getClassName());

		CaiYinWapActivity wap = Robolectric.buildActivity(CaiYinWapActivity.class, next).setup().get();
		final WebView web = (WebView) wap.findViewById(R.id.webview_wap_url);
		await(10, () -> shadowOf(web).getLastLoadedUrl() != null);
		Uri url = Uri.parse(shadowOf(web).getLastLoadedUrl());
		String token = url.getQueryParameter("token");
		assertEquals("13800000001", server.tokens.get(token).number);
		assertEquals(PbsBiz.getSSOLoginUrl(token, CaiYinWapActivity.portalUrl, "13800000001"), url.toString());
	}
}

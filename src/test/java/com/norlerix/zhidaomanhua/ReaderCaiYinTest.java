package com.norlerix.zhidaomanhua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.melvenia.control.CaiYinServerCase;
import com.melvenia.control.biz.CaiYinBaseSettingBiz;
import com.melvenia.control.biz.CaiYinPhoneBiz;
import com.melvenia.control.biz.PbsBiz;
import com.melvenia.phone.ui.CaiYinWapActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The reader's CaiYin parts: R8 SDK start-up (IMSI login) on the home, R7 the 彩印 button's portal. */
public class ReaderCaiYinTest extends CaiYinServerCase {

	/**
	 * The field is static, so without this it would carry a click time over from an earlier test.
	 */
	@Before
	public void setUp() {
		ReflectionHelpers.setStaticField(MainActivity.class, "lastClickTime", 0L);
	}

	/** 首页，设备 SIM 卡为 imsi */
	private MainActivity home(String imsi) {
		// The IMSI is set before the activity is built, because the home starts the SDK during
		// setup.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(imsi);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void r8_homeStartsTheSdkWithImsiLogin() throws Exception {
		home("460001234567801");
		// Login finishes off the test thread, so the test waits for it (up to 10 s) instead of
		// checking at once.
		await(10, () -> new CaiYinPhoneBiz(app).isLogin());
		CaiYinBaseSettingBiz settings = new CaiYinBaseSettingBiz(app);
		assertEquals("13800000001", settings.getPhone_num());
		// The stored password has to be the very token the server case issued for that number.
		assertEquals(server.users.get("13800000001").token, settings.getCaiXiangSetting().getPassword());
		assertEquals(app.getPackageName(), new CaiYinPhoneBiz(app).getPackNameSetting());
	}

	@Test
	public void r8_unknownImsiFails() throws Exception {
		home("460009999999999");
		// the SDK asks, sends its login SMS, then asks again for 25 s
		await(40, () -> ShadowLog.getLogsForTag("初始化").size() > 0);
		// Only the first line logged under the 初始化 tag is checked.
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
		// The page loads asynchronously, so the test waits until the WebView has a URL at all.
		await(10, () -> shadowOf(web).getLastLoadedUrl() != null);
		Uri url = Uri.parse(shadowOf(web).getLastLoadedUrl());
		String token = url.getQueryParameter("token");
		// The token in the URL must be one the server issued for the same number.
		assertEquals("13800000001", server.tokens.get(token).number);
		assertEquals(PbsBiz.getSSOLoginUrl(token, CaiYinWapActivity.portalUrl, "13800000001"), url.toString());
	}
}

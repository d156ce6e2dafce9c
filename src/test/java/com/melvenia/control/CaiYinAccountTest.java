package com.melvenia.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.melvenia.control.biz.CaiYinBaseSettingBiz;
import com.melvenia.control.biz.CaiYinPhoneBiz;
import com.melvenia.control.biz.PbsBiz;
import com.melvenia.control.database.DBHelper;
import com.melvenia.control.database.SettingDBHelper;

import host.caiyin.CaiYinServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The CaiYin SDK's sign-in against the server stand-in: S1. */
@RunWith(RobolectricTestRunner.class)
public class CaiYinAccountTest {

    Context app;
    CaiYinServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        DBHelper.getInstance(app).clearDBHelper();
        SettingDBHelper.getInstance(app).clearSettingDBHelper();
        server = CaiYinServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void s1_signInAndOut() {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460001234567801");
        assertTrue(new CaiYinPhoneBiz(app).initSDK(1).isSuccessed());
        CaiYinPhoneBiz biz = new CaiYinPhoneBiz(app);
        assertTrue(biz.isLogin());
        assertEquals("13800000001", new CaiYinBaseSettingBiz(app).getPhone_num());
        assertEquals(app.getPackageName(), biz.getPackNameSetting());

        assertEquals("你的用户名或密码有误,请确认后重新登录!", biz.login("13800000002", "wrong").getResMsg());
        assertTrue(biz.login("13800000002", "abc888").isSuccessed());
        assertEquals("13800000002", new CaiYinBaseSettingBiz(app).getPhone_num());
        assertTrue(biz.hxtlLogin("13800000001", "1", "460001234567801").isSuccessed());
        assertFalse(biz.hxtlLogin("13800000001", "2", "abc888").isSuccessed());
        assertTrue(biz.hxtlLogin("13800000002", "2", "abc888").isSuccessed());

        String token = new PbsBiz(app).getSSOToken(5).token;
        assertTrue(biz.tokenMsisdn(token).isSuccessed());
        assertEquals("zdmh-2014", biz.getClientKey("zdmh").getAttachObj().clientKey);
        assertTrue(biz.initialUserInfo("13800000001", "zdmh", "zdmh-2014").isSuccessed());
        assertEquals("13800000001", new CaiYinBaseSettingBiz(app).getPhone_num());

        assertEquals(1, new CaiYinPhoneBiz(app).logOut().getResCode());
        assertFalse(new CaiYinPhoneBiz(app).isLogin());
        assertEquals(9, new CaiYinPhoneBiz(app).logOut().getResCode());
    }
}

package com.melvenia.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melvenia.control.bean.CRSInfo;
import com.melvenia.control.bean.CaiXiangShowingObject;
import com.melvenia.control.bean.CaiYinShowingObject;
import com.melvenia.control.bean.ContactInfo;
import com.melvenia.control.bean.ContentType;
import com.melvenia.control.biz.CaiYinBaseSettingBiz;
import com.melvenia.control.biz.CaiYinCommonBiz;
import com.melvenia.control.biz.CaiYinPhoneBiz;
import com.melvenia.control.dao.ShowingManager;
import com.melvenia.control.database.DBContext;
import com.melvenia.control.database.DBHelper;
import com.melvenia.control.database.SettingDBHelper;
import com.melvenia.control.database.Impl.CaiXiangSinceShowingStrategy;
import com.melvenia.control.database.Impl.ContactInfoStrategy;
import com.melvenia.control.logic.CaiXiangSettingManager;
import com.melvenia.control.logic.CaiYinSdk;
import com.melvenia.control.util.encry.SecretUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The CaiYin SDK's local jobs: S2 show lookup, S5 since-show lists, S13 preferences, and the local databases under them. */
@RunWith(RobolectricTestRunner.class)
public class CaiYinLocalTest {

    static final String ME = "13800000000";
    Context app;

    @Before
    public void logIn() {
        app = RuntimeEnvironment.getApplication();
        // the SDK's databases are process-wide singletons: start each test empty
        DBHelper.getInstance(app).clearDBHelper();
        SettingDBHelper.getInstance(app).clearSettingDBHelper();
        // Shows and settings are kept under the logged-in number, which is ME.
        new CaiYinBaseSettingBiz(app).setLoginSetting(1, ME, "pwd", "1", "client", "key");
    }

    /**
     * A since-show owned by ME with addresses derived from the cid, so "201" gives ".../201.jpg".
     */
    static CaiXiangShowingObject show(String cid, String method, String missdn) {
        CaiXiangShowingObject o = new CaiXiangShowingObject();
        o.setCid(cid);
        o.setShow_method(method);
        o.setMissdn(missdn);
        o.setUid(ME);
        o.setUrl("http://127.0.0.1/" + cid + ".jpg");
        o.setThum_url("http://127.0.0.1/" + cid + "_s.jpg");
        o.setDescription("d" + cid);
        o.setIsgif("0");
        return o;
    }

    @Test
    public void s2_localShowLookup() {
        CaiYinSdk sdk = new CaiYinSdk(app);
        CRSInfo info = new CRSInfo();
        info.content = new ContentType();
        info.content.cid = "101";
        info.content.url = "http://127.0.0.1/101.jpg";
        info.content.posterUrl = "http://127.0.0.1/101_s.jpg";
        info.greeting = "你好";
        sdk.insertCaiXiangShowing(info, "13900000001");
        ShowingManager.getInstance().insertAllShowing(app, show("102", "3", null));
        CaiYinShowingObject timed = new CaiYinShowingObject();
        timed.setUid(ME);
        timed.setMissdn("13900000001");
        timed.setCid("103");
        timed.setDateType("1");
        // The date range and the 00:00–24:00 window cover any moment, so the lookup matches
        // whatever the clock says.
        timed.setSettingStartDate("19700101");
        timed.setSettingEndDate("29700101");
        timed.setSettingStartTime("000000");
        timed.setSettingEndTime("240000");
        timed.setUrl("http://127.0.0.1/103.jpg");
        timed.setPosterUrl("http://127.0.0.1/103_s.jpg");
        ArrayList<CaiYinShowingObject> list = new ArrayList<CaiYinShowingObject>();
        list.add(timed);
        sdk.insertCaiYinShowing(list);

        CaiYinPhoneBiz biz = new CaiYinPhoneBiz(app);
        CaiXiangShowingObject forNumber = biz.select("13900000001");
        assertEquals("101", forNumber.getCid());
        assertEquals("你好", forNumber.getGreeting());
        // With no number, or a number that has no show of its own, the lookup falls back to the
        // everyone show 102.
        assertEquals("102", biz.select().getCid());
        assertEquals("102", biz.selectPhone("13700000000").getCid());
        // The new-display lookup reads the timed shows, so it finds 103, not the 101 set for the
        // same number.
        assertEquals("103", biz.selectNewDisplay("13900000001").getCid());
    }

    @Test
    public void s5_localSinceShows() {
        ShowingManager sm = ShowingManager.getInstance();
        assertTrue(sm.insertSinceShowing(app, show("201", "1", "13900000002")));
        CaiXiangShowingObject member = show("202", "2", "13900000003");
        member.setGid("g1");
        assertTrue(sm.insertGroupShowing(app, member));
        assertTrue(sm.insertAllShowing(app, show("203", "3", null)));

        CaiYinCommonBiz biz = new CaiYinCommonBiz(app);
        assertEquals("201", biz.getLocalPersonSinceShow().get(0).getCid());
        assertEquals("g1", biz.getLocalGroupSinceShow().get(0).getGid());
        assertEquals("203", biz.getLocalAllSinceShow().get(0).getCid());

        assertTrue(biz.delLocalPersonSinceShow("13900000002"));
        assertTrue(biz.delLocalGroupSinceShow("g1"));
        assertTrue(biz.delLocalAllSinceShow("203"));
        assertTrue(biz.getLocalPersonSinceShow().isEmpty());
        assertTrue(biz.getLocalGroupSinceShow().isEmpty());
        assertTrue(biz.getLocalAllSinceShow().isEmpty());
    }

    @Test
    public void s13_preferencesPersist() {
        CaiYinBaseSettingBiz settings = new CaiYinBaseSettingBiz(app);
        settings.setUpdatemode("1");
        settings.setShowRing("0");
        settings.setServerAddress("4");
        settings.setDefaultSystemUrl("http://127.0.0.1/default.jpg");
        settings.setDiyPath("/sdcard/diy/a.png");
        new CaiYinPhoneBiz(app).setPackNameSetting(app);

        CaiYinBaseSettingBiz again = new CaiYinBaseSettingBiz(app);
        assertEquals("1", again.getUpdatemode());
        assertFalse(again.getShowRing());
        assertEquals(4, again.getServerAddress());
        assertEquals("http://127.0.0.1/default.jpg", again.getDefaultSystemUrl());
        assertEquals("/sdcard/diy/a.png", again.getDiyPath());
        assertEquals(ME, again.getPhone_num());
        assertEquals(app.getPackageName(), new CaiYinPhoneBiz(app).getPackNameSetting());
        String printed = new CaiXiangSettingManager(app).getCaiXiangSetting().toString();
        assertTrue(printed.contains("phone_num=" + ME));
        // The printed settings must not include the password.
        assertFalse(printed.contains("pwd"));
    }

    @Test
    public void sinceShowCurrentMovesByCid() {
        CaiXiangSinceShowingStrategy strategy = new CaiXiangSinceShowingStrategy(app);
        DBContext<CaiXiangShowingObject> shows = new DBContext<CaiXiangShowingObject>(strategy);
        shows.insert(show("a1", "3", null));
        shows.insert(show("a2", "4", null));
        // Marking a2 current swaps the show methods: a2 becomes "3", a1 drops to "4"; update(cid)
        // then sets a2 back to "4".
        strategy.updateCurrent("a2");
        assertEquals("4", shows.getEntityByFilter("cid=?", new String[] {"a1"}).getShow_method());
        assertEquals("3", shows.getEntityByFilter("cid=?", new String[] {"a2"}).getShow_method());
        strategy.update("a2");
        assertEquals("4", shows.getEntityByFilter("cid=?", new String[] {"a2"}).getShow_method());
    }

    @Test
    public void contactStatusAndShortNumberSaved() {
        ContactInfoStrategy strategy = new ContactInfoStrategy(app);
        ContactInfo contact = new ContactInfo();
        contact.contactid = "7";
        contact.contactnum = "13900000007";
        contact.statu = "0";
        new DBContext<ContactInfo>(strategy).insert(contact);
        contact.statu = "1";
        strategy.update(contact);
        contact.setBindingShortNum("0617");
        strategy.updateShrotnum(contact);
        ContactInfo saved = strategy.getListByFilter(null, null).get(0);
        assertEquals("1", saved.statu);
        assertEquals("0617", saved.getBindingShortNum());
    }

    @Test
    public void helpersReturnOpenCursorsAndReportFailedSql() {
        ShowingManager.getInstance().insertAllShowing(app, show("301", "3", null));
        // query already hands back a cursor on its first row, read without moving it; the caller
        // must close it.
        Cursor shows = DBHelper.getInstance(app).query("caixiang_sinceshow", new String[] {"cid"});
        assertEquals("301", shows.getString(0));
        shows.close();
        Cursor settings = SettingDBHelper.getInstance(app).query("caixiang_setting", new String[] {"phone_num"});
        // Values in the settings table are stored encrypted and read back through decryptMode.
        assertEquals(ME, SecretUtils.decryptMode(settings.getString(0)));
        settings.close();
        String sql = "insert into contact_info (autoid) values ('1')";
        assertTrue(DBHelper.getInstance(app).insert(sql));
        // The second insert repeats autoid 1; the helper reports the failure as false instead of
        // throwing.
        assertFalse(DBHelper.getInstance(app).insert(sql));
    }

    @Test
    public void settingUpgradeAddsLaterColumns() {
        // Each starting version from 1 to 4 is upgraded to 8 separately; the query throws if any
        // of the three later columns was not added.
        for (int version = 1; version <= 4; version++) {
            // An in-memory database holding only the oldest form of the table.
            SQLiteDatabase old = SQLiteDatabase.create(null);
            old.execSQL("create table caixiang_setting (autoid integer primary key autoincrement, isfirst text not null)");
            new SettingDBHelper(app).onUpgrade(old, version, 8);
            old.query("caixiang_setting", new String[] {"shortbind", "woyaoxiu", "sendcaiman"}, null, null, null, null, null).close();
            old.close();
        }
    }
}

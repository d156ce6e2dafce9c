package com.melvenia.control;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.melvenia.control.bean.CRSProfile;
import com.melvenia.control.bean.CRSProfileList;
import com.melvenia.control.biz.CaiYinMarketBiz;
import com.melvenia.control.database.DBHelper;
import com.melvenia.control.database.SettingDBHelper;
import com.melvenia.control.util.client.ResultUtil;

import host.caiyin.CaiYinServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The CaiYin content market against the server stand-in and its catalogue: S7, S8, S12. */
@RunWith(RobolectricTestRunner.class)
public class CaiYinMarketTest {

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

    /** The content ids of a list (an empty list comes without its items). */
    static List<String> ids(ResultUtil<CRSProfileList> result) {
        List<String> ids = new ArrayList<String>();
        List<CRSProfile> list = result.getAttachObj().getCrsProfileList();
        for (CRSProfile p : list == null ? new ArrayList<CRSProfile>() : list) {
            ids.add(p.getContentId());
        }
        return ids;
    }

    @Test
    public void s7_searchIsPagedByOffsetAndRange() {
        CaiYinMarketBiz market = new CaiYinMarketBiz(app);
        assertEquals("[203, 204]", ids(market.getSearch("快乐", 0, 2)).toString());
        assertEquals("[208]", ids(market.getSearch("快乐", 2, 2)).toString());
        assertEquals("[]", ids(market.getSearch("快乐", 4, 2)).toString());
        assertEquals("[新年, 春天, 动漫, 快乐]", market.getSearchHots().getAttachObj().getHotList().toString());
    }
}

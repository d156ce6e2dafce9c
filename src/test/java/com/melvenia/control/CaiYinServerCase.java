package com.melvenia.control;

import android.content.Context;

import com.melvenia.control.database.DBHelper;
import com.melvenia.control.database.SettingDBHelper;

import host.caiyin.CaiYinServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The CaiYin SDK against the server stand-in on loopback, with empty SDK databases (they are process-wide). */
@RunWith(RobolectricTestRunner.class)
public abstract class CaiYinServerCase {

    protected Context app;
    protected CaiYinServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        DBHelper.getInstance(app).clearDBHelper();
        SettingDBHelper.getInstance(app).clearSettingDBHelper();
        server = CaiYinServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}

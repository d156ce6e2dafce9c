package com.melvenia.control;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.melvenia.control.database.DBHelper;
import com.melvenia.control.database.SettingDBHelper;

import host.caiyin.BillingEndpoints;
import host.caiyin.CaiYinServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * The CaiYin SDK against the server stand-in on loopback, with empty SDK databases (they are process-wide); billing is
 * unpaid again after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CaiYinServerCase {

    protected Context app;
    protected CaiYinServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Both databases are process-wide, so a login or a stored show from one test would
        // otherwise be seen by the next.
        DBHelper.getInstance(app).clearDBHelper();
        SettingDBHelper.getInstance(app).clearSettingDBHelper();
        server = CaiYinServer.start();
    }

    /** Waits up to the seconds given for what the SDK's threads do (through the main looper too), then checks it. */
    public static void await(int seconds, Callable<Boolean> done) throws Exception {
        // Polls every 100 ms, so 10 seconds is up to 100 polls; idling the main looper lets
        // callbacks the SDK posts there run.
        for (int i = 0; i < seconds * 10 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // Fails when the condition never held within the time.
        assertTrue(done.call());
    }

    @After
    public void stopServer() {
        // The paid flag is static, so it is reset here for the next test.
        BillingEndpoints.setPaidForTest(false);
        server.stop();
    }
}

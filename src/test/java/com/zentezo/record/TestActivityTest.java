package com.zentezo.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zendarel.sdk.R;
import com.zentezo.record.dataprovider.NetworkProvider;
import com.zentezo.record.protocol.RegistRequest;
import com.zentezo.record.protocol.RegistResponse;
import com.zentezo.record.protocol.Request;
import com.zentezo.record.utils.Global;

import host.HeartBeatServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    private final HeartBeatServer server = new HeartBeatServer();
    private TestActivity screen;

    @Before
    public void start() throws Exception {
        // start() gives the local server's address, so every request in this test goes to it.
        Global.HTTP_RELEASE = server.start();
        // Period 1 puts beats about a second apart; test 464 allows 900 ms for slack.
        server.period = 1;
        screen = Robolectric.buildActivity(TestActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    private void awaitBeats(int n) throws InterruptedException {
        // Polls up to 200 × 50 ms, 10 s. It then asserts the exact count, so an extra beat also
        // fails.
        for (int i = 0; i < 200 && server.beats(Global.getImsi()) < n; i++) {
            Thread.sleep(50);
        }
        assertEquals(n, server.beats(Global.getImsi()));
    }

    @Test
    public void registerStoresTheScheduleAndStartsReporting() throws Exception {
        server.lastTime = 1;
        server.exData = "h1";
        click(R.id.heartbeat_regist);
        assertTrue(Global.getStartTime().matches("\\d{6}"));
        assertEquals(1, Global.getLastTime());
        assertEquals(1, Global.getPeriod());
        assertEquals("h1", Global.getExData());
        awaitBeats(1);
    }

    @Test
    public void reportSendsLastTimeOverPeriodBeatsAPeriodApart() throws Exception {
        // lastTime 2 over period 1 gives 2 beats. Register sends 2 and report 2 more, making 4.
        server.lastTime = 2;
        click(R.id.heartbeat_regist);
        awaitBeats(2);
        long clicked = System.currentTimeMillis();
        click(R.id.heartbeat_report);
        awaitBeats(4);
        assertTrue(System.currentTimeMillis() - clicked >= 900);
    }

    @Test
    public void noBeatsBeforeTheStartTime() throws Exception {
        server.lastTime = 1;
        click(R.id.heartbeat_regist);
        awaitBeats(1);
        // 235959 is the day's last second, so at any other time the start is still ahead and no
        // beat may go out.
        Global.setStartTime("235959");
        click(R.id.heartbeat_report);
        // A "no beat" check can only wait a fixed time, then count.
        Thread.sleep(500);
        assertEquals(1, server.beats(Global.getImsi()));
        Global.setStartTime("000001");
        click(R.id.heartbeat_report);
        awaitBeats(2);
    }

    @Test
    public void wrongMacOrUnreachableServerLeavesItUnregistered() throws Exception {
        Global.setExData("before");
        Request forged = new Request() {
            @Override
            public String makeRequest() {
                // Only the MAC is changed; the server must refuse the request, which gives null.
                return new RegistRequest().makeRequest().replaceFirst("<MAC>\\w+</MAC>", "<MAC>0</MAC>");
            }
        };
        assertNull(NetworkProvider.doRequest(forged, Global.getURI(screen), new RegistResponse()));
        server.stop();
        // With the server stopped, registering must leave the stored data unchanged.
        click(R.id.heartbeat_regist);
        assertEquals("before", Global.getExData());
    }
}

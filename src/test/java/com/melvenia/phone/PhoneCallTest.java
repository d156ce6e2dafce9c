package com.melvenia.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvenia.control.CaiYinServerCase;
import com.melvenia.control.biz.CaiYinCommonBiz;
import com.melvenia.control.biz.CaiYinPhoneBiz;
import com.melvenia.control.dao.ShowingManager;
import com.melvenia.control.util.client.Setting;
import com.melvenia.phone.service.PhoneStartService;
import com.melvenia.phone.utils.PhoneUtils;
import com.melvenia.phone.view.CaiYinVideoPlayView;
import com.melvenia.phone.view.PhoneCallSystemGifPlayView;
import com.melvenia.phone.view.PhoneCallSystemImgPlayView;
import com.melvenia.phone.view.PhoneCallSystemVideoPlayView;
import com.norlerix.zhidaomanhua.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The caller-show window: P1 incoming call, P2 outgoing call, P3 answer and hang-up. The phone is Robolectric, logged in
 * as 13800000002; the other side is 13800000001, who sets its shows on the server stand-in.
 */
public class PhoneCallTest extends CaiYinServerCase {

    ServiceController<PhoneStartService> service;

    @Before
    public void setUp() throws Exception {
        // the window's state lives in statics, as in the phone's one process
        PhoneStartService.mTelPhoneView = null;
        // isClosed is private, so it is set by reflection.
        ReflectionHelpers.setStaticField(PhoneStartService.class, "isClosed", false);
        assertTrue(new CaiYinPhoneBiz(app).login("13800000002", "abc888").isSuccessed());
    }

    /** 13800000001 sets a content with a greeting for 13800000002 (mode 1) or for everyone (mode 3). */
    void callerSets(String cid, String mode, String greeting) {
        // Mode "1" names the numbers the show is for; mode "3" sends an empty list, meaning
        // everyone.
        assertTrue(ShowingManager.getInstance().setShowingSetting("2", "13800000001", "cy123456", cid, mode, "心情",
                greeting, new ArrayList<String>(mode.equals("1") ? List.of("13800000002") : List.of()), "1", null, 3,
                app, null, null).isSuccessed());
    }

    @After
    public void tearDown() {
        // Ends the window's timeout thread so it cannot act during the next test.
        PhoneStartService.closeTimeoutThread();
    }

    static Intent ringing(String number) {
        // The number travels in the "incoming_number" extra.
        return state(TelephonyManager.EXTRA_STATE_RINGING).putExtra("incoming_number", number);
    }

    static Intent state(String state) {
        return new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
    }

    /** The phone sends the broadcast to the program's receiver; the service starts it asks for run. */
    void phone(Intent broadcast) {
        app.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every start request, since the receiver may start other services; only
        // PhoneStartService is run.
        for (Intent start; (start = shadowOf((android.app.Application) app).getNextStartedService()) != null;) {
            if (start.getComponent().getClassName().equals(PhoneStartService.class.getName())) {
                // The controller is built once and reused with the new intent, so onCreate runs
                // only once, as for a running service.
                service = service == null ? Robolectric.buildService(PhoneStartService.class, start).create()
                        : service.withIntent(start);
                service.startCommand(0, 1);
            }
        }
    }

    static List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** The one overlay window once it shows the caller's number; returns what it plays the show with. */
    View shownFor(final String number) throws Exception {
        // Exactly one overlay must be up, and its number field must already show the caller.
        await(10, () -> windows().size() == 1 && windows().get(0).findViewById(R.id.number_id) != null
                && number.equals(text(windows().get(0), R.id.number_id)));
        return ((ViewGroup) windows().get(0)).getChildAt(0);
    }

    static String text(View window, int id) {
        return ((TextView) window.findViewById(id)).getText().toString();
    }

    @Test
    public void p1_incomingCallShowsTheShowTheCallerSetForThisPhone() throws Exception {
        callerSets("206", "1", "晚安");
        // The settings are fetched before the call so the show is stored locally when it rings.
        assertTrue(new CaiYinCommonBiz(app).buddysettings().isSuccessed());
        phone(ringing("13800000001"));
        View show = shownFor("13800000001");
        assertTrue(show instanceof PhoneCallSystemImgPlayView);
        assertEquals("晚安", text(show, R.id.greet_text_id));
        // The number is not among the contacts, so the stranger label shows.
        assertEquals("陌生号码", text(show, R.id.caller_name));
    }

    @Test
    public void p2_outgoingCallShowsTheCalledNumbersShowForEveryone() throws Exception {
        callerSets("205", "3", "周末愉快");
        assertTrue(new CaiYinCommonBiz(app).buddysettings().isSuccessed());
        phone(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "13800000001"));
        View show = shownFor("13800000001");
        assertTrue(show instanceof PhoneCallSystemGifPlayView);
        assertEquals("周末愉快", text(show, R.id.greet_text_id));
    }

    @Test
    public void p3_hangUpAndAnswerCloseTheWindowAndHangUpRefreshesTheCallersShow() throws Exception {
        callerSets("207", "1", "看我的新动画");
        phone(ringing("13800000001"));
        View show = shownFor("13800000001");
        // No settings were fetched before this call, so the default show plays with no greeting.
        assertEquals("", text(show, R.id.greet_text_id)); // nothing stored: the default show
        phone(state(TelephonyManager.EXTRA_STATE_IDLE));
        await(10, () -> windows().isEmpty());
        final CaiYinPhoneBiz biz = new CaiYinPhoneBiz(app);
        // Hanging up fetches the caller's show in the background; the next call needs both it and
        // the default show URL.
        await(10, () -> "207".equals(biz.select("13800000001").getCid()) && Setting.loadSystemDefaultUrl() != null);

        phone(ringing("13800000001"));
        show = shownFor("13800000001");
        // Content 207 plays in the video view.
        assertTrue(show instanceof PhoneCallSystemVideoPlayView);
        assertEquals("看我的新动画", text(show, R.id.greet_text_id));
        phone(state(TelephonyManager.EXTRA_STATE_OFFHOOK));
        await(10, () -> windows().isEmpty());
    }

    @Test
    public void callViewPositionIsKeptOnTargetsFromAndroid7() {
        // Android 7 (N) is the target under which the position must still be stored and read.
        app.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
        PhoneUtils.savePosition(app, 120);
        assertEquals(120, PhoneUtils.getPosition(app));
    }

    @Test
    public void videoShowReleasesItsPlayerWhenTheSurfaceIsCreatedAgain() {
        // Registering a 1000 ms clip with no preparation delay lets the shadow player prepare this
        // path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("show.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        CaiYinVideoPlayView video = new CaiYinVideoPlayView(app);
        video.setPlayPath("show.mp4");
        video.surfaceCreated(null);
        MediaPlayer first = ReflectionHelpers.getField(video, "mediaPlayer");
        // A second surfaceCreated must release the earlier player, leaving it in END.
        video.surfaceCreated(null); // back from the background
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }
}

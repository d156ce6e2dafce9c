package org.cocos2dx.cpp;

import static com.melvenia.control.CaiYinServerCase.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorvitia.mypay.MymmPay;
import com.dorvitia.mypay.RecordOpreate;
import com.dorvitia.tool.DialogFreePay;
import com.dorvitia.tool.DialogPay;
import com.dorvitia.tool.DialogSignDate;
import com.dorvitia.tool.DialogXinLoad;
import com.dorvitia.tool.DialogZhuanPan1;
import com.dorvitia.tool.ExitAct;
import com.zendarel.sdk.api.MiguSdk;

import host.ShadowTestJni;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The game's side: TestJni as the engine calls it, through MymmPay, the pay config and the prompts (G1-G6). */
@RunWith(RobolectricTestRunner.class)
public class TestJniTest {

    private Activity game;

    @Before
    public void init() {
        // received is static, so it is cleared before each test.
        ShadowTestJni.received.clear();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // The MymmPay singleton is bound to each test's fresh activity.
        MymmPay.getInstance().init(game);
    }

    @After
    public void unpaid() {
        MiguSdk.setPaidForTest(false);
    }

    private static void tap(View view, float x, float y) {
        // Only a down event is sent; the tests rely on the views acting on it.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private static View content(Dialog dialog) {
        // Child 0 of the content frame is the dialog's own view.
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void g1PayReachesEngineUnpaidThenPaid() throws Exception {
        TestJni.pay(8);
        // The test waits for the first answer before paying again, so the order in received is
        // fixed.
        await(3, () -> !ShadowTestJni.received.isEmpty());
        MiguSdk.setPaidForTest(true);
        TestJni.pay(8);
        await(3, () -> ShadowTestJni.received.size() > 1);
        assertEquals(List.of("payresultfalse(8)", "payresult(8)"), ShadowTestJni.received);
    }

    @Test
    public void g2StartPromptTapConfirmsAndPays() throws Exception {
        MiguSdk.setPaidForTest(true);
        TestJni.winpay();
        DialogPay prompt = MymmPay.getInstance().dpv.get(0);
        assertTrue(prompt.isShowing());
        // Taps just below the middle: height 900 gives 450 + 30 + 5 = 485.
        tap(content(prompt), prompt.width / 2, prompt.height / 2 + prompt.height / 30 + 5);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("本次购买需支付20元，是否确认？", shadowOf(confirm).getMessage());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(3, () -> !ShadowTestJni.received.isEmpty());
        assertEquals(List.of("payresult(2)"), ShadowTestJni.received);
        assertFalse(prompt.isShowing());
        // Once paid, the prompt is closed and removed from dpv.
        assertTrue(MymmPay.getInstance().dpv.isEmpty());
    }

    @Test
    public void g2EnterGameWheelSpinsToAWeightedReward() throws Exception {
        MymmPay.getInstance().Um_Number = "5";
        TestJni.winpayEnterGame();
        DialogZhuanPan1 wheel = (DialogZhuanPan1) ShadowDialog.getLatestDialog();
        View view = content(wheel);
        // The wheel advances as it is drawn, so it is drawn off-screen, up to 500 times, until the
        // engine gets a reward.
        Canvas canvas = new Canvas(Bitmap.createBitmap(wheel.width, wheel.height, Bitmap.Config.ARGB_8888));
        tap(view, wheel.width / 2, wheel.height / 2);
        view.draw(canvas);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        for (int i = 0; i < 500 && ShadowTestJni.received.isEmpty(); i++) {
            view.draw(canvas);
        }
        assertEquals(1, ShadowTestJni.received.size());
        // The reward is weighted and random, so any of the four is accepted; the message shows
        // what arrived.
        assertTrue(ShadowTestJni.received.toString(), List.of("payresultfree(2, 100)", "payresultfree(2, 50)",
                "payresultfree(3, 50)", "payresultfree(3, 30)").contains(ShadowTestJni.received.get(0)));
    }

    @Test
    public void g3LoadingOpensSignInOnceADay() throws Exception {
        RecordOpreate record = RecordOpreate.getInstance();
        MymmPay.getInstance().winLoading();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogXinLoad);
        await(8, () -> ShadowDialog.getLatestDialog() instanceof DialogSignDate);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The first load stores the sign-in flag and, in signDage, a millisecond time within the
        // last minute.
        assertEquals("1", record.getData(record.hasSignDate));
        assertTrue(System.currentTimeMillis() - Long.valueOf(record.getData(record.signDage)) < 60000);

        MymmPay.getInstance().winLoading();
        Dialog loading = ShadowDialog.getLatestDialog();
        await(8, () -> !loading.isShowing());
        // This gives a late sign-in dialog time to appear; none may, on the same day.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(loading, ShadowDialog.getLatestDialog());
        assertEquals("1", record.getData(record.hasSignDate));
    }

    @Test
    public void g4FreePayShowsGiftUntilTapped() {
        MymmPay.getInstance().freePay(1, 5);
        Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(gift instanceof DialogFreePay && gift.isShowing());
        // Any tap, even near the corner, closes the gift.
        tap(content(gift), 10, 10);
        assertFalse(gift.isShowing());
    }

    @Test
    public void g5ExitGamePromptsAndExitActCloses() {
        TestJni.exitGame();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("是否退出游戏？退出前可领取10000金币（20元）", shadowOf(prompt).getMessage());

        // ExitAct must be declared in the manifest to resolve.
        assertNotNull(new Intent(game, ExitAct.class).resolveActivityInfo(game.getPackageManager(), 0));
        ExitAct exit = Robolectric.buildActivity(ExitAct.class).setup().get();
        // A tap 5 px from the top-right corner closes it.
        tap(((ViewGroup) exit.findViewById(android.R.id.content)).getChildAt(0), exit.width - 5, 5);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void g6PlainHelpers() {
        assertEquals(12345, TestJni.func2());
        assertEquals("get int value:7", TestJni.func3(7));
        assertEquals("a", TestJni.func4("a"));
        assertEquals(5, TestJni.func5(2, 3));
        assertEquals(3, TestJni.getUm_Number());
        for (int i = 0; i < 50; i++) {
            int r = TestJni.getRandom(3);
            // getRandom(n) stays in 0 to n-1.
            assertTrue(r >= 0 && r < 3);
        }
        int now = TestJni.getCurTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // getCurTime follows Robolectric's clock: idling 2 s adds exactly 2000.
        assertEquals(now + 2000, TestJni.getCurTime());
        TestJni.toastShow("金币不足");
        // The toast is posted to the main looper, so it is idled first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
    }
}

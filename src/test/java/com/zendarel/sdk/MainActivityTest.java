package com.zendarel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import com.zendarel.sdk.api.MiguSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void unpaid() {
        MiguSdk.setPaidForTest(false);
    }

    private String paySecondRow() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.getListView();
        assertEquals(8, list.getAdapter().getCount());
        // Row text: item id, name with price, then two more fields, all joined by "--".
        assertEquals("300008516001--单话(0.1元)--1--1", list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(1);
        // Polls up to 100 × 50 ms, about 5 s, idling the main looper because the pay answer is
        // posted there. It waits for a 购买道具 toast in particular, since other toasts may come
        // first.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String text = ShadowToast.getTextOfLatestToast();
            if (text != null && text.startsWith("购买道具")) {
                return text;
            }
            Thread.sleep(50);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void tapItemPaysUnpaidByDefault() throws Exception {
        assertTrue(paySecondRow().startsWith("购买道具失败！resultCode：2"));
    }

    @Test
    public void tapItemPaysWhenBillingAnswersPaid() throws Exception {
        MiguSdk.setPaidForTest(true);
        assertTrue(paySecondRow().startsWith("购买道具成功！resultCode：1"));
    }

    @Test
    public void backKeyExitsApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back is consumed and finishes the screen directly, with no prompt.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }
}

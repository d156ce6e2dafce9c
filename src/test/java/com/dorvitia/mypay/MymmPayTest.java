package com.dorvitia.mypay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zendarel.sdk.DomManager;
import com.zendarel.sdk.Element;
import com.zendarel.sdk.FileUtil;
import com.zendarel.sdk.api.MiguSdk;
import com.zendarel.sdk.api.PayCallBack;

import org.cocos2dx.cpp.TestJni;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MymmPayTest {

    private Activity activity;
    private final List<String> results = new ArrayList<String>();
    private final PayCallBack.IPayCallback callback = new PayCallBack.IPayCallback() {
        public void onResult(int resultCode, String statusCode, String message) {
            boolean ui = Looper.myLooper() == Looper.getMainLooper();
            results.add(resultCode + (ui ? " on ui" : " off ui"));
        }
    };

    @Before
    public void init() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MymmPay.getInstance().init(activity);
    }

    @After
    public void unpaid() {
        MiguSdk.setPaidForTest(false);
    }

    /** Pays as the reader does and waits for the callback, then a little more for a second one. */
    private List<String> pay(String itemId) throws InterruptedException {
        MymmPay.getInstance().payAll(callback, itemId);
        for (int i = 0; i < 150 && (results.isEmpty() || i < 10); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return results;
    }

    @Test
    public void readerPayAnswersUnpaidOnce() throws Exception {
        assertEquals(List.of("2 on ui"), pay("300008516002"));
    }

    @Test
    public void readerPayAnswersPaidOnceWhenBillingPays() throws Exception {
        MiguSdk.setPaidForTest(true);
        assertEquals(List.of("1 on ui"), pay("300008516002"));
    }

    @Test
    public void missingOrderIdReachesCallback() throws Exception {
        MiguSdk.setPaidForTest(true);
        assertEquals(List.of("2 on ui"), pay(""));
    }

    @Test
    public void shippedPayConfigNamesCharge20Points() {
        int um = Integer.valueOf(MymmPay.getInstance().Um_Number);
        assertTrue(um >= 2 && um <= 5);
        WinPayResult result = WinPayResult.getInstance();
        assertEquals("金币", WinPayResult.coinName);
        assertEquals("是否退出游戏？退出前可领取10000金币（20元）", result.extdialogStr);
        assertEquals(1000, WinPayResult.mai[0]);
        assertEquals(TestJni.payNum.length, result.coin.length);
        assertEquals(result.shopItemNum, result.shopCode.length);
        List<String> prices = new ArrayList<String>();
        for (String code : result.shopCode) {
            prices.add(price(code));
        }
        assertTrue(prices.toString(), !prices.contains(null));
        // each game item's pay code names a Charge20 point of the price the shop config gives it
        for (int n = 0; n < TestJni.payNum.length; n++) {
            int point = XmlTran.getInstance().getTranId(WinPayResult.addPayCode + n);
            assertEquals("item " + n, WinPayResult.Tmone[n], Float.parseFloat(prices.get(point)), 0f);
        }
        for (String code : new String[] {result.rmb10, result.rmb20, result.rmb30, result.tehui, WinPayResult.xinshou}) {
            int n = Integer.valueOf(code) - WinPayResult.addPayCode;
            assertTrue(code, n >= 0 && n < TestJni.payNum.length);
        }
        assertEquals("", XmlTran.getInstance().getAddDialog(0));
        assertEquals("本次购买需支付20元，是否确认？", XmlTran.getInstance().getAddDialog(7));
    }

    private String price(String itemId) {
        Element items = DomManager.parseData(FileUtil.readFromAssets(activity, "Charge20.xml")).find("itemList");
        for (Element item : items.getChildren()) {
            if (item.get("itemId").equals(itemId)) {
                return item.get("itemPrice");
            }
        }
        return null;
    }
}

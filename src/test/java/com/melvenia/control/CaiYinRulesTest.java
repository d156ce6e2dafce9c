package com.melvenia.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.melvenia.control.biz.CaiYinCommonBiz;
import com.melvenia.control.biz.CaiYinPhoneBiz;
import com.melvenia.control.biz.CaiYinProductInfoBiz;
import com.melvenia.control.http.HttpHeaderBuilder;
import com.melvenia.control.util.client.Setting;
import com.melvenia.control.util.encry.SecretUtils;
import com.melvenia.control.util.encry.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** The rules the CaiYin SDK's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class CaiYinRulesTest {

    Context app = RuntimeEnvironment.getApplication();

    @Test
    public void secretUtilsIsReversibleAndDeterministic() {
        String enc = SecretUtils.encryptMode("13800000000");
        assertNotEquals("13800000000", enc);
        assertEquals(enc, SecretUtils.encryptMode("13800000000"));
        assertEquals("13800000000", SecretUtils.decryptMode(enc));
        assertEquals("你好，彩印", SecretUtils.decryptMode(SecretUtils.encryptMode("你好，彩印")));
        assertNull(SecretUtils.encryptMode(null));
        assertNull(SecretUtils.decryptMode(null));
    }

    private HashMap<String, String> headers(String password) {
        Setting.initSetting(app); // as every logic class does before its DAO builds headers
        return HttpHeaderBuilder.getInstance().buildHeaders("13800000000",
                Signature.getSignature(password, "1", "13800000000", "GET"), "0", "text/plain", "", "", "1", 3,
                app, "client", "key");
    }

    @Test
    public void emptyPasswordSendsNoAuthorization() {
        assertEquals("", Signature.getSignature("", "1", "13800000000", "GET"));
        assertFalse(headers("").containsKey("Authorization"));
        assertTrue(headers("pwd").get("Authorization").startsWith("JSIF3 "));
    }

    @Test
    public void withoutPhoneStateRightsHeadersStillNameTheDevice() {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        assertFalse(headers("pwd").get("x-umid").isEmpty());
    }

    @Test
    public void withoutNetworkLogicCallsAnswer18() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(18, new CaiYinCommonBiz(app).getPicturePaids(0, 10, "", "").getResCode());
        assertEquals(18, new CaiYinPhoneBiz(app).login("13800000000", "pwd").getResCode());
        assertEquals(18, new CaiYinProductInfoBiz(app).getProductInfo("1").getResCode());
    }
}

package com.zentezo.record.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.zentezo.record.aes.Encrypt;
import com.zentezo.record.utils.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
public class RegistResponseTest {

    @Before
    public void appKey() {
        Global.setAppKey("k1");
        // Period is preset to 7 as a marker: if it is still 7 afterwards, nothing was stored.
        Global.setPeriod(7);
    }

    private static String answer(String heartBeats) {
        return "<?xml version='1.0' encoding='UTF-8' ?><Response><MsgType>TerminalRegisterResp</MsgType><HeartBeats>"
                + Encrypt.getEncrypt(heartBeats, "k1") + "</HeartBeats></Response>";
    }

    @Test
    public void malformedAnswerStoresNothing() throws Exception {
        // Even a well-formed three-field schedule counts as malformed here; the period stays 7.
        new RegistResponse().parse(answer("235959#60#10"));
        assertEquals(7, Global.getPeriod());
        // Truncated XML throws, and still nothing is stored.
        assertThrows(XmlPullParserException.class,
                () -> new RegistResponse().parse("<Response><MsgType>TerminalRegisterResp</MsgType><HeartBeats>"));
        assertEquals(7, Global.getPeriod());
    }
}

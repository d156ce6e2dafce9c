package com.melvenia.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.melvenia.control.bean.CRSProfile;
import com.melvenia.control.bean.Content;
import com.melvenia.control.bean.VideoInfo;
import com.melvenia.control.biz.CaiYinCommonBiz;
import com.melvenia.control.biz.CaiYinPhoneBiz;
import com.melvenia.control.biz.CaiYinProductInfoBiz;
import com.melvenia.control.dao.CaiYinDao;
import com.melvenia.control.http.HttpHeaderBuilder;
import com.melvenia.control.util.client.Setting;
import com.melvenia.control.util.encry.SecretUtils;
import com.melvenia.control.util.encry.Signature;
import com.melvenia.control.util.file.FileManager;
import com.melvenia.control.util.mobile.ValidationPhone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;

/** The rules the CaiYin SDK's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class CaiYinRulesTest {

    Context app = RuntimeEnvironment.getApplication();

    @Test
    public void secretUtilsIsReversibleAndDeterministic() {
        // The same input always gives the same cipher text, which decrypts back to it, non-ASCII
        // text included; null maps to null both ways.
        String enc = SecretUtils.encryptMode("13800000000");
        assertNotEquals("13800000000", enc);
        assertEquals(enc, SecretUtils.encryptMode("13800000000"));
        assertEquals("13800000000", SecretUtils.decryptMode(enc));
        assertEquals("你好，彩印", SecretUtils.decryptMode(SecretUtils.encryptMode("你好，彩印")));
        assertNull(SecretUtils.encryptMode(null));
        assertNull(SecretUtils.decryptMode(null));
    }

    /**
     * Headers for 13800000000 whose signature is made from the given password; only the password
     * differs between calls.
     */
    private HashMap<String, String> headers(String password) {
        Setting.initSetting(app); // as every logic class does before its DAO builds headers
        return HttpHeaderBuilder.getInstance().buildHeaders("13800000000",
                Signature.getSignature(password, "1", "13800000000", "GET"), "0", "text/plain", "", "", "1", 3,
                app, "client", "key");
    }

    @Test
    public void emptyPasswordSendsNoAuthorization() {
        // An empty password gives an empty signature, and then the map has no Authorization key at
        // all rather than an empty value.
        assertEquals("", Signature.getSignature("", "1", "13800000000", "GET"));
        assertFalse(headers("").containsKey("Authorization"));
        assertTrue(headers("pwd").get("Authorization").startsWith("JSIF3 "));
    }

    @Test
    public void withoutPhoneStateRightsHeadersStillNameTheDevice() {
        // With the phone-state permission denied, x-umid must still carry some device id, never an
        // empty string.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        assertFalse(headers("pwd").get("x-umid").isEmpty());
    }

    @Test
    public void withoutNetworkLogicCallsAnswer18() {
        // With no active network each logic class answers 18 at once, whichever call is made.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(18, new CaiYinCommonBiz(app).getPicturePaids(0, 10, "", "").getResCode());
        assertEquals(18, new CaiYinPhoneBiz(app).login("13800000000", "pwd").getResCode());
        assertEquals(18, new CaiYinProductInfoBiz(app).getProductInfo("1").getResCode());
    }

    @Test
    public void serverXmlWithEmptyFlagOrTextCountReadsAsNone() {
        CaiYinDao dao = CaiYinDao.getInstance();
        // A count that is no number reads as "0" and an empty flag as all marks off. VideoInfo's
        // tags are lower case, CRSProfile's capitalised.
        VideoInfo video = (VideoInfo) dao.saxObject(VideoInfo.class,
                "<VideoInfo><oppose>n/a</oppose><flag></flag></VideoInfo>", new VideoInfo());
        assertEquals("0", video.getOppose());
        assertEquals("[0, false, 0, 0]",
                "[" + video.getFavor() + ", " + video.getBuy() + ", " + video.getMySetting() + ", " + video.getDIY() + "]");
        CRSProfile profile = (CRSProfile) dao.saxObject(CRSProfile.class,
                "<CRSProfile><Oppose>n/a</Oppose><Flag></Flag></CRSProfile>", new CRSProfile());
        assertEquals("0", profile.getOppose());
        assertFalse(profile.getFavor() || profile.getBuy() || profile.getMySetting() || profile.getDIY());
        Content content = (Content) dao.saxObject(Content.class, "<Content><flag></flag></Content>", new Content());
        assertEquals("[0, 0, 0, false]",
                "[" + content.getFavor() + ", " + content.getMySetting() + ", " + content.getDIY() + ", " + content.getBug() + "]");
    }

    @Test
    public void phoneNumberWithDashExtensionIsValid() {
        // Spaces are dropped and the "-123" extension is cut off, leaving the 11-digit number.
        assertEquals("[true, 13800000000]", new ValidationPhone().validation("138 0000 0000-123").toString());
    }

    @Test
    public void fileManagerFolders() throws Exception {
        File file = new File(app.getCacheDir(), "a.txt");
        Files.write(file.toPath(), "abc".getBytes());
        try (InputStream in = FileManager.getFile(file.getPath())) {
            assertEquals('a', in.read());
        }
        // Cleaning a folder that does not exist answers false.
        assertFalse(FileManager.cleanDirectory(new File(app.getCacheDir(), "none").getPath()));

        // a later start of the app: its folder is there with only Temp, which holds an old file
        File appFolder = new File(Environment.getExternalStorageDirectory(), FileManager.getAPPFolder());
        File old = new File(appFolder, FileManager.TEMP_FOLDER_NAME + "/old.tmp");
        old.getParentFile().mkdirs();
        Files.write(old.toPath(), new byte[1]);
        // The class file is defined again in a child loader, so its statics start empty and its
        // static setup runs again, as on a new start of the app.
        ClassLoader sandbox = FileManager.class.getClassLoader();
        byte[] code = sandbox.getResourceAsStream(FileManager.class.getName().replace('.', '/') + ".class").readAllBytes();
        Class<?> started = new ClassLoader(sandbox) {
            Class<?> fresh = defineClass(FileManager.class.getName(), code, 0, code.length);
        }.fresh;
        // That start finds the card usable, adds the missing Thumb folder and empties Temp.
        assertEquals(true, started.getMethod("canSdcardReadWrite").invoke(null));
        assertTrue(new File(appFolder, FileManager.THUMB_FOLDER_NAME).isDirectory());
        assertFalse(old.exists());
    }
}

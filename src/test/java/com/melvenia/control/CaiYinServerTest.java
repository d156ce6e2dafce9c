package com.melvenia.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.melvenia.control.bean.DiyResult;
import com.melvenia.control.bean.RegionInfo;
import com.melvenia.control.bean.SoftwarePackage;
import com.melvenia.control.biz.CaiYinAdminBiz;
import com.melvenia.control.biz.CaiYinBaseSettingBiz;
import com.melvenia.control.biz.CaiYinCommonBiz;
import com.melvenia.control.biz.CaiYinPhoneBiz;
import com.melvenia.control.biz.PbsBiz;
import com.melvenia.control.dao.CaiYinDao;
import com.melvenia.control.download.AsyncImageLoadPool;
import com.melvenia.control.download.AsyncLoadImageTask;
import com.melvenia.control.download.AsyncLoadImageTaskForAdapter;
import com.melvenia.control.http.HttpHeaderBuilder;
import com.melvenia.control.http.HttpRequester;
import com.melvenia.control.http.ServerAddress;
import com.melvenia.control.http.UrlBuilder;
import com.melvenia.control.util.client.ResultUtil;
import com.melvenia.control.util.client.Setting;
import com.melvenia.control.util.encry.Base64Code;
import com.melvenia.control.util.encry.Signature;
import com.melvenia.control.util.file.FileManager;
import com.melvenia.control.util.mobile.CallNumberHandleUtils;

import com.sun.net.httpserver.HttpServer;

import host.caiyin.CaiYinServer;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** The CaiYin SDK's server jobs against the server stand-in: S1, S3, S14, S15, S16, the DAOs' error paths and HTTP. */
public class CaiYinServerTest extends CaiYinServerCase {

    @Test
    public void s1_signInAndOut() { // the IMSI (SMS) login: R8 in ReaderCaiYinTest
        CaiYinPhoneBiz biz = new CaiYinPhoneBiz(app);
        // A wrong password returns the server's own message as resMsg.
        assertEquals("你的用户名或密码有误,请确认后重新登录!", biz.login("13800000002", "wrong").getResMsg());
        // A new instance reads the login state from the stored settings, so a failed login leaves
        // it signed out.
        assertFalse(new CaiYinPhoneBiz(app).isLogin());
        assertTrue(biz.login("13800000002", "abc888").isSuccessed());
        assertTrue(new CaiYinPhoneBiz(app).isLogin());
        assertEquals("13800000002", new CaiYinBaseSettingBiz(app).getPhone_num());
        // Type "1" signs in with the IMSI; type "2" with the password, which must match the
        // number: abc888 belongs to 13800000002 only.
        assertTrue(biz.hxtlLogin("13800000001", "1", "460001234567801").isSuccessed());
        assertFalse(biz.hxtlLogin("13800000001", "2", "abc888").isSuccessed());
        assertTrue(biz.hxtlLogin("13800000002", "2", "abc888").isSuccessed());

        String token = new PbsBiz(app).getSSOToken(5).token;
        assertTrue(biz.tokenMsisdn(token).isSuccessed());
        assertEquals("zdmh-2014", biz.getClientKey("zdmh").getAttachObj().clientKey);
        assertEquals("1", biz.getPassword("13800000002").getAttachObj().status);
        // initialUserInfo switches the stored number to the one given.
        assertTrue(biz.initialUserInfo("13800000001", "zdmh", "zdmh-2014").isSuccessed());
        assertEquals("13800000001", new CaiYinBaseSettingBiz(app).getPhone_num());

        // The first logout answers 1; once signed out it answers 9.
        assertEquals(1, new CaiYinPhoneBiz(app).logOut().getResCode());
        assertFalse(new CaiYinPhoneBiz(app).isLogin());
        assertEquals(9, new CaiYinPhoneBiz(app).logOut().getResCode());
    }

    @Test
    public void s3_refreshDisplayFromServer() throws Exception {
        final CaiYinPhoneBiz biz = new CaiYinPhoneBiz(app); // signs in and fetches with the same instance
        assertTrue(biz.hxtlLogin("13800000001", "1", "460001234567801").isSuccessed());
        assertTrue(biz.getCaiYinNewDisplay("13900000001").isSuccessed());
        // The display is stored by a background thread, so it is polled for.
        await(10, () -> "101".equals(biz.selectNewDisplay("13900000001").getCid()));
        assertEquals("你好，我是小明", biz.selectNewDisplay("13900000001").getGreeting());
        assertTrue(biz.getPolyChrome("13900000001").isSuccessed());
        await(10, () -> "101".equals(biz.select("13900000001").getCid()));
        // the update threads end once their work is done
        await(10, () -> Thread.getAllStackTraces().values().stream().noneMatch(s -> Arrays.toString(s).contains("CaiYinSdk$")));

        // buddysettings stores the other numbers' shows and downloads their files before it
        // returns, so no waiting is needed.
        assertTrue(new CaiYinCommonBiz(app).buddysettings().isSuccessed());
        assertEquals("102", biz.select("13900000002").getCid());
        assertTrue(new File(Setting.getLocalHighPath(biz.select("13900000003").getUrl())).exists());
    }

    @Test
    public void s3_downloads() throws Exception {
        // a show sent with no length (chunked), and one behind a redirect that the connection leaves to the SDK (as it
        // does one to another protocol)
        byte[] png = Files.readAllBytes(server.files.get("show101.png").toPath());
        // Port 0 lets the system choose a free port.
        HttpServer media = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + media.getAddress().getPort();
        media.createContext("/chunked", e -> {
            // A length of 0 makes HttpServer send the body chunked, with no Content-Length; -1
            // below sends no body.
            e.sendResponseHeaders(200, 0);
            try (OutputStream out = e.getResponseBody()) {
                out.write(png);
            }
        });
        media.createContext("/moved", e -> {
            e.getResponseHeaders().add("Location", base + "/chunked");
            e.sendResponseHeaders(302, -1);
            e.close();
        });
        media.start();
        Setting.initSetting(app);
        // Redirects are a JVM-wide setting, so the 302 reaches the SDK itself; the finally block
        // puts the setting back for later tests.
        HttpURLConnection.setFollowRedirects(false);
        try {
            assertTrue(new AsyncLoadImageTask().downloadIMGFinish(base + "/chunked"));
            assertTrue(new AsyncLoadImageTask().downloadIMGFinish(base + "/moved"));
            // The file is stored under the URL asked for, not the one redirected to, and is
            // complete.
            assertEquals(png.length, new File(Setting.getLocalHighPath(base + "/moved")).length());
        } finally {
            HttpURLConnection.setFollowRedirects(true);
            media.stop(0);
        }

        // a picture a view shows stays whole when the memory cache goes over its limit and is trimmed
        String url = server.mediaUrl("poster.png");
        ImageView view = new ImageView(app);
        AsyncLoadImageTaskForAdapter images = new AsyncLoadImageTaskForAdapter(app);
        images.execute(url, view, null);
        await(10, () -> view.getBackground() instanceof BitmapDrawable);
        // The capacity is static; 0 makes every new entry push others out. It is restored in the
        // finally block.
        long capacity = AsyncImageLoadPool.HARD_CACHE_CAPACITY_SIZE;
        AsyncImageLoadPool.HARD_CACHE_CAPACITY_SIZE = 0;
        try {
            images.lock();
            await(10, () -> !AsyncImageLoadPool.isDrawableInCache(url));
        } finally {
            AsyncImageLoadPool.HARD_CACHE_CAPACITY_SIZE = capacity;
            images.unlock();
        }
        // Trimming the cache must not recycle a bitmap a view still shows.
        assertFalse(((BitmapDrawable) view.getBackground()).getBitmap().isRecycled());
    }

    @Test
    public void s14_s15_s16_deviceData() throws Exception {
        ResultUtil<SoftwarePackage> latest = new CaiYinAdminBiz(app).phoneLatest();
        assertEquals("2.0", latest.getAttachObj().version);
        // Both logic classes read the same latest package.
        assertEquals(latest.getAttachObj().url, new CaiYinPhoneBiz(app).phoneLatest().getAttachObj().url);

        CaiYinPhoneBiz biz = new CaiYinPhoneBiz(app);
        RegionInfo region = biz.getRegionLatest().getAttachObj();
        // The region file downloads in the background; lookups use it once it exists.
        biz.updateOrDownloadRegion(region.url);
        await(10, () -> new File(FileManager.getDownLoadImagePath(), CallNumberHandleUtils.AREADATA).exists());
        assertEquals("北京", CallNumberHandleUtils.getNumberType(app, "13800000001"));

        assertTrue(biz.getMediaByContentId("13800000001", "102").getAttachObj().mediaUrl.endsWith("/show102.gif"));
    }

    @Test
    public void daoErrorPaths() {
        CaiYinPhoneBiz biz = new CaiYinPhoneBiz(app);
        // the server's own error text
        assertEquals("客户端鉴权失败", biz.initialUserInfo("13800000001", "zdmh", "other").getResMsg());
        // an HTTP error
        assertEquals("关键时刻掉链子了,程序猿正在努力修补中!", biz.getMediaByContentId("13800000001", "999").getResMsg());
        // a body that is no XML of the bean
        server.route("GET", CaiYinServer.BASE + "software/phonelatest", r -> "<SoftwarePackage><version>");
        // A body that does not parse as the bean answers 6.
        assertEquals(6, biz.phoneLatest().getResCode());
        // no server
        server.stop();
        // With the server down every call answers 4, login included.
        assertEquals(4, biz.phoneLatest().getResCode());
        assertEquals(4, biz.login("13800000002", "abc888").getResCode());
    }

    @Test
    public void httpRequester() throws Exception {
        Setting.initSetting(app);
        String base = ServerAddress.getBaseUrl(3);
        HttpRequester http = new HttpRequester(app);
        // one requester, several requests
        assertEquals("200", http.doGet(base + "software/phonelatest", null).get(0));
        // a file posted with parameters: the file is the body, the parameters go with the URL
        File picture = File.createTempFile("diy", ".png");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        http.addParam("crstype", "0");
        // The name goes Base64-encoded in the parameters; the profile returned carries it as plain
        // text.
        http.addParam("diyname", Base64Code.encodedBase64("小猫"));
        List<String> up = http.doPostFile(picture, base + "user/13800000001/repository/diy?" + UrlBuilder.getCommonParams(),
                HttpHeaderBuilder.getInstance().buildHeaders("13800000001", Signature.getSignature("cy123456", "1",
                        "13800000001", "POST"), "", "binary/octet-stream", "", "", "1", 3, app, null, null));
        // The first element is the status code as text, the second the body.
        DiyResult diy = (DiyResult) CaiYinDao.getInstance().saxObject(DiyResult.class, up.get(1), new DiyResult());
        assertEquals("小猫", diy.getCrsProfile().getCrsName());
        try (InputStream in = new URL(diy.getCrsProfile().getHiFiUrl()).openStream()) {
            assertArrayEquals(new byte[] {1, 2, 3}, in.readAllBytes());
        }
        // an answer with no body
        server.route("DELETE", CaiYinServer.BASE + "empty", r -> {
            // Refused(204) answers 204 with no body, so the result holds only the status.
            throw new CaiYinServer.Refused(204);
        });
        assertEquals("[204]", http.doDelete(base + "empty", null).toString());
        // a file put that does not reach the server
        server.stop();
        // A file put that cannot connect throws IOException instead of returning a code.
        assertThrows(IOException.class, () -> http.doPutFile(picture, base + "empty", null, null));
    }
}

package com.melvenia.rcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melvenia.control.CaiYinServerCase;
import com.melvenia.control.bean.RegionInfo;
import com.melvenia.control.biz.CaiYinBaseSettingBiz;
import com.melvenia.control.biz.CaiYinCommonBiz;
import com.melvenia.control.biz.PbsBiz;
import com.melvenia.control.util.file.FileManager;
import com.melvenia.control.util.mobile.CallNumberHandleUtils;
import com.melvenia.rcs.bean.RichScrnShowingObject;
import com.melvenia.rcs.biz.RichScrnFacade;

import host.caiyin.CaiYinServer;

import org.junit.Test;

import java.io.File;

/** The RCS facade against the CaiYin server stand-in: S17. */
public class RichScrnFacadeTest extends CaiYinServerCase {

    @Test
    public void s17_richScreenFacade() throws Exception {
        final RichScrnFacade facade = new RichScrnFacade(app);
        // init accepts 5 but not 4.
        assertFalse(facade.init(4).isSuccessed());
        assertTrue(facade.init(5).isSuccessed());
        assertTrue(facade.saveOwnerMsisdn("13800000001").isSuccessed());
        assertEquals("13800000001", new CaiYinBaseSettingBiz(app).getPhone_num());
        // a region answer without its link does not become the current version
        File areas = new File(FileManager.getDownLoadImagePath(), CallNumberHandleUtils.AREADATA);
        // Deleted first so the wait below sees a new download.
        areas.delete();
        // A region answer with an empty url fails and downloads nothing.
        server.route("GET", CaiYinServer.BASE + "gadgets/region/latest", r -> region(""));
        assertFalse(facade.updateRegion("RING").isSuccessed());
        server.route("GET", CaiYinServer.BASE + "gadgets/region/latest", r -> region(server.mediaUrl("tel.bin")));
        assertTrue(facade.updateRegion("RING").isSuccessed());
        await(10, areas::exists);
        // After the region update the default show file exists, and a number with no show of its
        // own answers its path.
        String defaultShow = CallNumberHandleUtils.getDefaultShowUrl(app);
        assertTrue(new File(defaultShow).exists());
        assertEquals(defaultShow, facade.queryNewDisplay("13900000001", "RING").getAttachObj().getLocalSourceUrl());
        String token = new PbsBiz(app).getSSOToken(5).token;

        // offline the token and a collection are kept, and sent once the network is back
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be put back later.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        // Offline both calls fail, but the token and the collection are kept until syncPending
        // sends them.
        assertFalse(facade.verifyToken(token).isSuccessed());
        assertFalse(facade.collectDisplay("2", "207").isSuccessed());
        shadowOf(network).setActiveNetworkInfo(online);
        assertTrue(facade.syncPending().isSuccessed());
        CaiYinCommonBiz library = new CaiYinCommonBiz(app);
        // Type "2" collects into the video favourites; type "0" below into the picture ones.
        assertEquals("207", library.getVideoFavorite(0, 10, null, null).getAttachObj().myFavoriteCRSList.get(0).contentId);
        assertTrue(facade.collectDisplay("0", "201").isSuccessed());
        assertEquals("201", library.getPictureFavorite(0, 10, null, null).getAttachObj().myFavoriteCRSList.get(0).contentId);

        // a caller's show, fetched and then found here
        assertTrue(facade.refreshNewDisplay("13900000001", "RING").isSuccessed());
        await(10, () -> "101".equals(facade.queryNewDisplay("13900000001", "RING").getAttachObj().getCid()));
        RichScrnShowingObject shown = facade.queryNewDisplay("13900000001", "RING").getAttachObj();
        assertEquals("你好，我是小明", shown.getGreeting());
        // The caller's address comes from the downloaded region data.
        assertEquals("上海", shown.getMissdnAddress());
        assertTrue(new File(shown.getLocalSourceUrl()).exists());

        // Clearing the cache drops the caller's show, so the default path answers again.
        assertTrue(facade.clearCache("RING").isSuccessed());
        assertEquals(defaultShow, facade.queryNewDisplay("13900000001", "RING").getAttachObj().getLocalSourceUrl());
    }

    /**
     * The version is 2.0 each time; only the url differs between answers.
     */
    static RegionInfo region(String url) {
        RegionInfo info = new RegionInfo();
        info.version = "2.0";
        info.url = url;
        return info;
    }
}

package com.melvenia.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvenia.control.bean.CaiXiangShowingObject;
import com.melvenia.control.bean.CaiyinSettingResource;
import com.melvenia.control.bean.CaiyinSettingResult;
import com.melvenia.control.bean.MyDIYCRS;
import com.melvenia.control.bean.ShowingCRS;
import com.melvenia.control.biz.CaiYinBuyBiz;
import com.melvenia.control.biz.CaiYinCommonBiz;
import com.melvenia.control.biz.CaiYinPhoneBiz;
import com.melvenia.control.dao.CaiYinDataManager;
import com.melvenia.control.dao.ShowingManager;
import com.melvenia.control.util.client.ResultUtil;

import host.caiyin.BillingEndpoints;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Function;

/** The CaiYin SDK's user library against the server stand-in: S4 server settings, S6 my library, S18 ShowingManager. */
public class CaiYinLibraryTest extends CaiYinServerCase {

    void login(String number, String password) {
        assertTrue(new CaiYinPhoneBiz(app).login(number, password).isSuccessed());
    }

    /**
     * A fresh ArrayList, since the SDK calls take ArrayList rather than List.
     */
    static ArrayList<String> list(String... values) {
        return new ArrayList<String>(Arrays.asList(values));
    }

    /** The ids of a list (null as the DAOs read an empty one). */
    static <T> String ids(List<T> list, Function<T, String> id) {
        List<String> ids = new ArrayList<String>();
        // A null list counts as empty, so an emptied list compares equal to "[]".
        for (T t : list == null ? new ArrayList<T>() : list) {
            ids.add(id.apply(t));
        }
        return ids.toString();
    }

    static List<CaiyinSettingResource> settings(ResultUtil<CaiyinSettingResult> result) {
        return result.getAttachObj().mCaiyinSettingResourceList.caiyinSettingResourceList;
    }

    @Test
    public void s6_myLibrary() {
        login("13800000002", "abc888");
        CaiYinCommonBiz biz = new CaiYinCommonBiz(app);
        BillingEndpoints.setPaidForTest(true);
        CaiYinBuyBiz buy = new CaiYinBuyBiz(app);
        assertTrue(buy.postBuyContent("201").isSuccessed());
        assertTrue(buy.postBuyContent("207").isSuccessed());
        assertEquals("[201]", ids(biz.getPicturePaids(0, 10, null, null).getAttachObj().myPaidsCRSList, p -> p.contentId));
        assertEquals("[207]", ids(biz.getVideoPaids(0, 10, null, null).getAttachObj().myPaidsCRSList, p -> p.contentId));
        assertEquals("[201, 207]", ids(biz.getBuySelect(0, 10, null, null).getAttachObj().mBuyContentList.buyContentList,
                b -> b.contentId));
        assertEquals("[202]", ids(biz.getPictureFavorite(0, 10, null, null).getAttachObj().myFavoriteCRSList, f -> f.contentId));
        assertEquals("[208]", ids(biz.getVideoFavorite(0, 10, null, null).getAttachObj().myFavoriteCRSList, f -> f.contentId));
        assertEquals("[203, 204]", ids(biz.getCollectionSelect("0", "10", null, null).getAttachObj().contentList.contentList,
                c -> c.contentId));
        List<MyDIYCRS> diy = biz.getUpDIYPicCaiYin(0, 10, null, null).getAttachObj().myDIYCRSList;
        assertEquals("[我的花园, 我的短片]", ids(diy, d -> d.crsProfile.crsName));
        // The uploaded DIY list and the DIY select name the same contents in the same order.
        assertEquals(ids(diy, d -> d.contentId), ids(biz.getContentDiySelect("0", "10", null, null).getAttachObj()
                .mContentList.contentList, c -> c.contentId));

        // each delete takes its contents out of the lists
        assertTrue(biz.deletePicturePaidsRepository(list("201")).isSuccessed());
        assertTrue(biz.deleteVideoPaidsRepository(list("207")).isSuccessed());
        assertEquals("[]", ids(biz.getBuySelect(0, 10, null, null).getAttachObj().mBuyContentList.buyContentList,
                b -> b.contentId));
        // 207 has already left the bought list through the paid-video delete, so deleting it again
        // fails.
        assertFalse(biz.putBuyDelete(list("207")).isSuccessed());
        assertTrue(biz.putContentDIYDelete(list(diy.get(0).contentId, diy.get(1).contentId)).isSuccessed());
        assertEquals("[]", ids(biz.getUpDIYPicCaiYin(0, 10, null, null).getAttachObj().myDIYCRSList, d -> d.contentId));
        assertTrue(biz.deleteCollectionCaiYin(list("202", "208")).isSuccessed());
        assertEquals("[]", ids(biz.getVideoFavorite(0, 10, null, null).getAttachObj().myFavoriteCRSList, f -> f.contentId));
        assertEquals("[]", ids(biz.getPictureFavorite(0, 10, null, null).getAttachObj().myFavoriteCRSList, f -> f.contentId));
        assertTrue(biz.putCollectionDelete(list("203")).isSuccessed());
        assertEquals("[204]", ids(biz.getCollectionSelect("0", "10", null, null).getAttachObj().contentList.contentList,
                c -> c.contentId));
    }

    @Test
    public void s4_serverSettings() throws Exception {
        // 13800000002 shows 201 to 13800000001 and 205 to everyone
        login("13800000002", "abc888");
        // One shared manager serves every account, so the later logins reuse it.
        ShowingManager manager = ShowingManager.getInstance();
        assertTrue(manager.postContentSetup("13800000002", "abc888", "1", "201", list("13800000001"), "春天好", "给小明",
                "1", 3, app, null, null).isSuccessed());
        assertTrue(manager.setShowingSetting("2", "13800000002", "abc888", "205", "3", "心情", "周末愉快", list(), "1", null,
                3, app, null, null).isSuccessed());
        CaiYinCommonBiz biz = new CaiYinCommonBiz(app);
        // Both the friend setting (201) and the everyone setting (205) are listed.
        assertEquals("[201, 205]", ids(settings(biz.getSettingAllSelect("0", "10", null, null)), s -> s.picId));
        List<CaiyinSettingResource> moments = settings(biz.getSettingMomentSelect("0", "10", null, null));
        assertEquals("[周末愉快]", ids(moments, s -> s.greeting));
        CaiyinSettingResource forFriend = settings(biz.getFriendSettingSelect("0", "10", null, null)).get(0);
        assertEquals("13800000001", forFriend.friendUid);
        assertEquals("201", biz.getSettingToOtherShow("0", "10").getAttachObj().showingCRSList.get(0).contentId);
        assertEquals("205", biz.getAllSettingToOtherShow("0", "10").getAttachObj().showingCRSList.get(0).contentId);
        assertEquals("201", biz.getOwnerRichScrnThumCacheForSb("13800000001", "1").getAttachObj().contentId);
        // With no number, mode "3" finds the show set for everyone.
        assertEquals("205", biz.getOwnerRichScrnThumCacheForSb(null, "3").getAttachObj().contentId);
        assertEquals("[205]", ids(settings(biz.getUserSetting("3", "2", null)), s -> s.picId));

        // 13800000001 sees both and likes the one for him
        login("13800000001", "cy123456");
        CaiYinCommonBiz friend = new CaiYinCommonBiz(app);
        assertEquals("[201, 205]", ids(settings(friend.getUserSetting(null, null, "13800000002")), s -> s.picId));
        // his phone shows the one for him when 13800000002 calls (S3)
        final CaiYinPhoneBiz phone = new CaiYinPhoneBiz(app);
        assertTrue(phone.getCaiYinNewDisplay("13800000002").isSuccessed());
        // The new display is stored only after the call returns, so this polls until 201 arrives.
        await(10, () -> "201".equals(phone.selectNewDisplay("13800000002").getCid()));
        assertEquals("春天好", phone.selectNewDisplay("13800000002").getGreeting());
        assertTrue(friend.buddysettings().isSuccessed());
        assertEquals("201", phone.select("13800000002").getCid());
        assertTrue(friend.postGoodReview("13800000002", forFriend.settingId).isSuccessed());
        // A second like of the same setting is refused.
        assertEquals("您已赞过", friend.postGoodReview("13800000002", forFriend.settingId).getResMsg());

        login("13800000002", "abc888");
        biz = new CaiYinCommonBiz(app);
        assertEquals("13800000001", settings(biz.getFriendSettingSelect("0", "10", null, null)).get(0).goodFriendUid);
        // The moment delete only takes the everyone setting; the friend setting is refused here
        // and removed through the all-settings delete.
        assertFalse(biz.putContentSettingMomentDelete(list(forFriend.settingId)).isSuccessed());
        assertTrue(biz.putContentSettingMomentDelete(list(moments.get(0).settingId)).isSuccessed());
        assertTrue(biz.putContentSettingAllDelete(list(forFriend.settingId)).isSuccessed());
        assertEquals("[]", ids(settings(biz.getSettingAllSelect("0", "10", null, null)), s -> s.picId));
        // Once every setting is gone, the lookup for that friend answers code 15.
        assertEquals(15, biz.getOwnerRichScrnThumCacheForSb("13800000001", "1").getResCode());

        // a box: each of its contents for the numbers given
        assertTrue(manager.postBoxSetup("13800000002", "abc888", "1", "2", list("13800000001"), "风景", "盒子", "1", 3, app,
                null, null).isSuccessed());
        // A box is expanded into one setting per content it holds.
        assertEquals("[201, 202, 206]", ids(settings(biz.getFriendSettingSelect("0", "10", null, null)), s -> s.picId));

        // the local mode reads the answer kept by the earlier call
        biz.setLocal(true);
        server.stop();
        assertEquals("[205]", ids(settings(biz.getUserSetting("3", "2", null)), s -> s.picId));
    }

    /** The contents the server shows to a mode, as it answers them (the current one of everyone's marked *). */
    static String served(CaiYinCommonBiz biz, String mode) {
        // Only mode "3" has a current show, so the star appears only there.
        return ids(biz.getSettingToOtherShow("0", "10", mode).getAttachObj().showingCRSList,
                s -> s.contentId + (mode.equals("3") && "1".equals(s.isCurrentUsed) ? "*" : ""));
    }

    static ShowingCRS shown(CaiYinCommonBiz biz, String mode, String cid) {
        for (ShowingCRS s : biz.getSettingToOtherShow("0", "10", mode).getAttachObj().showingCRSList) {
            if (s.contentId.equals(cid)) {
                return s;
            }
        }
        return null;
    }

    /** The contents of a local since-show list (the current one marked *). */
    static String local(List<CaiXiangShowingObject> shows) {
        return ids(shows, s -> s.getCid() + ("3".equals(s.getShow_method()) ? "*" : ""));
    }

    @Test
    public void s18_showingManager() {
        login("13800000001", "cy123456");
        ShowingManager manager = ShowingManager.getInstance();
        CaiYinCommonBiz biz = new CaiYinCommonBiz(app);
        String me = "13800000001", pwd = "cy123456";

        // a contact
        ArrayList<String> friend = list("13900000001");
        assertTrue(manager.setShowingSetting("2", me, pwd, "201", "1", "春天", "你好", friend, "1", null, 3, app, null, null)
                .isSuccessed());
        ShowingCRS forFriend = shown(biz, "1", "201");
        assertTrue(manager.showForFrequentContact(me, pwd, forFriend.cRSProfile, friend, "春天", "1", app).isSuccessed());
        assertEquals(served(biz, "1"), local(biz.getLocalPersonSinceShow()));

        // a group
        ArrayList<String> group = list("13900000002", "13900000003");
        assertTrue(manager.setShowingSetting("2", me, pwd, "203", "2", "节日", "新年好", group, "1", null, 3, app, null, null)
                .isSuccessed());
        ShowingCRS forGroup = shown(biz, "2", "203");
        assertTrue(manager.showForGroup(me, pwd, forGroup.cRSProfile, group, "节日", "2", app).isSuccessed());
        CaiXiangShowingObject groupShow = biz.getLocalGroupSinceShow().get(0);
        assertEquals("203", groupShow.getCid());
        assertEquals("1", groupShow.getIsgif());
        // Compared as sets because the members need not come back in insertion order.
        assertEquals(new TreeSet<String>(group), new TreeSet<String>(manager.getGroupMembers(app, null, null, me,
                groupShow.getGid())));

        // everyone: 202, then 206 is the current one; 202 again
        for (String cid : new String[] {"202", "206"}) {
            assertTrue(manager.setShowingSetting("2", me, pwd, cid, "3", "心情", "", list(), "1", null, 3, app, null, null)
                    .isSuccessed());
            assertTrue(manager.showForEveryone(me, pwd, shown(biz, "3", cid).cRSProfile, null, "心情", "3", app)
                    .isSuccessed());
        }
        // The local list runs newest first, the server list oldest first; the last showForEveryone
        // marks the current one.
        assertEquals("[206*, 202]", local(biz.getLocalAllSinceShow()));
        assertEquals("[202, 206*]", served(biz, "3"));
        // Activation moves the local star only; posting the setting again makes 202 current on the
        // server too.
        assertTrue(manager.activateShowing(app, null, null, me, "202"));
        assertTrue(manager.setShowingSetting("2", me, pwd, "202", "3", "心情", "", list(), "1", null, 3, app, null, null)
                .isSuccessed());
        assertEquals("[202*, 206]", local(biz.getLocalAllSinceShow()));
        assertEquals("[206, 202*]", served(biz, "3"));
        // Deactivation clears the local star and leaves both entries.
        assertTrue(manager.deactivateShowing(app, null, null, me, "202"));
        assertEquals("[206, 202]", local(biz.getLocalAllSinceShow()));

        // a number with no show; shows for everyone, which name no numbers, deleted
        assertEquals(12, CaiYinDataManager.getInstance().findRichScreenSetting(me, pwd, "1", "13900000009", "1", "0", "10", 3,
                app, null, null, false).getResCode());
        ShowingCRS forEveryone = shown(biz, "3", "206");
        // The buddies are cleared because shows for everyone name no numbers.
        forEveryone.buddies = null;
        assertTrue(biz.delSettingToOtherShow(forEveryone, "3").isSuccessed());
        forEveryone = shown(biz, "3", "202");
        forEveryone.buddies = null;
        assertTrue(CaiYinDataManager.getInstance().delShow2(me, pwd, forEveryone, "2", "3", "1", 3, app, null, null)
                .isSuccessed());
        assertEquals("[]", served(biz, "3"));

        // deleted on the server and here
        assertTrue(biz.delSettingToOtherShow(forFriend, "1").isSuccessed());
        // The server delete does not touch the local list; it is removed here by number and mode.
        assertTrue(manager.deleteSinceShowing(app, me, "13900000001", "1"));
        assertEquals(served(biz, "1"), local(biz.getLocalPersonSinceShow()));
        assertTrue(biz.delSettingToOtherShow(forGroup, "2").isSuccessed());
        assertTrue(manager.deleteGroupShowingByGid(groupShow.getGid(), me, app, null, null));
        assertEquals("[]", served(biz, "2"));
        assertTrue(biz.getLocalGroupSinceShow().isEmpty());
    }
}

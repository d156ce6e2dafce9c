package com.melvenia.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvenia.control.bean.Box;
import com.melvenia.control.bean.CRSProfile;
import com.melvenia.control.bean.CRSProfileList;
import com.melvenia.control.bean.Content;
import com.melvenia.control.bean.ContentResult;
import com.melvenia.control.bean.ContentSort;
import com.melvenia.control.bean.Subject;
import com.melvenia.control.bean.SubContentSort;
import com.melvenia.control.bean.TextDiy;
import com.melvenia.control.bean.VideoInfo;
import com.melvenia.control.biz.CaiYinBaseSettingBiz;
import com.melvenia.control.biz.CaiYinDetailInfoBiz;
import com.melvenia.control.biz.CaiYinMarketBiz;
import com.melvenia.control.biz.CaiYinPhoneBiz;
import com.melvenia.control.http.UrlBuilder;
import com.melvenia.control.util.client.ResultUtil;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The CaiYin content market against the server stand-in and its catalogue: S7, S8, S12. */
public class CaiYinMarketTest extends CaiYinServerCase {

    void login() {
        assertTrue(new CaiYinPhoneBiz(app).login("13800000001", "cy123456").isSuccessed());
    }

    /** The content ids of a list (an empty list comes without its items). */
    static List<String> ids(ResultUtil<CRSProfileList> result) {
        List<String> ids = new ArrayList<String>();
        List<CRSProfile> list = result.getAttachObj().getCrsProfileList();
        // A list with no items comes back as null, which is read as empty.
        for (CRSProfile p : list == null ? new ArrayList<CRSProfile>() : list) {
            ids.add(p.getContentId());
        }
        return ids;
    }

    static List<String> contentIds(ResultUtil<ContentResult> result) {
        List<String> ids = new ArrayList<String>();
        for (Content c : result.getAttachObj().getContentList().getContentList()) {
            ids.add(c.getContentId());
        }
        return ids;
    }

    /** The names of listed subjects, sorts and boxes, the ids of listed videos. */
    static List<String> names(List<?> items) {
        List<String> names = new ArrayList<String>();
        for (Object o : items) {
            // Anything that is not a subject, sort, subsort or box is cast to VideoInfo, so any
            // other type throws ClassCastException.
            names.add(o instanceof Subject ? ((Subject) o).getSubjecName() : o instanceof ContentSort
                    ? ((ContentSort) o).getSortName() : o instanceof SubContentSort ? ((SubContentSort) o).getSortName()
                    : o instanceof Box ? ((Box) o).getBoxName() : ((VideoInfo) o).getContentId());
        }
        return names;
    }

    @Test
    public void s7_browseTheGallery() throws Exception {
        login();
        CaiYinMarketBiz market = new CaiYinMarketBiz(app);
        assertEquals("[春日专题, 节日祝福]", names(market.getTopicList(0, 10).getAttachObj().getTopicList()).toString());
        assertEquals("[203, 204, 208]", ids(market.getTopicCRSProfileList(0, 10, "2")).toString());
        // This vote puts 206 ahead of 201 in the recommended list below.
        assertTrue(new CaiYinDetailInfoBiz(app).supportVote("206").isSuccessed());
        assertEquals("[206, 201]", ids(market.getRecommendsCRSProfileList(0, 2)).toString());
        assertEquals("[203, 205]", ids(market.getHotsCRSProfileList(0, 2)).toString());
        List<ContentSort> top = market.getCategoryList("", 0, 10).getAttachObj().getCategoryList();
        assertEquals("[风景, 节日, 动漫]", names(top).toString());
        assertEquals("[花卉, 山水]", names(top.get(0).getSubContentSortList().getContentSortList()).toString());
        assertEquals("[花卉, 山水]", names(market.getCategoryList("1", 0, 10).getAttachObj().getCategoryList()).toString());
        assertEquals("[201, 202, 206]", ids(market.getCategoryCRSProfileList(0, 10, "1")).toString());
        assertEquals("[208, 207]", ids(market.getVideoCartoonCRSProfileList(0, 10)).toString());
        assertEquals("[208]", ids(market.getVideoRecommendCRSProfileList("207")).toString());
        // Only the count is fixed; which three contents come back is not asserted.
        assertEquals(3, ids(market.getShakeCRSProfileList()).size());

        CRSProfile video = market.getDetail("207", "1").getAttachObj();
        assertEquals("卡通短片", video.getCrsName());
        assertEquals("3", video.getCrsType());
        assertEquals("5.0", video.getPrice());
    }

    @Test
    public void s7_browseCaiYinSubjectsSortsAndBoxes() {
        login();
        CaiYinMarketBiz market = new CaiYinMarketBiz(app);
        assertEquals("[精选风景, 热门动漫]", names(market.getSubject("0", "10").getAttachObj().getSubjectList()).toString());
        assertEquals("[205, 207]", contentIds(market.getSubjectContent("0", "10", "2")).toString());
        assertEquals("[203, 205, 207]", contentIds(market.getHotContent("0", "3")).toString());
        assertEquals("[208, 204]", contentIds(market.getLatestContent("0", "2")).toString());
        List<ContentSort> sorts = market.getSort("0", "10").getAttachObj().getmContentSortList().getContentSortList();
        assertEquals("[风景, 节日, 动漫]", names(sorts).toString());
        assertEquals("3", sorts.get(0).getContentCount());
        assertEquals("[201, 202, 206]", contentIds(market.getSortContent("0", "10", "1")).toString());
        assertEquals("[节日大礼包]",
                names(market.getSortBox("0", "10", "2").getAttachObj().getmBoxList().getBoxList()).toString());
        assertEquals("[203, 204, 208]", contentIds(market.getBoxContent("0", "10", "1")).toString());
        assertEquals("[动画视频]",
                names(market.getVideoSubjectSelect("0", "10").getAttachObj().getSubjectList()).toString());
        assertEquals("[207, 208]", names(market.getVideoSubjectoneSelect("0", "10", "1").getAttachObj().getmVideoList()
                .getVideoList()).toString());
        assertEquals("新年快乐，万事如意", market.getCaiyInIdSelect("203").getAttachObj().getContentText());
        assertEquals("1", market.getOpenCaiYinStatus().getAttachObj().getStatus());
    }

    @Test
    public void s8_diyUploadAndTextSuggestion() throws Exception {
        login();
        CaiYinMarketBiz market = new CaiYinMarketBiz(app);
        File picture = File.createTempFile("diy", ".png");
        // The first byte is written as (byte) 0x89 because it is above Java's byte range; the file
        // is checked byte for byte after upload.
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        ResultUtil<CRSProfile> up = market.postDIYRepository("我的画", "1", picture.getPath());
        assertTrue(up.isSuccessed());
        assertEquals("我的画", up.getAttachObj().getCrsName());
        assertTrue(up.getAttachObj().getDIY());
        // The returned hi-fi URL serves back exactly the uploaded bytes.
        try (InputStream in = new URL(up.getAttachObj().getHiFiUrl()).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }

        List<String> suggested = new ArrayList<String>();
        for (TextDiy diy : market.getContentDiySuggestion("祝你新年快乐").getAttachObj().getmDiyList().getDiyList()) {
            suggested.add(diy.getContent().getContentText());
        }
        assertEquals("[新年快乐，万事如意, 中秋快乐，花好月圆, 国庆快乐，烟花为你绽放]", suggested.toString());
        // a typed name goes into the URL encoded
        assertTrue(UrlBuilder.getRepositoryItemUrl("13800000001", "diy", "", "", "", "", "cat & dog", "1", "0", 3)
                .contains("diyname=cat+%26+dog&"));
    }

    @Test
    public void s12_favouritesVotesFlowersCollectionsEggAndFeedback() {
        login();
        CaiYinMarketBiz market = new CaiYinMarketBiz(app);
        CaiYinDetailInfoBiz detail = new CaiYinDetailInfoBiz(app);
        assertTrue(detail.postPicFavoriteRepository("201", "200").isSuccessed());
        assertTrue(market.getDetail("201", "0").getAttachObj().getFavor());
        assertTrue(detail.postVedioFavoriteRepository("207", "500").isSuccessed());
        assertTrue(detail.deleteVideoFavoriteRepository("207").isSuccessed());
        assertFalse(market.getDetail("207", "1").getAttachObj().getFavor());

        assertTrue(detail.supportVote("203").isSuccessed());
        // Repeated support votes are each counted, so two supports and one oppose give "2" and
        // "1".
        assertTrue(detail.supportVote("203").isSuccessed());
        assertTrue(detail.opposeVote("203").isSuccessed());
        CRSProfile voted = market.getDetail("203", "0").getAttachObj();
        assertEquals("2", voted.support);
        assertEquals("1", voted.oppose);

        // Flowers, egg and collect each add one to the counts read back below.
        assertTrue(detail.postContentFlowers("204").isSuccessed());
        assertTrue(market.postContentEgg("204").isSuccessed());
        assertTrue(detail.postContentCollect("204").isSuccessed());
        Content collected = market.getCaiyInIdSelect("204").getAttachObj();
        assertEquals("1", collected.getFlowers());
        assertEquals("1", collected.getEgg());
        assertEquals("1", collected.getFavor());
        assertTrue(detail.putCollectionDelete("204").isSuccessed());
        assertEquals("0", market.getCaiyInIdSelect("204").getAttachObj().getFavor());

        assertTrue(detail.getSuggestion("很好用，希望多些动漫").isSuccessed());
    }

    @Test
    public void loginGate() {
        // Before any login the detail call answers code 9.
        assertEquals(9, new CaiYinMarketBiz(app).getDetail("201", "0").getResCode());

        login();
        // With a wrong stored password, detail calls fail with the generic message and resCode 0,
        // while search still succeeds.
        new CaiYinBaseSettingBiz(app).setPassword("wrong");
        assertEquals("关键时刻掉链子了,程序猿正在努力修补中!", new CaiYinMarketBiz(app).getDetail("201", "0").getResMsg());
        assertEquals(0, new CaiYinDetailInfoBiz(app).postPicFavoriteRepository("201", "200").getResCode());
        assertTrue(new CaiYinMarketBiz(app).getSearch("新年", 0, 10).isSuccessed());
    }
}

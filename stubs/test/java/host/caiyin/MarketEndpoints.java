/*
 * Endpoints of the CaiYin server stand-in (see CaiYinServer) for the content market, DIY and reactions, as the SDK's
 * UrlBuilder builds them, answered from the shared Catalogue and seeded from stubs/caiyin/market.properties:
 * - browsing (crs/...): topics and their contents, recommends (most supported first), hots (most users first),
 *   lasted (newest first; gallerychannel 3 keeps the videos), categories (a sort's children) and their contents,
 *   the videos beside one, a shake (three at random), search (the query matched against name, text, author and
 *   sort) and its hot words; lists are paged by o and r; the detail (signed) carries the user's flag;
 * - browsing (cy/...): subjects and their contents, hot and latest contents, sorts and their contents, a sort's
 *   boxes and a box's contents, video subjects and their videos, paged by offset and range; a content by id and the
 *   user's 彩印 status (both signed);
 * - DIY (signed): the uploaded picture becomes a content of the user's DIY album (code 21 when full, diy.max), and
 *   text suggestions are the contents whose text shares a pair of characters with the text;
 * - reactions: favourites (signed; code 12 when there already, 31 when full, favorite.max) and their delete,
 *   support/oppose votes, flowers and eggs (signed), collecting and its delete (signed), and feedback.
 * A signed call from a user not logged in, or for another user's path, is refused (401).
 */
package host.caiyin;

import static host.caiyin.CaiYinServer.BASE;

import com.melvenia.control.bean.Box;
import com.melvenia.control.bean.BoxResult;
import com.melvenia.control.bean.CRSProfile;
import com.melvenia.control.bean.CRSProfileList;
import com.melvenia.control.bean.CaiyinContent;
import com.melvenia.control.bean.CategoryList;
import com.melvenia.control.bean.Content;
import com.melvenia.control.bean.ContentIdList;
import com.melvenia.control.bean.ContentResult;
import com.melvenia.control.bean.ContentSort;
import com.melvenia.control.bean.ContentSortList;
import com.melvenia.control.bean.ContentSortResult;
import com.melvenia.control.bean.CrsVote;
import com.melvenia.control.bean.CrsVoteResult;
import com.melvenia.control.bean.DIYTextResult;
import com.melvenia.control.bean.DiyList;
import com.melvenia.control.bean.DiyResult;
import com.melvenia.control.bean.OperationResult;
import com.melvenia.control.bean.Result;
import com.melvenia.control.bean.SearchHots;
import com.melvenia.control.bean.StatusResult;
import com.melvenia.control.bean.Subject;
import com.melvenia.control.bean.SubjectResult;
import com.melvenia.control.bean.SuggestResult;
import com.melvenia.control.bean.Suggestion;
import com.melvenia.control.bean.TextDiy;
import com.melvenia.control.bean.TopicList;
import com.melvenia.control.bean.TopicVideoResult;
import com.melvenia.control.bean.VideoInfo;
import com.melvenia.control.bean.VideoList;

import host.caiyin.Catalogue.Group;
import host.caiyin.Catalogue.Item;
import host.caiyin.CaiYinServer.Refused;
import host.caiyin.CaiYinServer.User;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.ToIntFunction;

public class MarketEndpoints {

    final CaiYinServer server;
    final Catalogue catalogue;
    final int favoriteMax, diyMax;
    final List<String> opened;

    public MarketEndpoints(CaiYinServer server, Properties seed) {
        this.server = server;
        this.catalogue = server.catalogue;
        favoriteMax = Integer.parseInt(seed.getProperty("favorite.max"));
        diyMax = Integer.parseInt(seed.getProperty("diy.max"));
        opened = Arrays.asList(CaiYinServer.values(seed.getProperty("opened")));

        server.route("GET", BASE + "crs/topic", this::topics);
        server.route("GET", BASE + "crs/topic/([^/]+)", r -> profiles(r, items(catalogue.topics, r.group(1))));
        server.route("GET", BASE + "crs/recommends", r -> profiles(r, sorted(it -> it.support.get())));
        server.route("GET", BASE + "crs/hots", r -> profiles(r, sorted(it -> it.users.get())));
        server.route("GET", BASE + "crs/lasted", r -> profiles(r, sorted(it -> Integer.parseInt(it.date))));
        server.route("GET", BASE + "crs/categorylist(?:/([^/]+))?", this::categories);
        server.route("GET", BASE + "crs/category/([^/]+)", r -> profiles(r, catalogue.inSort(r.group(1))));
        server.route("GET", BASE + "crs/([^/]+)/video", this::videosBeside);
        server.route("GET", BASE + "gadgets/shake/crs", this::shake);
        server.route("GET", BASE + "crs/search", this::search);
        server.route("GET", BASE + "crs/search/hots", r -> hots());
        server.route("GET", BASE + "crs/pic/([^/]+)/detail", this::detail);
        server.route("POST", BASE + "crs/([^/]+)/vote", this::vote);

        server.route("GET", BASE + "cy/subject/getsubject", r -> subjects(r, catalogue.subjects));
        server.route("GET", BASE + "cy/subject/getcontent",
                r -> contents(r, items(catalogue.subjects, r.param("subjecId"))));
        server.route("GET", BASE + "cy/content/gethotcontent", r -> contents(r, sorted(it -> it.users.get())));
        server.route("GET", BASE + "cy/content/getlatestcontent",
                r -> contents(r, sorted(it -> Integer.parseInt(it.date))));
        server.route("GET", BASE + "cy/sort/getsort", this::sorts);
        server.route("GET", BASE + "cy/sort/getcotent",
                r -> contents(r, catalogue.inSort(String.valueOf(r.param("sortId")))));
        server.route("GET", BASE + "cy/box/gebox", this::boxes);
        server.route("GET", BASE + "cy/box/getcontent", r -> contents(r, items(catalogue.boxes, r.param("boxId"))));
        server.route("GET", BASE + "cy/videosubjectselect", r -> subjects(r, catalogue.videoSubjects));
        server.route("GET", BASE + "cy/videosubjectoneselect", this::videos);
        server.route("GET", BASE + "cy/caiyinidselect", this::contentById);
        server.route("GET", BASE + "cy/([^/]+)/content/getstatus", this::status);

        server.route("POST", BASE + "user/([^/]+)/repository/diy", this::diy);
        server.route("POST", BASE + "user/([^/]+)/diysuggestion", this::diySuggestion);
        server.route("POST", BASE + "user/([^/]+)/repository/favorite", this::favorite);
        server.route("PUT", BASE + "user/([^/]+)/repository/favorite/([^/]+)", this::unfavorite);
        server.route("POST", BASE + "cy/content/flowers",
                r -> count(r, catalogue.item(r.param("contentId")).flowers));
        server.route("POST", BASE + "cy/content/eggs", r -> count(r, catalogue.item(r.param("contentId")).eggs));
        server.route("POST", BASE + "cy/([^/]+)/content/keep", this::collect);
        server.route("PUT", BASE + "cy/([^/]+)/collectiondelete", this::uncollect);
        server.route("POST", BASE + "support/suggestion", this::suggestion);
    }

    /** The user a request names (uid, else the calling line), if known. */
    User caller(CaiYinServer.Request r) {
        String uid = r.param("uid") != null ? r.param("uid") : r.header("x-jsif-up-calling-line-id");
        return uid == null ? null : server.users.get(uid);
    }

    /** The contents of a topic, subject, video subject or box. */
    List<Item> items(Map<String, Group> groups, String id) {
        return catalogue.items(group(groups, id));
    }

    static Group group(Map<String, Group> groups, String id) {
        Group g = id == null ? null : groups.get(id);
        if (g == null) {
            throw new Refused(404);
        }
        return g;
    }

    /** The market's contents, the greatest first. */
    List<Item> sorted(ToIntFunction<Item> key) {
        List<Item> list = catalogue.market();
        list.sort(Comparator.comparingInt(key).reversed());
        return list;
    }

    static String decode(String base64) {
        return new String(Base64.getDecoder().decode(base64.replace(' ', '+')), StandardCharsets.UTF_8);
    }

    /** A page (o, r) of contents as a CRSProfileList; gallerychannel 3 keeps the videos only. */
    CRSProfileList profiles(CaiYinServer.Request r, List<Item> items) {
        List<Item> kept = new ArrayList<>();
        for (Item it : items) {
            if (!"3".equals(r.param("gallerychannel")) || it.isVideo()) {
                kept.add(it);
            }
        }
        CRSProfileList list = new CRSProfileList();
        list.offset = r.param("o");
        list.range = r.param("r");
        list.crsProfileList = new ArrayList<CRSProfile>();
        for (Item it : Catalogue.page(kept, r.param("o"), r.param("r"))) {
            list.crsProfileList.add(catalogue.profile(it, caller(r)));
        }
        return list;
    }

    /** A page (offset, range) of contents as a ContentResult. */
    ContentResult contents(CaiYinServer.Request r, List<Item> items) {
        ContentResult result = new ContentResult();
        result.offset = r.param("offset");
        result.range = r.param("range");
        result.contentList.contentList = new ArrayList<Content>();
        for (Item it : Catalogue.page(items, r.param("offset"), r.param("range"))) {
            result.contentList.contentList.add(catalogue.content(it, caller(r)));
        }
        return result;
    }

    TopicList topics(CaiYinServer.Request r) {
        TopicList list = new TopicList();
        list.topicList = new ArrayList<Subject>();
        for (Group g : Catalogue.page(new ArrayList<Group>(catalogue.topics.values()), r.param("o"), r.param("r"))) {
            list.topicList.add(catalogue.subject(g));
        }
        return list;
    }

    SubjectResult subjects(CaiYinServer.Request r, Map<String, Group> groups) {
        SubjectResult result = new SubjectResult();
        result.offset = r.param("offset");
        result.range = r.param("range");
        result.subjectList = new ArrayList<Subject>();
        for (Group g : Catalogue.page(new ArrayList<Group>(groups.values()), r.param("offset"), r.param("range"))) {
            result.subjectList.add(catalogue.subject(g));
        }
        return result;
    }

    /** The children of a sort (the top level without one). */
    CategoryList categories(CaiYinServer.Request r) {
        String parent = r.group(1) == null ? "" : group(catalogue.sorts, r.group(1)).id;
        CategoryList list = new CategoryList();
        list.categoryList = new ArrayList<ContentSort>();
        for (Group g : Catalogue.page(catalogue.children(parent), r.param("o"), r.param("r"))) {
            list.categoryList.add(catalogue.sort(g));
        }
        return list;
    }

    ContentSortResult sorts(CaiYinServer.Request r) {
        ContentSortResult result = new ContentSortResult();
        result.offset = r.param("offset");
        result.range = r.param("range");
        result.mContentSortList = new ContentSortList();
        result.mContentSortList.contentSortList = new ArrayList<ContentSort>();
        for (Group g : Catalogue.page(catalogue.children(""), r.param("offset"), r.param("range"))) {
            result.mContentSortList.contentSortList.add(catalogue.sort(g));
        }
        return result;
    }

    /** The boxes of a sort or of its children. */
    BoxResult boxes(CaiYinServer.Request r) {
        String sortId = group(catalogue.sorts, r.param("sortId")).id;
        List<Group> found = new ArrayList<>();
        for (Group g : catalogue.boxes.values()) {
            if (g.parent.equals(sortId) || sortId.equals(catalogue.sorts.get(g.parent).parent)) {
                found.add(g);
            }
        }
        BoxResult result = new BoxResult();
        result.offset = r.param("offset");
        result.range = r.param("range");
        result.mBoxList.boxList = new ArrayList<Box>();
        for (Group g : Catalogue.page(found, r.param("offset"), r.param("range"))) {
            result.mBoxList.boxList.add(catalogue.box(g));
        }
        return result;
    }

    TopicVideoResult videos(CaiYinServer.Request r) {
        TopicVideoResult result = new TopicVideoResult();
        result.offset = r.param("offset");
        result.range = r.param("range");
        result.mVideoList = new VideoList();
        result.mVideoList.videoList = new ArrayList<VideoInfo>();
        List<Item> items = items(catalogue.videoSubjects, r.param("subjectId"));
        for (Item it : Catalogue.page(items, r.param("offset"), r.param("range"))) {
            result.mVideoList.videoList.add(catalogue.video(it, caller(r)));
        }
        return result;
    }

    /** The other videos, those of the same sort first. */
    CRSProfileList videosBeside(CaiYinServer.Request r) {
        Item it = catalogue.item(r.group(1));
        List<Item> videos = new ArrayList<>();
        for (Item other : catalogue.market()) {
            if (other.isVideo() && other != it) {
                videos.add(other);
            }
        }
        videos.sort(Comparator.comparingInt(other -> other.sort.equals(it.sort) ? 0 : 1));
        return profiles(r, videos);
    }

    CRSProfileList shake(CaiYinServer.Request r) {
        List<Item> items = catalogue.market();
        Collections.shuffle(items);
        return profiles(r, items.subList(0, Math.min(3, items.size())));
    }

    CRSProfileList search(CaiYinServer.Request r) {
        String q = String.valueOf(r.param("q")).toLowerCase();
        List<Item> found = new ArrayList<>();
        for (Item it : catalogue.market()) {
            for (String s : new String[] {it.name, it.text, it.author, catalogue.sortName(it)}) {
                if (s.toLowerCase().contains(q)) {
                    found.add(it);
                    break;
                }
            }
        }
        return profiles(r, found);
    }

    SearchHots hots() {
        SearchHots hots = new SearchHots();
        hots.hotList = new ArrayList<String>(catalogue.hots);
        return hots;
    }

    CRSProfile detail(CaiYinServer.Request r) {
        User u = r.loggedIn();
        Item it = catalogue.item(r.group(1));
        it.clicks.incrementAndGet();
        return catalogue.profile(it, u);
    }

    Content contentById(CaiYinServer.Request r) {
        User u = r.loggedIn();
        Item it = catalogue.item(r.param("caiyinId"));
        it.clicks.incrementAndGet();
        return catalogue.content(it, u);
    }

    StatusResult status(CaiYinServer.Request r) {
        StatusResult result = new StatusResult();
        result.status = opened.contains(r.owner().number) ? "1" : "0";
        return result;
    }

    DiyResult diy(CaiYinServer.Request r) throws Exception {
        User u = r.owner();
        DiyResult result = new DiyResult();
        if (catalogue.album(u, Catalogue.DIY).size() >= diyMax) {
            result.code = "21";
            result.text = "DIY图库已满";
            return result;
        }
        String type = "0".equals(r.param("crstype")) ? ".png" : ".mp4";
        File file = File.createTempFile("diy", type);
        file.deleteOnExit();
        Files.write(file.toPath(), r.body);
        result.code = "0";
        result.text = "上传成功";
        result.crsProfile = catalogue.profile(catalogue.addDiy(u, decode(r.param("diyname")), file), u);
        return result;
    }

    /** The contents whose text shares a pair of characters with the text, those sharing most first. */
    DIYTextResult diySuggestion(CaiYinServer.Request r) throws Exception {
        User u = r.owner();
        String text = decode(r.bean(CaiyinContent.class).content);
        List<Item> found = new ArrayList<>();
        Map<Item, Integer> shared = new HashMap<>();
        for (Item it : catalogue.market()) {
            int n = 0;
            for (int i = 0; i + 2 <= text.length(); i++) {
                n += it.text.contains(text.substring(i, i + 2)) ? 1 : 0;
            }
            if (n > 0) {
                found.add(it);
                shared.put(it, n);
            }
        }
        found.sort(Comparator.comparingInt(it -> -shared.get(it)));
        DIYTextResult result = new DIYTextResult();
        result.mDiyList = new DiyList();
        result.mDiyList.diyList = new ArrayList<TextDiy>();
        for (Item it : found) {
            TextDiy diy = new TextDiy();
            diy.diyTextId = it.id;
            diy.diyPrice = it.price;
            diy.content = catalogue.content(it, u);
            result.mDiyList.diyList.add(diy);
        }
        return result;
    }

    OperationResult favorite(CaiYinServer.Request r) {
        Map<String, String> album = catalogue.album(r.owner(), Catalogue.FAVORITE);
        String id = catalogue.item(r.param("cid")).id;
        OperationResult result = new OperationResult();
        if (album.containsKey(id)) {
            result.code = "12";
            result.text = "已收藏";
        } else if (album.size() >= favoriteMax) {
            result.code = "31";
            result.text = "收藏图库已满";
        } else {
            album.put(id, Catalogue.today());
            result.code = "0";
            result.text = "收藏成功";
        }
        return result;
    }

    OperationResult unfavorite(CaiYinServer.Request r) {
        boolean removed = catalogue.album(r.owner(), Catalogue.FAVORITE).remove(r.group(2)) != null;
        OperationResult result = new OperationResult();
        result.code = removed ? "0" : "1";
        result.text = removed ? "取消收藏成功" : "未收藏";
        return result;
    }

    /** Flowers or eggs: one more for the content, from a logged-in user. */
    Result count(CaiYinServer.Request r, AtomicInteger counter) {
        r.loggedIn();
        counter.incrementAndGet();
        return AccountEndpoints.result(true, "成功");
    }

    Result collect(CaiYinServer.Request r) {
        User u = r.owner();
        catalogue.album(u, Catalogue.COLLECT).put(catalogue.item(r.param("contentId")).id, Catalogue.today());
        return AccountEndpoints.result(true, "收藏成功");
    }

    Result uncollect(CaiYinServer.Request r) throws Exception {
        Map<String, String> album = catalogue.album(r.owner(), Catalogue.COLLECT);
        boolean removed = false;
        for (String id : r.bean(ContentIdList.class).idList) {
            removed |= album.remove(id) != null;
        }
        return AccountEndpoints.result(removed, removed ? "删除成功" : "未收藏");
    }

    CrsVoteResult vote(CaiYinServer.Request r) throws Exception {
        Item it = catalogue.item(r.group(1));
        String vote = r.bean(CrsVote.class).vote;
        (vote.equals("support") ? it.support : it.oppose).incrementAndGet();
        CrsVoteResult result = new CrsVoteResult();
        result.code = "0";
        result.text = "投票成功";
        return result;
    }

    /** Feedback of a known user, kept in its state ("suggestions"). */
    @SuppressWarnings("unchecked")
    SuggestResult suggestion(CaiYinServer.Request r) throws Exception {
        User u = server.user(r.param("uid"));
        String text = decode(r.bean(Suggestion.class).suggestion);
        ((List<String>) u.state.computeIfAbsent("suggestions",
                k -> Collections.synchronizedList(new ArrayList<String>()))).add(text);
        SuggestResult result = new SuggestResult();
        result.code = "0";
        result.text = "感谢您的反馈";
        return result;
    }
}

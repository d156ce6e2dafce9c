/*
 * The content catalogue of the CaiYin server stand-in (see CaiYinServer), shared by its endpoint groups: read from
 * stubs/caiyin/catalogue.properties when the server is made (CaiYinServer.catalogue), so every group finds it whole.
 * - contents (pictures, GIFs, videos, each with a 彩印 text), sorts (categories, one level of children), topics,
 *   subjects, video subjects, boxes and the search hot words; DIY uploads are added as contents of their owner;
 * - the counters a content keeps (users, clicks, support/oppose votes, flowers, eggs);
 * - each user's albums (content id -> date added, in order), by name: PAID, FAVORITE, COLLECT, DIY; a content's flag
 *   for a user comes from them (1 paid, 4 favourite or collected, 8 DIY), as the beans' getBuy/getFavor/getDIY read it;
 * - the SDK's beans for a content (CRSProfile, Content, VideoInfo), a sort (ContentSort), a topic or subject (Subject)
 *   and a box (Box), and paging by offset and range.
 */
package host.caiyin;

import com.melvenia.control.bean.Box;
import com.melvenia.control.bean.CRSProfile;
import com.melvenia.control.bean.Content;
import com.melvenia.control.bean.ContentSort;
import com.melvenia.control.bean.SubContentSort;
import com.melvenia.control.bean.SubContentSortList;
import com.melvenia.control.bean.Subject;
import com.melvenia.control.bean.ThumList;
import com.melvenia.control.bean.VideoInfo;
import com.melvenia.control.bean.VideoThumList;

import host.caiyin.CaiYinServer.Refused;
import host.caiyin.CaiYinServer.User;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Catalogue {

    /** The names of the users' albums. */
    public static final String PAID = "paid", FAVORITE = "favorite", COLLECT = "collect", DIY = "diy";

    public static class Item {
        public final String id, name, type, sort, price, author, media, poster, date, text;
        /** The user a DIY content belongs to; null for the market's contents. */
        public final String owner;
        public final AtomicInteger users, clicks = new AtomicInteger(), support = new AtomicInteger(),
                oppose = new AtomicInteger(), flowers = new AtomicInteger(), eggs = new AtomicInteger();

        public Item(String id, String[] v, String owner) {
            this.id = id;
            name = v[0];
            type = v[1];
            sort = v[2];
            price = v[3];
            author = v[4];
            media = v[5];
            poster = v[6];
            date = v[7];
            users = new AtomicInteger(Integer.parseInt(v[8]));
            text = v[9];
            this.owner = owner;
        }

        public boolean isVideo() {
            return type.equals("mp4");
        }
    }

    /** A sort, topic, subject, video subject or box: what it is and the contents in it. */
    public static class Group {
        public final String id, name, parent, description, image, price, author;
        public final List<String> ids;

        Group(String id, String name, String parent, String description, String image, String price, String author,
                String ids) {
            this.id = id;
            this.name = name;
            this.parent = parent;
            this.description = description;
            this.image = image;
            this.price = price;
            this.author = author;
            this.ids = ids == null ? new ArrayList<String>() : Arrays.asList(ids.trim().split("\\s+"));
        }
    }

    final CaiYinServer server;
    public final Map<String, Item> contents = new ConcurrentSkipListMap<>();
    public final Map<String, Group> sorts = new TreeMap<>(), topics = new TreeMap<>(), subjects = new TreeMap<>(),
            videoSubjects = new TreeMap<>(), boxes = new TreeMap<>();
    public final List<String> hots = new ArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(900);

    Catalogue(CaiYinServer server) {
        this.server = server;
        Properties p = new Properties();
        try (Reader in = new InputStreamReader(
                Files.newInputStream(new File(CaiYinServer.DATA, "catalogue.properties").toPath()),
                StandardCharsets.UTF_8)) {
            p.load(in);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        for (String key : p.stringPropertyNames()) {
            String[] v = CaiYinServer.values(p.getProperty(key));
            String id = key.substring(key.indexOf('.') + 1);
            if (key.startsWith("content.")) {
                contents.put(id, new Item(id, v, null));
            } else if (key.startsWith("sort.")) {
                sorts.put(id, new Group(id, v[0], v[1], v[2], v[3], null, null, null));
            } else if (key.startsWith("topic.")) {
                topics.put(id, new Group(id, v[0], null, v[1], v[2], null, null, v[3]));
            } else if (key.startsWith("subject.")) {
                subjects.put(id, new Group(id, v[0], null, v[1], v[2], null, null, v[3]));
            } else if (key.startsWith("videosubject.")) {
                videoSubjects.put(id, new Group(id, v[0], null, v[1], v[2], null, null, v[3]));
            } else if (key.startsWith("box.")) {
                boxes.put(id, new Group(id, v[0], v[1], v[4], null, v[2], v[3], v[5]));
            } else if (key.equals("hots")) {
                hots.addAll(Arrays.asList(v));
            }
        }
    }

    /** A content by id, else refused (404). */
    public Item item(String id) {
        Item it = id == null ? null : contents.get(id);
        if (it == null) {
            throw new Refused(404);
        }
        return it;
    }

    /** The market's contents (no DIY), in id order. */
    public List<Item> market() {
        List<Item> list = new ArrayList<>();
        for (Item it : contents.values()) {
            if (it.owner == null) {
                list.add(it);
            }
        }
        return list;
    }

    /** The contents of a group, in its order. */
    public List<Item> items(Group g) {
        List<Item> list = new ArrayList<>();
        for (String id : g.ids) {
            list.add(item(id));
        }
        return list;
    }

    /** The market's contents in a sort or its children. */
    public List<Item> inSort(String sortId) {
        List<Item> list = new ArrayList<>();
        for (Item it : market()) {
            Group s = sorts.get(it.sort);
            if (it.sort.equals(sortId) || (s != null && sortId.equals(s.parent))) {
                list.add(it);
            }
        }
        return list;
    }

    /** Adds a DIY content of a user (its file served under /media/) and puts it in the user's DIY album. */
    public Item addDiy(User owner, String name, File file) {
        String id = String.valueOf(nextId.incrementAndGet());
        String fileName = "diy" + id + "_" + file.getName();
        String type = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase();
        server.files.put(fileName, file);
        Item it = new Item(id, new String[] {name, type, DIY, "0", owner.number, fileName, fileName, today(), "0",
                name}, owner.number);
        contents.put(id, it);
        album(owner, DIY).put(id, today());
        return it;
    }

    /** A user's album (content id -> date added, in order added), made empty on first use. */
    @SuppressWarnings("unchecked")
    public Map<String, String> album(User u, String name) {
        return (Map<String, String>) u.state.computeIfAbsent("album." + name,
                k -> Collections.synchronizedMap(new LinkedHashMap<String, String>()));
    }

    public static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /** The items from offset, range of them (all the rest when range is absent). */
    public static <T> List<T> page(List<T> all, String offset, String range) {
        int from = Math.min(offset == null ? 0 : Integer.parseInt(offset), all.size());
        int to = range == null ? all.size() : Math.min(from + Integer.parseInt(range), all.size());
        return new ArrayList<T>(all.subList(from, to));
    }

    String sortName(Item it) {
        Group s = sorts.get(it.sort);
        return s == null ? it.sort : s.name;
    }

    /** The content's flag for a user (null: none): 1 paid, 4 in the given album of favourites, 8 DIY. */
    String flag(Item it, User u, String favourites) {
        if (u == null) {
            return "0";
        }
        int flag = (album(u, PAID).containsKey(it.id) ? 1 : 0) + (album(u, favourites).containsKey(it.id) ? 4 : 0)
                + (album(u, DIY).containsKey(it.id) ? 8 : 0);
        return String.valueOf(flag);
    }

    /** The content as a CRSProfile (the crs/ and repository answers) for a user (or null). */
    public CRSProfile profile(Item it, User u) {
        CRSProfile p = new CRSProfile();
        p.contentId = it.id;
        p.crsName = it.name;
        p.categoryId = it.sort;
        p.categoryName = sortName(it);
        p.price = it.price;
        p.users = String.valueOf(it.users.get());
        p.shareTime = it.date;
        p.crsType = it.type;
        p.author = it.author;
        p.support = String.valueOf(it.support.get());
        p.oppose = String.valueOf(it.oppose.get());
        p.thumbUrl = server.mediaUrl(it.poster);
        p.posterUrl = p.thumbUrl;
        p.hiFiUrl = server.mediaUrl(it.media);
        p.sourceUrl = p.hiFiUrl;
        p.mThumList = new ThumList();
        p.mThumList.thumList = new ArrayList<String>(Arrays.asList(p.thumbUrl));
        p.setSize(String.valueOf(server.files.get(it.media).length()));
        p.flag = flag(it, u, FAVORITE);
        return p;
    }

    /** The content as a 彩印 Content (the cy/ answers) for a user (or null). */
    public Content content(Item it, User u) {
        Content c = new Content();
        c.contentId = it.id;
        c.contentText = it.text;
        c.contentTypeId = it.sort;
        c.contentType = sortName(it);
        c.contentPrice = it.price;
        c.userAmount = String.valueOf(it.users.get());
        c.clickAmount = String.valueOf(it.clicks.get());
        c.auditDate = it.date;
        c.resourceType = it.type;
        c.autuor = it.author;
        c.flowers = String.valueOf(it.flowers.get());
        c.egg = String.valueOf(it.eggs.get());
        c.flag = flag(it, u, COLLECT);
        return c;
    }

    /** The content as a VideoInfo (video subjects) for a user (or null). */
    public VideoInfo video(Item it, User u) {
        VideoInfo v = new VideoInfo();
        v.contentId = it.id;
        v.crsName = it.name;
        v.categoryId = it.sort;
        v.categoryName = sortName(it);
        v.price = it.price;
        v.users = String.valueOf(it.users.get());
        v.shareTime = it.date;
        v.crsType = it.type;
        v.author = it.author;
        v.support = String.valueOf(it.support.get());
        v.oppose = String.valueOf(it.oppose.get());
        v.thumbUrl = server.mediaUrl(it.poster);
        v.posterUrl = v.thumbUrl;
        v.hiFiUrl = server.mediaUrl(it.media);
        v.sourceUrl = v.hiFiUrl;
        v.mThumList = new VideoThumList();
        v.mThumList.thumList = new ArrayList<String>(Arrays.asList(v.thumbUrl));
        v.setVideoSize(String.valueOf(server.files.get(it.media).length()));
        v.flag = flag(it, u, FAVORITE);
        return v;
    }

    /** A sort with its children. */
    public ContentSort sort(Group g) {
        ContentSort s = new ContentSort();
        s.sortId = g.id;
        s.sortName = g.name;
        s.sortDec = g.description;
        s.sortImage = server.mediaUrl(g.image);
        s.contentCount = String.valueOf(inSort(g.id).size());
        s.subContentSortList = new SubContentSortList();
        s.subContentSortList.contentSortList = new ArrayList<SubContentSort>();
        for (Group child : children(g.id)) {
            SubContentSort sub = new SubContentSort();
            sub.sortId = child.id;
            sub.sortName = child.name;
            sub.sortDec = child.description;
            sub.sortImage = server.mediaUrl(child.image);
            sub.contentCount = String.valueOf(inSort(child.id).size());
            sub.existSubSort = "0";
            s.subContentSortList.contentSortList.add(sub);
        }
        s.existSubSort = s.subContentSortList.contentSortList.isEmpty() ? "0" : "1";
        return s;
    }

    /** The sorts whose parent is the given one (empty: the top level). */
    public List<Group> children(String parent) {
        List<Group> list = new ArrayList<>();
        for (Group g : sorts.values()) {
            if (g.parent.equals(parent)) {
                list.add(g);
            }
        }
        return list;
    }

    public Subject subject(Group g) {
        Subject s = new Subject();
        s.subjecId = g.id;
        s.subjecName = g.name;
        s.subjecDescription = g.description;
        s.subjecImage = server.mediaUrl(g.image);
        return s;
    }

    public Box box(Group g) {
        Box b = new Box();
        b.boxId = g.id;
        b.boxSortId = g.parent;
        b.boxSort = sorts.get(g.parent).name;
        b.boxName = g.name;
        b.autuor = g.author;
        b.boxdes = g.description;
        b.boxPrice = g.price;
        b.contentCount = String.valueOf(g.ids.size());
        b.existContent = g.ids.isEmpty() ? "0" : "1";
        return b;
    }
}

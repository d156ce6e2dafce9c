/*
 * Endpoints of the CaiYin server stand-in (see CaiYinServer) for the shows a user sets (彩像秀 settings), as the SDK's
 * UrlBuilder builds them; the settings of each user are kept in User.state (all signed, for the user the path names).
 * A setting is a catalogue content shown with a greeting to contacts (mode 1), a group (mode 2) or everyone (mode 3,
 * a "moment"; one of them is the current one):
 * - made by user/{uid}/repository/settings/{cid} (PUT a ShowingCRSSetting; the same content for the same mode and
 *   numbers is replaced), cy/{uid}/content/setupcontent or, for each content of a box, cy/{uid}/content/setupbox
 *   (POST a SettingMobile); deleted by the same settings path
 *   with x-use-as-delete-method (by content, mode and numbers) or by cy/{uid}/settingalldelete and
 *   settingmomentdelete (a SettingIdList);
 * - listed by user/{uid}/repository/show (ShowingCRS of a mode, paged by o, r), cy/{uid}/settingallselect,
 *   settingmomentselect (mode 3), friendsettingselect (modes 1 and 2) and getUserSetting (a friend's settings the user
 *   sees: for everyone, or naming the user; the user's own without friendMobile), paged by offset, range;
 * - liked by cy/{uid}/setgoodreview (a friend's setting the user sees; the likers show in goodFriendUid);
 * - shown on a user's phone when the owner calls (AccountEndpoints): the owner's setting the user sees (seen()).
 */
package host.caiyin;

import static host.caiyin.CaiYinServer.BASE;

import com.melvenia.control.bean.CaiyinSettingResource;
import com.melvenia.control.bean.CaiyinSettingResourceList;
import com.melvenia.control.bean.CaiyinSettingResult;
import com.melvenia.control.bean.PhoneList;
import com.melvenia.control.bean.Result;
import com.melvenia.control.bean.SettingIdList;
import com.melvenia.control.bean.SettingMobile;
import com.melvenia.control.bean.SettingResult;
import com.melvenia.control.bean.ShowingCRS;
import com.melvenia.control.bean.ShowingCRSList;
import com.melvenia.control.bean.ShowingCRSSetting;

import host.caiyin.Catalogue.Item;
import host.caiyin.CaiYinServer.User;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public class SettingEndpoints {

    static class Setting {
        final String id, cid, mode, greeting, description, date;
        final List<String> buddies;
        final Set<String> likers = Collections.synchronizedSet(new LinkedHashSet<String>());
        volatile boolean current;
        /** The timing the setting call sent, if it sent one. */
        volatile String timing;

        Setting(String id, String cid, String mode, String greeting, String description, List<String> buddies) {
            this.id = id;
            this.cid = cid;
            this.mode = mode;
            this.greeting = greeting;
            this.description = description;
            this.buddies = buddies == null ? new ArrayList<String>() : new ArrayList<String>(buddies);
            this.date = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        }

        /** Whether a user (not its owner) sees it: it is for everyone and current, or names the user. */
        boolean seenBy(User u) {
            return mode.equals("3") ? current : buddies.contains(u.number);
        }
    }

    final CaiYinServer server;
    final AtomicInteger nextId = new AtomicInteger(5000);

    public SettingEndpoints(CaiYinServer server, Properties seed) {
        this.server = server;
        server.route("PUT", BASE + "user/([^/]+)/repository/settings/([^/]+)", this::setOrDelete);
        server.route("POST", BASE + "cy/([^/]+)/content/setupcontent",
                r -> setup(r, Arrays.asList(String.valueOf(r.param("contentId")))));
        server.route("POST", BASE + "cy/([^/]+)/content/setupbox",
                r -> setup(r, MarketEndpoints.group(server.catalogue.boxes, r.param("boxId")).ids));
        server.route("GET", BASE + "user/([^/]+)/repository/show", this::shows);
        server.route("GET", BASE + "cy/([^/]+)/settingallselect", r -> list(r, r.owner(), "123"));
        server.route("GET", BASE + "cy/([^/]+)/settingmomentselect", r -> list(r, r.owner(), "3"));
        server.route("GET", BASE + "cy/([^/]+)/friendsettingselect", r -> list(r, r.owner(), "12"));
        server.route("GET", BASE + "cy/([^/]+)/getUserSetting", this::userSetting);
        server.route("PUT", BASE + "cy/([^/]+)/settingalldelete", r -> delete(r, "123"));
        server.route("PUT", BASE + "cy/([^/]+)/settingmomentdelete", r -> delete(r, "3"));
        server.route("POST", BASE + "cy/([^/]+)/setgoodreview", this::goodReview);
    }

    /** A user's settings by id, in the order made. */
    @SuppressWarnings("unchecked")
    static Map<String, Setting> settings(User u) {
        return (Map<String, Setting>) u.state.computeIfAbsent("settings",
                k -> Collections.synchronizedMap(new LinkedHashMap<String, Setting>()));
    }

    static String decode(String base64) {
        return base64 == null ? null : new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
    }

    /** Adds a setting, in place of one of the same content, mode and numbers; a current moment retires the others. */
    Setting put(User u, String cid, String mode, String greeting, String description, List<String> buddies,
            boolean current) {
        Setting s = new Setting(String.valueOf(nextId.incrementAndGet()), server.catalogue.item(cid).id, mode,
                greeting, description, buddies);
        Map<String, Setting> settings = settings(u);
        synchronized (settings) {
            for (Setting old : new ArrayList<Setting>(settings.values())) {
                if (old.cid.equals(cid) && old.mode.equals(mode)
                        && new TreeSet<String>(old.buddies).equals(new TreeSet<String>(s.buddies))) {
                    settings.remove(old.id);
                } else if (current && mode.equals("3") && old.mode.equals("3")) {
                    old.current = false;
                }
            }
            s.current = current;
            settings.put(s.id, s);
        }
        return s;
    }

    SettingResult setOrDelete(CaiYinServer.Request r) {
        User u = r.owner();
        SettingResult result = new SettingResult();
        if ("true".equals(r.header("x-use-as-delete-method"))) {
            List<String> buddies = r.param("buddies") == null ? null : Arrays.asList(r.param("buddies").split(","));
            boolean removed = false;
            for (Setting s : new ArrayList<Setting>(settings(u).values())) {
                if (s.cid.equals(r.group(2)) && s.mode.equals(r.param("mode"))
                        && (buddies == null || new TreeSet<String>(s.buddies).equals(new TreeSet<String>(buddies)))) {
                    removed |= settings(u).remove(s.id) != null;
                }
            }
            result.code = removed ? "0" : "-1";
            result.text = removed ? "删除成功" : "设置不存在";
            return result;
        }
        ShowingCRSSetting set = r.bean(ShowingCRSSetting.class);
        put(u, r.group(2), set.mode, decode(set.greeting), set.description, set.buddies.msisdnlist,
                "1".equals(set.isCurrentUsed)).timing = set.timing;
        result.code = "0";
        result.text = "设置成功";
        return result;
    }

    /** Sets contents (one, or a box's) for the numbers of a SettingMobile, with its text and description. */
    Result setup(CaiYinServer.Request r, List<String> cids) {
        User u = r.owner();
        SettingMobile set = r.bean(SettingMobile.class);
        for (String cid : cids) {
            put(u, cid, String.valueOf(r.param("type")), decode(set.contentText), decode(set.description),
                    set.buddies.buddies, true);
        }
        return AccountEndpoints.result(true, "设置成功");
    }

    ShowingCRSList shows(CaiYinServer.Request r) {
        User u = r.owner();
        ShowingCRSList list = new ShowingCRSList();
        list.offset = r.param("o");
        list.range = r.param("r");
        list.showingCRSList = new ArrayList<ShowingCRS>();
        for (Setting s : Catalogue.page(of(u, String.valueOf(r.param("mode")), u), r.param("o"), r.param("r"))) {
            ShowingCRS crs = new ShowingCRS();
            crs.contentId = s.cid;
            crs.settedDate = s.date;
            crs.greeting = s.greeting;
            crs.description = s.description;
            crs.isCurrentUsed = s.current ? "1" : "0";
            crs.buddies = new PhoneList();
            crs.buddies.msisdnlist = new ArrayList<String>(s.buddies);
            crs.cRSProfile = server.catalogue.profile(server.catalogue.item(s.cid), u);
            list.showingCRSList.add(crs);
        }
        return list;
    }

    /** The owner's settings of the modes (a string of mode digits), those the viewer sees when it is another user. */
    static List<Setting> of(User owner, String modes, User viewer) {
        List<Setting> list = new ArrayList<Setting>();
        for (Setting s : new ArrayList<Setting>(settings(owner).values())) {
            if (modes.contains(s.mode) && (viewer == owner || s.seenBy(viewer))) {
                list.add(s);
            }
        }
        return list;
    }

    /** The caller's setting a user sees: the latest naming the user, else the current one for everyone; else null. */
    static Setting seen(User caller, User viewer) {
        if (caller == null || caller == viewer) {
            return null;
        }
        Setting seen = null;
        for (Setting s : of(caller, "123", viewer)) {
            if (seen == null || !s.mode.equals("3")) {
                seen = s;
            }
        }
        return seen;
    }

    CaiyinSettingResult list(CaiYinServer.Request r, User owner, String modes) {
        User viewer = r.owner();
        CaiyinSettingResult result = new CaiyinSettingResult();
        result.offset = r.param("offset");
        result.range = r.param("range");
        result.mCaiyinSettingResourceList = new CaiyinSettingResourceList();
        result.mCaiyinSettingResourceList.caiyinSettingResourceList = new ArrayList<CaiyinSettingResource>();
        for (Setting s : Catalogue.page(of(owner, modes, viewer), r.param("offset"), r.param("range"))) {
            Item it = server.catalogue.item(s.cid);
            CaiyinSettingResource res = new CaiyinSettingResource();
            res.settingId = s.id;
            res.picId = s.cid;
            res.crsProfile = server.catalogue.profile(it, viewer);
            res.content = server.catalogue.content(it, viewer);
            res.settingDate = s.date;
            res.settingType = s.mode;
            res.greeting = s.greeting;
            res.friendUid = String.join(",", s.buddies);
            res.displayObject = s.mode.equals("1") ? "联系人" : s.mode.equals("2") ? "群组" : "所有人";
            res.settingDescribe = s.description;
            res.goodFriendUid = String.join("|", s.likers);
            res.goodFlag = s.likers.contains(viewer.number) ? "1" : "0";
            result.mCaiyinSettingResourceList.caiyinSettingResourceList.add(res);
        }
        return result;
    }

    /** A friend's settings that the user sees (the user's own without friendMobile), of a mode or all. */
    CaiyinSettingResult userSetting(CaiYinServer.Request r) {
        User friend = r.param("friendMobile") == null ? r.owner() : server.user(r.param("friendMobile"));
        return list(r, friend, r.param("mode") == null ? "123" : r.param("mode"));
    }

    Result delete(CaiYinServer.Request r, String modes) {
        User u = r.owner();
        SettingIdList ids = r.bean(SettingIdList.class);
        boolean removed = false;
        for (String id : ids.idList == null ? new ArrayList<String>() : ids.idList) {
            Setting s = settings(u).get(id);
            if (s != null && modes.contains(s.mode)) {
                removed |= settings(u).remove(id) != null;
            }
        }
        return AccountEndpoints.result(removed, removed ? "删除成功" : "设置不存在");
    }

    Result goodReview(CaiYinServer.Request r) {
        User u = r.owner();
        Setting s = settings(server.user(r.param("friendMobile"))).get(String.valueOf(r.param("settingId")));
        if (s == null || !s.seenBy(u)) {
            return AccountEndpoints.result(false, "设置不存在");
        }
        return s.likers.add(u.number) ? AccountEndpoints.result(true, "点赞成功") : AccountEndpoints.result(false, "您已赞过");
    }
}

/*
 * Endpoints of the CaiYin server stand-in (see CaiYinServer) for accounts, shows, device data and sign-in, as the
 * SDK's UrlBuilder builds them, seeded from stubs/caiyin/account.properties:
 * - sign-in: user/msisdninfo (IMSI), user/{uid}/login (MD5 of the password; code -1 wrong, -2 after 5 wrong in a
 *   row), cy/htxlzsLoginInfo (IMSI or password), cy/user/initialUserInfo (clientId/clientKey headers),
 *   crs/tokenMsisdn, cy/user/getClientKeyByClientId, user/{uid}/profile/password, and the SSO service's /pbs/token;
 * - shows (signed) for the asking user: CRS/display and CRS/newDisplay (the caller's show, or none),
 *   user/{uid}/repository/buddysettings (the callers whose show the user sees), and CRS/defaultDisplay; a caller's
 *   show is the setting of the caller's that the user sees (SettingEndpoints), else the seed's show of the number;
 * - device data: software/phonelatest, gadgets/region/latest (its region.txt made into tel.bin by the SDK's own
 *   TelAreaUtil), cy/campaign/getMediaByContentId.
 */
package host.caiyin;

import static host.caiyin.CaiYinServer.BASE;

import com.melvenia.control.bean.BuddySettingsCRS;
import com.melvenia.control.bean.BuddySettingsCRSList;
import com.melvenia.control.bean.CRSInfo;
import com.melvenia.control.bean.CRSProfile;
import com.melvenia.control.bean.ClientResult;
import com.melvenia.control.bean.ContentType;
import com.melvenia.control.bean.DefaultCRSInfo;
import com.melvenia.control.bean.DisplayResult;
import com.melvenia.control.bean.DisplaySettingInfo;
import com.melvenia.control.bean.LoginResult;
import com.melvenia.control.bean.MediaResult;
import com.melvenia.control.bean.MsisdnInfo;
import com.melvenia.control.bean.RegionInfo;
import com.melvenia.control.bean.Result;
import com.melvenia.control.bean.SSOToken;
import com.melvenia.control.bean.SettingContentType;
import com.melvenia.control.bean.SettingList;
import com.melvenia.control.bean.SoftwarePackage;
import com.melvenia.control.bean.UserStatus;
import com.melvenia.control.bean.UserTokenInfo;
import com.melvenia.control.util.encry.Signature;
import com.melvenia.control.util.mobile.TelAreaUtil;

import host.caiyin.Catalogue.Item;
import host.caiyin.CaiYinServer.Refused;
import host.caiyin.CaiYinServer.Show;
import host.caiyin.CaiYinServer.User;
import host.caiyin.SettingEndpoints.Setting;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Properties;
import java.util.TreeSet;
import java.util.UUID;

public class AccountEndpoints {

    final CaiYinServer server;
    final Show defaultShow;
    final String[] software, region;

    public AccountEndpoints(CaiYinServer server, Properties seed) throws Exception {
        this.server = server;
        String[] d = CaiYinServer.values(seed.getProperty("default"));
        defaultShow = new Show(d[0], d[1], d[2], "");
        software = CaiYinServer.values(seed.getProperty("software"));
        region = CaiYinServer.values(seed.getProperty("region"));
        File dir = Files.createTempDirectory("caiyin-region").toFile();
        dir.deleteOnExit();
        TelAreaUtil.getInstance().genIndexFile(dir.getPath() + File.separator,
                new File(CaiYinServer.DATA, region[1]).getPath());
        server.files.put("tel.bin", new File(dir, "tel.bin"));
        server.files.get("tel.bin").deleteOnExit();

        server.route("GET", BASE + "user/msisdninfo", this::msisdnInfo);
        server.route("GET", BASE + "user/([^/]+)/login", this::login);
        server.route("POST", BASE + "cy/htxlzsLoginInfo", this::hxtlLogin);
        server.route("POST", BASE + "cy/user/initialUserInfo", this::initialUserInfo);
        server.route("GET", BASE + "crs/tokenMsisdn", this::tokenMsisdn);
        server.route("GET", BASE + "cy/user/getClientKeyByClientId", this::clientKey);
        server.route("GET", BASE + "user/([^/]+)/profile/password", this::passwordStatus);
        server.route("GET", BASE + "CRS/display", this::display);
        server.route("GET", BASE + "CRS/newDisplay", this::newDisplay);
        server.route("GET", BASE + "CRS/defaultDisplay", r -> defaultDisplay());
        server.route("GET", BASE + "user/([^/]+)/repository/buddysettings", this::buddySettings);
        server.route("GET", BASE + "software/phonelatest", r -> phoneLatest());
        server.route("GET", BASE + "gadgets/region/latest", r -> regionLatest());
        server.route("GET", BASE + "cy/campaign/getMediaByContentId", this::mediaByContentId);
        server.route("GET", "/pbs/token", this::ssoToken);
    }

    MsisdnInfo msisdnInfo(CaiYinServer.Request r) {
        for (User u : server.users.values()) {
            if (u.imsi.equals(r.param("imsi"))) {
                MsisdnInfo info = new MsisdnInfo();
                info.msisdn = u.number;
                info.uid = u.number;
                info.acessToken = u.token;
                return info;
            }
        }
        throw new Refused(404);
    }

    LoginResult login(CaiYinServer.Request r) {
        User u = server.users.get(r.group(1));
        LoginResult result = new LoginResult();
        if (u != null && u.failures >= 5) {
            result.code = "-2";
        } else if (u != null && Signature.getPasswordSignature(u.password).equals(r.param("pwd"))) {
            u.failures = 0;
            result.code = "0";
            result.text = "登录成功";
        } else {
            if (u != null) {
                u.failures++;
            }
            result.code = "-1";
        }
        return result;
    }

    /** HXTL sign-in with the user's IMSI or password (sent as is). */
    Result hxtlLogin(CaiYinServer.Request r) {
        User u = server.users.get(String.valueOf(r.param("uid")));
        boolean right = u != null && (r.param("imsi") != null ? u.imsi.equals(r.param("imsi"))
                : u.password.equals(r.param("pwd")));
        return result(right, right ? "登录成功" : "用户名或密码错误");
    }

    /** JDSDK sign-in: a known user, from a known client. */
    Result initialUserInfo(CaiYinServer.Request r) {
        String key = server.clients.get(String.valueOf(r.header("clientId")));
        if (!server.users.containsKey(String.valueOf(r.param("uid")))) {
            return result(false, "用户不存在");
        }
        return key != null && key.equals(r.header("clientKey")) ? result(true, "初始化成功") : result(false, "客户端鉴权失败");
    }

    static Result result(boolean ok, String text) {
        Result result = new Result();
        result.resultCode = ok ? "0" : "-1";
        result.resultText = text;
        return result;
    }

    UserTokenInfo tokenMsisdn(CaiYinServer.Request r) {
        User u = server.tokens.get(String.valueOf(r.param("token")));
        if (u == null) {
            throw new Refused(404);
        }
        UserTokenInfo info = new UserTokenInfo();
        info.msisdn = u.number;
        info.acessToken = u.token;
        return info;
    }

    ClientResult clientKey(CaiYinServer.Request r) {
        String key = server.clients.get(String.valueOf(r.param("clientId")));
        if (key == null) {
            throw new Refused(404);
        }
        ClientResult result = new ClientResult();
        result.clientKey = key;
        return result;
    }

    /** Whether the user has a password: Status 1, else 0. */
    UserStatus passwordStatus(CaiYinServer.Request r) {
        UserStatus status = new UserStatus();
        status.status = server.user(r.group(1)).password.isEmpty() ? "0" : "1";
        return status;
    }

    /** The caller's setting that a user sees (SettingEndpoints.seen); null if none. */
    Setting seen(String caller, User u) {
        return SettingEndpoints.seen(server.users.get(caller), u);
    }

    /** A caller's show: the setting of the caller's that the user sees, else the seed's show; null if none. */
    Show show(String caller, Setting seen) {
        if (seen == null) {
            return server.shows.get(caller);
        }
        Item it = server.catalogue.item(seen.cid);
        return new Show(seen.cid, it.media, it.poster, seen.greeting);
    }

    /** The show of the caller (buddy) for the logged-in user; defaultFlag 1 when the caller has none. */
    CRSInfo display(CaiYinServer.Request r) {
        String buddy = String.valueOf(r.param("buddy"));
        Show show = show(buddy, seen(buddy, r.loggedIn()));
        CRSInfo info = new CRSInfo();
        info.content = new ContentType();
        info.content.defaultFlag = show == null ? "1" : "0";
        if (show != null) {
            info.content.cid = show.cid;
            info.content.url = server.mediaUrl(show.media);
            info.content.posterUrl = server.mediaUrl(show.poster);
            info.greeting = show.greeting;
        }
        return info;
    }

    /** The caller's show as a setting for every day, all day, with the timing its setting was made with. */
    DisplayResult newDisplay(CaiYinServer.Request r) {
        String buddy = String.valueOf(r.param("buddy"));
        Setting setting = seen(buddy, r.loggedIn());
        Show show = show(buddy, setting);
        DisplayResult result = new DisplayResult();
        result.settingList = new SettingList();
        result.settingList.displaySettingInfoList = new ArrayList<DisplaySettingInfo>();
        if (show != null) {
            DisplaySettingInfo info = new DisplaySettingInfo();
            info.settingId = setting == null ? show.cid : setting.id;
            info.timing = setting == null ? null : setting.timing;
            info.dateType = "0";
            info.settingWeek = "0123456";
            info.settingStartTime = "000000";
            info.settingEndTime = "235959";
            info.priority = "1";
            info.greeting = show.greeting;
            info.settingContentType = new SettingContentType();
            info.settingContentType.cid = show.cid;
            info.settingContentType.url = server.mediaUrl(show.media);
            info.settingContentType.posterUrl = server.mediaUrl(show.poster);
            info.settingContentType.defaultFlag = "0";
            result.settingList.displaySettingInfoList.add(info);
        }
        return result;
    }

    DefaultCRSInfo defaultDisplay() {
        DefaultCRSInfo info = new DefaultCRSInfo();
        info.content = new ContentType();
        info.content.cid = defaultShow.cid;
        info.content.url = server.mediaUrl(defaultShow.media);
        info.content.posterUrl = server.mediaUrl(defaultShow.poster);
        info.content.defaultFlag = "1";
        return info;
    }

    /** The shows of the callers that the user sees, by number, from offset o, r of them. */
    BuddySettingsCRSList buddySettings(CaiYinServer.Request r) {
        User u = r.owner();
        BuddySettingsCRSList list = new BuddySettingsCRSList();
        list.buddySettingsCRSList = new ArrayList<BuddySettingsCRS>();
        TreeSet<String> callers = new TreeSet<String>(server.shows.keySet());
        callers.addAll(server.users.keySet());
        for (String caller : callers) {
            Show show = show(caller, seen(caller, u));
            if (show == null) {
                continue;
            }
            BuddySettingsCRS crs = new BuddySettingsCRS();
            crs.buddyMsisdn = caller;
            crs.contentId = show.cid;
            crs.greeting = show.greeting;
            crs.crsProfile = new CRSProfile();
            crs.crsProfile.hiFiUrl = server.mediaUrl(show.media);
            crs.crsProfile.posterUrl = server.mediaUrl(show.poster);
            list.buddySettingsCRSList.add(crs);
        }
        int from = Math.min(Integer.parseInt(r.param("o")), list.buddySettingsCRSList.size());
        int to = Math.min(from + Integer.parseInt(r.param("r")), list.buddySettingsCRSList.size());
        list.buddySettingsCRSList = new ArrayList<BuddySettingsCRS>(list.buddySettingsCRSList.subList(from, to));
        return list;
    }

    SoftwarePackage phoneLatest() {
        SoftwarePackage p = new SoftwarePackage();
        p.version = software[0];
        p.url = server.mediaUrl(software[1]);
        return p;
    }

    RegionInfo regionLatest() {
        RegionInfo info = new RegionInfo();
        info.version = region[0];
        info.url = server.mediaUrl("tel.bin");
        return info;
    }

    MediaResult mediaByContentId(CaiYinServer.Request r) {
        String file = server.media.get(String.valueOf(r.param("contentCode")));
        if (file == null) {
            throw new Refused(404);
        }
        MediaResult result = new MediaResult();
        result.mediaUrl = server.mediaUrl(file);
        return result;
    }

    /** The SSO service: a new token for a known number. */
    SSOToken ssoToken(CaiYinServer.Request r) {
        User u = server.user(r.param("msisdn"));
        SSOToken token = new SSOToken();
        token.token = UUID.randomUUID().toString().replace("-", "");
        token.resultCode = "00000000";
        server.tokens.put(token.token, u);
        return token;
    }
}

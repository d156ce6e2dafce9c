/*
 * Endpoints of the CaiYin server stand-in (see CaiYinServer) that bill the user, as the SDK's UrlBuilder builds them,
 * seeded from stubs/caiyin/billing.properties; state per user in User.state:
 * - business packages: cy/getproductInfo (the packages of a type, with the user's status), crs/{uid}/productInfo
 *   (behaviorType 1 orders, 2 cancels an order);
 * - points: cy/business/{uid}/pointsBalance, chargeHistory and consumeHistory (GET: by type, dates and page), and the
 *   game points charge (POST consumeHistory?type=&count=);
 * - purchases, into the user's paid album (Catalogue): cy/{uid}/content/buycontent and buybox, the 彩像 paid album's
 *   user/{uid}/repository/paids (POST), and cy/content/getContentBuyStatus (contentStatus 1 bought, 0 not).
 * Billing (ordering a package, charging game points, buying what is not free) is not done here: it answers unpaid,
 * the failure result the DAOs handle, unless a test's own call of setPaidForTest(true) set it to answer paid.
 */
package host.caiyin;

import static host.caiyin.CaiYinServer.BASE;

import com.melvenia.control.bean.BusinessPackage;
import com.melvenia.control.bean.BusinessPackageList;
import com.melvenia.control.bean.BusinessPackageResult;
import com.melvenia.control.bean.ChargeHistory;
import com.melvenia.control.bean.ChargeHistoryList;
import com.melvenia.control.bean.ChargeHistoryResult;
import com.melvenia.control.bean.ConsumeHistory;
import com.melvenia.control.bean.ConsumeHistoryList;
import com.melvenia.control.bean.ConsumeHistoryResult;
import com.melvenia.control.bean.ContentBuyStatusResult;
import com.melvenia.control.bean.OperationResult;
import com.melvenia.control.bean.PointsBalance;
import com.melvenia.control.bean.Result;
import com.melvenia.control.bean.ResultInfo;

import host.caiyin.Catalogue.Item;
import host.caiyin.CaiYinServer.Refused;
import host.caiyin.CaiYinServer.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BillingEndpoints {

    private static volatile boolean paid = false;

    /** For tests only: no start, setting or run sets it. */
    public static void setPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }

    /** Whether billing answers paid. */
    static boolean paid() {
        return paid;
    }

    static final String UNPAID = "支付未完成，本次购买失败";

    /** A user's points, with the histories (date, type id, type name, count). */
    static class Points {
        int balance, game;
        final List<String[]> charges = new CopyOnWriteArrayList<>();
        final List<String[]> consumes = new CopyOnWriteArrayList<>();
    }

    final CaiYinServer server;
    final Map<String, String[]> packages = new TreeMap<>();
    final Properties seed;

    public BillingEndpoints(CaiYinServer server, Properties seed) {
        this.server = server;
        this.seed = seed;
        for (String key : seed.stringPropertyNames()) {
            if (key.startsWith("package.")) {
                packages.put(key.substring("package.".length()), CaiYinServer.values(seed.getProperty(key)));
            }
        }
        server.route("GET", BASE + "cy/getproductInfo", this::productInfo);
        server.route("POST", BASE + "crs/([^/]+)/productInfo", this::order);
        server.route("GET", BASE + "cy/business/([^/]+)/pointsBalance", this::pointsBalance);
        server.route("GET", BASE + "cy/business/([^/]+)/chargeHistory", this::chargeHistory);
        server.route("GET", BASE + "cy/business/([^/]+)/consumeHistory", this::consumeHistory);
        server.route("POST", BASE + "cy/business/([^/]+)/consumeHistory", this::chargeGamePoints);
        server.route("POST", BASE + "cy/([^/]+)/content/buycontent", r -> buyItem(r, r.param("contentId")));
        server.route("POST", BASE + "cy/([^/]+)/content/buybox", this::buyBox);
        server.route("POST", BASE + "user/([^/]+)/repository/paids", r -> buyItem(r, r.param("cid")));
        server.route("GET", BASE + "cy/content/getContentBuyStatus", this::buyStatus);
    }

    @SuppressWarnings("unchecked")
    static Set<String> ordered(User u) {
        return (Set<String>) u.state.computeIfAbsent("packages", k -> ConcurrentHashMap.newKeySet());
    }

    Points points(User u) {
        return (Points) u.state.computeIfAbsent("points", k -> {
            Points p = new Points();
            String[] v = CaiYinServer.values(seed.getProperty("points." + u.number, "0,0"));
            p.balance = Integer.parseInt(v[0]);
            p.game = Integer.parseInt(v[1]);
            for (String key : new TreeSet<String>(seed.stringPropertyNames())) {
                if (key.startsWith("consume." + u.number + ".")) {
                    p.consumes.add(CaiYinServer.values(seed.getProperty(key)));
                }
            }
            return p;
        });
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    BusinessPackageResult productInfo(CaiYinServer.Request r) {
        User u = r.loggedIn();
        List<BusinessPackage> list = new ArrayList<BusinessPackage>();
        for (Map.Entry<String, String[]> e : packages.entrySet()) {
            String[] v = e.getValue();
            if (r.param("type") == null || r.param("type").equals(v[0])) {
                BusinessPackage p = new BusinessPackage();
                p.productId = e.getKey();
                p.businessType = v[0];
                p.businessCode = v[1];
                p.businessName = v[2];
                p.informationCosts = v[3];
                p.rightsCount = v[4];
                p.businessDescription = v[5];
                p.userStatus = ordered(u).contains(e.getKey()) ? "1" : "0";
                list.add(p);
            }
        }
        BusinessPackageResult result = new BusinessPackageResult();
        result.businessPackageList = new BusinessPackageList();
        result.businessPackageList.businessPackageList = list;
        return result;
    }

    ResultInfo order(CaiYinServer.Request r) {
        Set<String> ordered = ordered(r.owner());
        String pid = String.valueOf(r.param("pid"));
        if (!packages.containsKey(pid)) {
            return info("-1", "业务包不存在");
        } else if ("1".equals(r.param("behaviorType"))) {
            if (!paid()) {
                return info("-2", UNPAID);
            }
            ordered.add(pid);
            return info("0", "订购成功");
        } else if ("2".equals(r.param("behaviorType"))) {
            return ordered.remove(pid) ? info("0", "取消订购成功") : info("-1", "您未订购该业务");
        }
        return info("-1", "操作类型错误");
    }

    static ResultInfo info(String code, String text) {
        ResultInfo info = new ResultInfo();
        info.code = code;
        info.text = text;
        return info;
    }

    PointsBalance pointsBalance(CaiYinServer.Request r) {
        Points p = points(r.owner());
        PointsBalance balance = new PointsBalance();
        balance.pointsBalance = String.valueOf(p.balance);
        balance.gamePointsBalance = String.valueOf(p.game);
        balance.proportion = seed.getProperty("proportion");
        return balance;
    }

    /** A parameter as the client sends it: absent, empty or "null" (a null the URL was built with) is null. */
    static String arg(CaiYinServer.Request r, String name) {
        String v = r.param(name);
        return "null".equals(v) ? null : v;
    }

    /** The entries of a history from beginDate to endDate (dates or their prefixes) and of a type, one page. */
    static List<String[]> page(List<String[]> history, CaiYinServer.Request r, String type) {
        List<String[]> found = new ArrayList<>();
        String begin = arg(r, "beginDate"), end = arg(r, "endDate");
        for (String[] e : history) {
            if ((begin == null || e[0].compareTo(begin) >= 0)
                    && (end == null || e[0].substring(0, Math.min(end.length(), e[0].length())).compareTo(end) <= 0)
                    && (type == null || type.equals(e[1]))) {
                found.add(e);
            }
        }
        int size = arg(r, "pageSize") == null ? found.size() : Integer.parseInt(arg(r, "pageSize"));
        int from = arg(r, "pageNum") == null ? 0 : (Integer.parseInt(arg(r, "pageNum")) - 1) * size;
        from = Math.max(0, Math.min(from, found.size()));
        return found.subList(from, Math.min(found.size(), from + size));
    }

    ChargeHistoryResult chargeHistory(CaiYinServer.Request r) {
        ChargeHistoryResult result = new ChargeHistoryResult();
        result.mChargeHistoryList = new ChargeHistoryList();
        result.mChargeHistoryList.chargeHistoryList = new ArrayList<ChargeHistory>();
        for (String[] e : page(points(r.owner()).charges, r, null)) {
            ChargeHistory h = new ChargeHistory();
            h.chargeTime = e[0];
            h.chargeTypeId = e[1];
            h.chargeTypeName = e[2];
            h.chargeCount = e[3];
            result.mChargeHistoryList.chargeHistoryList.add(h);
        }
        return result;
    }

    ConsumeHistoryResult consumeHistory(CaiYinServer.Request r) {
        ConsumeHistoryResult result = new ConsumeHistoryResult();
        result.mConsumeHistoryList = new ConsumeHistoryList();
        result.mConsumeHistoryList.consumeHistoryList = new ArrayList<ConsumeHistory>();
        for (String[] e : page(points(r.owner()).consumes, r, arg(r, "type"))) {
            ConsumeHistory h = new ConsumeHistory();
            h.consumeDate = e[0];
            h.consumeTypeId = e[1];
            h.consumeTypeName = e[2];
            h.consumeCount = e[3];
            result.mConsumeHistoryList.consumeHistoryList.add(h);
        }
        return result;
    }

    /** Charges count game points of a type: billing. */
    Result chargeGamePoints(CaiYinServer.Request r) {
        Points p = points(r.owner());
        int count;
        try {
            count = Integer.parseInt(String.valueOf(r.param("count")));
        } catch (NumberFormatException e) {
            return AccountEndpoints.result(false, "充值数量错误");
        }
        if (count <= 0 || r.param("type") == null) {
            return AccountEndpoints.result(false, "充值数量错误");
        } else if (!paid()) {
            return AccountEndpoints.result(false, UNPAID);
        }
        synchronized (p) {
            p.game += count;
            p.charges.add(new String[] {now(), r.param("type"), "游戏彩币充值", String.valueOf(count)});
        }
        return AccountEndpoints.result(true, "充值成功");
    }

    /** Puts contents in the user's paid album, for a price: billing, unless it is free; code 12 when all are there. */
    OperationResult buy(CaiYinServer.Request r, List<Item> items, String price) {
        Map<String, String> album = server.catalogue.album(r.owner(), Catalogue.PAID);
        boolean owned = true;
        for (Item it : items) {
            owned &= album.containsKey(it.id);
        }
        if (owned) {
            return operation("12", "您已购买过");
        } else if (!"0".equals(price) && !paid()) {
            return operation("-2", UNPAID);
        }
        for (Item it : items) {
            album.putIfAbsent(it.id, Catalogue.today());
        }
        return operation("0", "购买成功");
    }

    OperationResult buyItem(CaiYinServer.Request r, String id) {
        Item it = server.catalogue.item(id);
        return buy(r, Arrays.asList(it), it.price);
    }

    OperationResult buyBox(CaiYinServer.Request r) {
        Catalogue.Group box = server.catalogue.boxes.get(String.valueOf(r.param("boxId")));
        if (box == null) {
            throw new Refused(404);
        }
        return buy(r, server.catalogue.items(box), box.price);
    }

    static OperationResult operation(String code, String text) {
        OperationResult result = new OperationResult();
        result.code = code;
        result.text = text;
        return result;
    }

    ContentBuyStatusResult buyStatus(CaiYinServer.Request r) {
        User u = r.loggedIn();
        boolean bought = server.catalogue.album(u, Catalogue.PAID).containsKey(server.catalogue.item(r.param("contentId")).id);
        ContentBuyStatusResult status = new ContentBuyStatusResult();
        status.contentStatus = bought ? "1" : "0";
        status.resultText = bought ? "已购买" : "未购买";
        return status;
    }
}

/*
 * Endpoints of the CaiYin server stand-in (see CaiYinServer) for the content market, as the SDK's UrlBuilder builds
 * them, answered from the shared Catalogue and seeded from stubs/caiyin/market.properties:
 * - browsing (crs/...): search (the query matched against name, text, author and sort, paged by o and r) and its
 *   hot words.
 */
package host.caiyin;

import static host.caiyin.CaiYinServer.BASE;

import com.melvenia.control.bean.CRSProfile;
import com.melvenia.control.bean.CRSProfileList;
import com.melvenia.control.bean.SearchHots;

import host.caiyin.Catalogue.Item;
import host.caiyin.CaiYinServer.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class MarketEndpoints {

    final CaiYinServer server;
    final Catalogue catalogue;

    public MarketEndpoints(CaiYinServer server, Properties seed) {
        this.server = server;
        this.catalogue = server.catalogue;
        server.route("GET", BASE + "crs/search", this::search);
        server.route("GET", BASE + "crs/search/hots", r -> hots());
    }

    /** The user a request names (uid), if known. */
    User caller(CaiYinServer.Request r) {
        String uid = r.param("uid") != null ? r.param("uid") : r.header("x-jsif-up-calling-line-id");
        return uid == null ? null : server.users.get(uid);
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
}

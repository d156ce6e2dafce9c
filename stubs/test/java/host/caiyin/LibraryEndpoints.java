/*
 * Endpoints of the CaiYin server stand-in (see CaiYinServer) for the user's library, as the SDK's UrlBuilder builds
 * them, answered from the users' albums in the shared Catalogue (paid, favorite, collect, diy), seeded from
 * stubs/caiyin/library.properties (all signed, for the user the path names):
 * - the 彩像 albums: user/{uid}/repository/paids (crstype 0 pictures, 1 videos), .../diy, .../favorite (paged by o, r)
 *   and user/{uid}/repository/delete/{paids|diy|favorite} (a ContentIdList);
 * - the 彩印 lists: cy/{uid}/buyselect (the paid album), diyselect, collectionselect (paged by offset, range) and
 *   cy/{uid}/buydelete and diydelete (a ContentIdList).
 * Adding to the albums is done elsewhere: buying (BillingEndpoints), favourites, collections and DIY uploads
 * (MarketEndpoints).
 */
package host.caiyin;

import static host.caiyin.CaiYinServer.BASE;

import com.melvenia.control.bean.BuyContent;
import com.melvenia.control.bean.BuyContentList;
import com.melvenia.control.bean.BuyContentResult;
import com.melvenia.control.bean.Content;
import com.melvenia.control.bean.ContentIdList;
import com.melvenia.control.bean.ContentList;
import com.melvenia.control.bean.ContentResult;
import com.melvenia.control.bean.DIYContentResult;
import com.melvenia.control.bean.MyDIYCRS;
import com.melvenia.control.bean.MyDIYCRSList;
import com.melvenia.control.bean.MyFavoriteCRS;
import com.melvenia.control.bean.MyFavoriteCRSList;
import com.melvenia.control.bean.MyPaidCRS;
import com.melvenia.control.bean.MyPaidsCRSList;
import com.melvenia.control.bean.OperationResult;
import com.melvenia.control.bean.Result;

import host.caiyin.Catalogue.Item;
import host.caiyin.CaiYinServer.User;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

public class LibraryEndpoints {

    final CaiYinServer server;
    final Catalogue catalogue;

    public LibraryEndpoints(CaiYinServer server, Properties seed) {
        this.server = server;
        this.catalogue = server.catalogue;
        for (String name : new TreeSet<String>(seed.stringPropertyNames())) {
            String[] key = name.split("\\.");
            if (key[0].equals("album")) {
                for (String id : seed.getProperty(name).trim().split("\\s+")) {
                    catalogue.album(server.user(key[1]), key[2]).put(catalogue.item(id).id, Catalogue.today());
                }
            } else if (key[0].equals("diy")) {
                String[] v = CaiYinServer.values(seed.getProperty(name));
                catalogue.addDiy(server.user(key[1]), v[0], new File(new File(CaiYinServer.DATA, "media"), v[1]));
            }
        }
        server.route("GET", BASE + "user/([^/]+)/repository/paids", this::paids);
        server.route("GET", BASE + "user/([^/]+)/repository/diy", this::diy);
        server.route("GET", BASE + "user/([^/]+)/repository/favorite", this::favorites);
        server.route("PUT", BASE + "user/([^/]+)/repository/delete/(paids|diy|favorite)", this::deleteRepository);
        server.route("GET", BASE + "cy/([^/]+)/buyselect", this::bought);
        server.route("GET", BASE + "cy/([^/]+)/diyselect", this::diySelect);
        server.route("GET", BASE + "cy/([^/]+)/collectionselect", this::collections);
        server.route("PUT", BASE + "cy/([^/]+)/buydelete", r -> delete(r, Catalogue.PAID));
        server.route("PUT", BASE + "cy/([^/]+)/diydelete", r -> delete(r, Catalogue.DIY));
    }

    /** The album's contents (of a crstype: 0 pictures, 1 videos, null all), from offset, range of them. */
    List<Item> items(User u, String album, String crstype, String offset, String range) {
        List<Item> list = new ArrayList<>();
        for (String id : new ArrayList<String>(catalogue.album(u, album).keySet())) {
            Item it = catalogue.contents.get(id);
            if (it != null && (crstype == null || crstype.equals(it.isVideo() ? "1" : "0"))) {
                list.add(it);
            }
        }
        return Catalogue.page(list, offset, range);
    }

    String date(User u, String album, Item it) {
        return catalogue.album(u, album).get(it.id);
    }

    MyPaidsCRSList paids(CaiYinServer.Request r) {
        User u = r.owner();
        MyPaidsCRSList list = new MyPaidsCRSList();
        list.myPaidsCRSList = new ArrayList<MyPaidCRS>();
        for (Item it : items(u, Catalogue.PAID, r.param("crstype"), r.param("o"), r.param("r"))) {
            MyPaidCRS paid = new MyPaidCRS();
            paid.paidDate = date(u, Catalogue.PAID, it);
            paid.contentId = it.id;
            paid.cost = it.price;
            paid.crsProfile = catalogue.profile(it, u);
            list.myPaidsCRSList.add(paid);
        }
        return list;
    }

    MyDIYCRSList diy(CaiYinServer.Request r) {
        User u = r.owner();
        MyDIYCRSList list = new MyDIYCRSList();
        list.myDIYCRSList = new ArrayList<MyDIYCRS>();
        for (Item it : items(u, Catalogue.DIY, null, r.param("o"), r.param("r"))) {
            MyDIYCRS diy = new MyDIYCRS();
            diy.diyDate = date(u, Catalogue.DIY, it);
            diy.contentId = it.id;
            diy.cost = it.price;
            diy.crsProfile = catalogue.profile(it, u);
            list.myDIYCRSList.add(diy);
        }
        return list;
    }

    MyFavoriteCRSList favorites(CaiYinServer.Request r) {
        User u = r.owner();
        MyFavoriteCRSList list = new MyFavoriteCRSList();
        list.myFavoriteCRSList = new ArrayList<MyFavoriteCRS>();
        for (Item it : items(u, Catalogue.FAVORITE, r.param("crstype"), r.param("o"), r.param("r"))) {
            MyFavoriteCRS favorite = new MyFavoriteCRS();
            favorite.favoriteDate = date(u, Catalogue.FAVORITE, it);
            favorite.contentId = it.id;
            favorite.crsProfile = catalogue.profile(it, u);
            list.myFavoriteCRSList.add(favorite);
        }
        return list;
    }

    /** Removes the listed contents from a user's album; the code is 0 when one was there. */
    boolean remove(CaiYinServer.Request r, String album) {
        User u = r.owner();
        ContentIdList ids = r.bean(ContentIdList.class);
        boolean removed = false;
        for (String id : ids.idList == null ? new ArrayList<String>() : ids.idList) {
            removed |= catalogue.album(u, album).remove(id) != null;
        }
        return removed;
    }

    OperationResult deleteRepository(CaiYinServer.Request r) {
        boolean removed = remove(r, r.group(2).equals("paids") ? Catalogue.PAID
                : r.group(2).equals("diy") ? Catalogue.DIY : Catalogue.FAVORITE);
        OperationResult result = new OperationResult();
        result.code = removed ? "0" : "-1";
        result.text = removed ? "删除成功" : "内容不存在";
        return result;
    }

    Result delete(CaiYinServer.Request r, String album) {
        boolean removed = remove(r, album);
        return AccountEndpoints.result(removed, removed ? "删除成功" : "内容不存在");
    }

    /** Contents of an album as 彩印 Contents, from offset, range of them. */
    ContentList contents(CaiYinServer.Request r, User u, String album) {
        ContentList list = new ContentList();
        list.contentList = new ArrayList<Content>();
        for (Item it : items(u, album, null, r.param("offset"), r.param("range"))) {
            Content c = catalogue.content(it, u);
            c.keepDate = album.equals(Catalogue.COLLECT) ? date(u, album, it) : null;
            list.contentList.add(c);
        }
        return list;
    }

    DIYContentResult diySelect(CaiYinServer.Request r) {
        User u = r.owner();
        DIYContentResult result = new DIYContentResult();
        result.mContentList = contents(r, u, Catalogue.DIY);
        result.range = r.param("range");
        return result;
    }

    ContentResult collections(CaiYinServer.Request r) {
        User u = r.owner();
        ContentResult result = new ContentResult();
        result.contentList = contents(r, u, Catalogue.COLLECT);
        result.range = r.param("range");
        return result;
    }

    BuyContentResult bought(CaiYinServer.Request r) {
        User u = r.owner();
        BuyContentResult result = new BuyContentResult();
        result.mBuyContentList = new BuyContentList();
        result.mBuyContentList.buyContentList = new ArrayList<BuyContent>();
        for (Content c : contents(r, u, Catalogue.PAID).contentList) {
            BuyContent b = new BuyContent();
            b.contentId = c.contentId;
            b.contentText = c.contentText;
            b.contentTypeId = c.contentTypeId;
            b.contentType = c.contentType;
            b.contentPrice = c.contentPrice;
            b.userAmount = c.userAmount;
            b.clickAmount = c.clickAmount;
            b.auditDate = c.auditDate;
            b.resourceType = c.resourceType;
            b.autuor = c.autuor;
            b.flowers = c.flowers;
            b.egg = c.egg;
            b.flag = c.flag;
            b.buyDate = catalogue.album(u, Catalogue.PAID).get(c.contentId);
            result.mBuyContentList.buyContentList.add(b);
        }
        result.range = r.param("range");
        return result;
    }
}

/*
 * Example of the CaiYin SDK's wider API (a program of its own, not the SDK's): an Activity that, against the CaiYin
 * server stand-in on loopback (StartProgram starts it), logs in and walks one call of each area of the API (settings,
 * local shows, library, market, DIY text, buying, business packages, points, votes, rich screen display) through the
 * public biz classes, showing one line per call (area, call, result code, message, what came back).
 * Billing answers unpaid, as the stand-in does for every run.
 *   mvn -q test -Dtest=StartProgram -Dprogram=host.CaiYinExample
 */
package host;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvenia.control.bean.BusinessPackage;
import com.melvenia.control.bean.BusinessPackageResult;
import com.melvenia.control.bean.CRSProfile;
import com.melvenia.control.bean.CRSProfileList;
import com.melvenia.control.bean.CaiyinSettingResource;
import com.melvenia.control.bean.CaiyinSettingResult;
import com.melvenia.control.bean.DIYTextResult;
import com.melvenia.control.bean.MyPaidCRS;
import com.melvenia.control.bean.MyPaidsCRSList;
import com.melvenia.control.bean.PointsBalance;
import com.melvenia.control.bean.TextDiy;
import com.melvenia.control.biz.CaiYinBuyBiz;
import com.melvenia.control.biz.CaiYinCommonBiz;
import com.melvenia.control.biz.CaiYinDetailInfoBiz;
import com.melvenia.control.biz.CaiYinJiFenManBiBiz;
import com.melvenia.control.biz.CaiYinMarketBiz;
import com.melvenia.control.biz.CaiYinPhoneBiz;
import com.melvenia.control.biz.CaiYinProductInfoBiz;
import com.melvenia.control.dao.ShowingManager;
import com.melvenia.control.util.client.ResultEntity;
import com.melvenia.control.util.client.ResultUtil;
import com.melvenia.rcs.bean.RichScrnShowingObject;
import com.melvenia.rcs.biz.RichScrnFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CaiYinExample extends Activity {

    LinearLayout screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        setContentView(screen);

        ResultEntity login = new CaiYinPhoneBiz(this).login("13800000002", "abc888");
        show("account", "login(13800000002)", login.getResCode(), login.getResMsg(), "");
        CaiYinCommonBiz common = new CaiYinCommonBiz(this);

        ResultEntity set = ShowingManager.getInstance().postContentSetup("13800000002", "abc888", "1", "201",
                new ArrayList<String>(Arrays.asList("13800000001")), "春天好", "给小明", "1", 3, this, null, null);
        show("set a show", "postContentSetup(201 -> 13800000001)", set.getResCode(), set.getResMsg(), "");
        ResultUtil<CaiyinSettingResult> settings = common.getSettingAllSelect("0", "10", null, null);
        List<String> shows = new ArrayList<String>();
        if (settings.isSuccessed() && settings.getAttachObj().mCaiyinSettingResourceList.caiyinSettingResourceList != null) {
            for (CaiyinSettingResource s : settings.getAttachObj().mCaiyinSettingResourceList.caiyinSettingResourceList) {
                shows.add(s.picId + " " + s.greeting + " -> " + s.friendUid);
            }
        }
        show("settings", "getSettingAllSelect", settings.getResCode(), settings.getResMsg(), shows.toString());
        show("local shows", "getLocalAllSinceShow", 1, "", common.getLocalAllSinceShow().size() + " local show(s)");

        new CaiYinBuyBiz(this).postBuyContent("202"); // a free content: it needs no billing
        ResultUtil<MyPaidsCRSList> paids = common.getPicturePaids(0, 10, null, null);
        List<String> paid = new ArrayList<String>();
        for (MyPaidCRS p : paids.isSuccessed() ? paids.getAttachObj().myPaidsCRSList : new ArrayList<MyPaidCRS>()) {
            paid.add(p.contentId + " " + p.crsProfile.crsName);
        }
        show("library", "getPicturePaids", paids.getResCode(), paids.getResMsg(), paid.toString());

        CaiYinMarketBiz market = new CaiYinMarketBiz(this);
        ResultUtil<CRSProfileList> search = market.getSearch("新年", 0, 10);
        List<String> found = new ArrayList<String>();
        if (search.isSuccessed() && search.getAttachObj().crsProfileList != null) {
            for (CRSProfile p : search.getAttachObj().crsProfileList) {
                found.add(p.contentId + " " + p.crsName);
            }
        }
        show("market", "getSearch(新年)", search.getResCode(), search.getResMsg(), found.toString());
        ResultUtil<DIYTextResult> texts = market.getContentDiySuggestion("新年快乐");
        List<String> suggested = new ArrayList<String>();
        if (texts.isSuccessed() && texts.getAttachObj().getmDiyList().getDiyList() != null) {
            for (TextDiy diy : texts.getAttachObj().getmDiyList().getDiyList()) {
                suggested.add(diy.getContent().getContentText());
            }
        }
        show("DIY text", "getContentDiySuggestion(新年快乐)", texts.getResCode(), texts.getResMsg(), suggested.toString());

        ResultEntity buy = new CaiYinBuyBiz(this).postBuyContent("203");
        show("buying", "postBuyContent(203)", buy.getResCode(), buy.getResMsg(), "");

        CaiYinProductInfoBiz products = new CaiYinProductInfoBiz(this);
        ResultUtil<BusinessPackageResult> packages = products.getProductInfo("1");
        List<String> names = new ArrayList<String>();
        if (packages.isSuccessed()) {
            for (BusinessPackage p : packages.getAttachObj().businessPackageList.businessPackageList) {
                names.add(p.productId + " " + p.businessName);
            }
        }
        show("business packages", "getProductInfo(1)", packages.getResCode(), packages.getResMsg(), names.toString());

        ResultUtil<PointsBalance> points = new CaiYinJiFenManBiBiz(this).getPointsBalance();
        show("points", "getPointsBalance", points.getResCode(), points.getResMsg(), points.isSuccessed()
                ? "points " + points.getAttachObj().pointsBalance + ", game points " + points.getAttachObj().gamePointsBalance : "");

        ResultEntity vote = new CaiYinDetailInfoBiz(this).supportVote("201");
        show("votes", "supportVote(201)", vote.getResCode(), vote.getResMsg(), "");

        ResultUtil<RichScrnShowingObject> display = new RichScrnFacade(this).queryNewDisplay("13900000001", "RING");
        show("rich screen display", "queryNewDisplay(13900000001)", display.getResCode(), display.getResMsg(), display.isSuccessed()
                ? "source type " + display.getAttachObj().getSourceType() : "");
    }

    void show(String area, String call, int code, String message, String value) {
        TextView line = new TextView(this);
        line.setText(area + " " + call + " -> " + code + (message.isEmpty() ? "" : " " + message)
                + (value.isEmpty() ? "" : " " + value));
        screen.addView(line);
    }
}

package com.melvenia.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvenia.control.bean.BusinessPackage;
import com.melvenia.control.bean.BuyContent;
import com.melvenia.control.bean.ChargeHistory;
import com.melvenia.control.bean.ConsumeHistory;
import com.melvenia.control.bean.PointsBalance;
import com.melvenia.control.biz.CaiYinBuyBiz;
import com.melvenia.control.biz.CaiYinCommonBiz;
import com.melvenia.control.biz.CaiYinJiFenManBiBiz;
import com.melvenia.control.biz.CaiYinPhoneBiz;
import com.melvenia.control.biz.CaiYinProductInfoBiz;
import com.melvenia.control.util.client.ResultEntity;

import host.caiyin.BillingEndpoints;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** The CaiYin SDK's billed jobs against the server stand-in: S9 purchases, S10 packages, S11 points; billing unpaid. */
public class CaiYinBillingTest extends CaiYinServerCase {

    /**
     * Every billed job below needs a logged-in account, so each test starts from this login.
     */
    @Before
    public void login() {
        assertTrue(new CaiYinPhoneBiz(app).login("13800000001", "cy123456").isSuccessed());
    }

    /**
     * Gives the userStatus of a package in product list "1", or null when no package has that id.
     */
    static String status(CaiYinProductInfoBiz biz, String productId) {
        for (BusinessPackage p : biz.getProductInfo("1").getAttachObj().businessPackageList.businessPackageList) {
            if (p.productId.equals(productId)) {
                return p.userStatus;
            }
        }
        return null;
    }

    @Test
    public void s9_purchases() {
        CaiYinBuyBiz buy = new CaiYinBuyBiz(app);
        CaiYinCommonBiz common = new CaiYinCommonBiz(app);
        assertEquals("0", buy.getContentBuyStatus("203").getAttachObj().contentStatus);

        // Until this is set, billing answers unpaid, as billingAnswersUnpaidByDefault checks.
        BillingEndpoints.setPaidForTest(true);
        assertTrue(buy.postBuyContent("203").isSuccessed());
        assertEquals("1", buy.getContentBuyStatus("203").getAttachObj().contentStatus);
        // Buying the same content twice is refused with a message rather than charged again.
        assertEquals("您已购买过", buy.postBuyContent("203").getResMsg());
        assertTrue(buy.postBuyBox("2").isSuccessed());
        List<BuyContent> bought = common.getBuySelect(0, 10, null, null).getAttachObj().mBuyContentList.buyContentList;
        // Box "2" adds its contents 201, 202 and 206 after the earlier single purchase 203.
        assertEquals("[203, 201, 202, 206]", ids(bought));
        assertEquals("1", bought.get(0).flag);

        assertTrue(buy.postPaidsRepository("207", "5.0", "3").isSuccessed());
        assertEquals("207", common.getVideoPaids(0, 10, null, null).getAttachObj().myPaidsCRSList.get(0).contentId);
    }

    /**
     * Formats like List.toString, so 203 and 201 give "[203, 201]".
     */
    static String ids(List<BuyContent> list) {
        StringBuilder ids = new StringBuilder();
        for (BuyContent b : list) {
            ids.append(ids.length() == 0 ? "" : ", ").append(b.contentId);
        }
        return "[" + ids + "]";
    }

    @Test
    public void s10_businessPackages() {
        CaiYinProductInfoBiz biz = new CaiYinProductInfoBiz(app);
        List<BusinessPackage> monthly = biz.getProductInfo("1").getAttachObj().businessPackageList.businessPackageList;
        assertEquals(2, monthly.size());
        assertEquals("彩印包月", monthly.get(0).businessName);
        assertEquals("0", status(biz, "p1001"));

        BillingEndpoints.setPaidForTest(true);
        assertTrue(biz.postProductInfo("p1001", "1", "101").isSuccessed());
        assertEquals("1", status(biz, "p1001"));
        // Order type "2" cancels; a second cancel is answered as not subscribed.
        assertTrue(biz.postProductInfo("p1001", "2", "101").isSuccessed());
        assertEquals("0", status(biz, "p1001"));
        assertEquals("您未订购该业务", biz.postProductInfo("p1001", "2", "101").getResMsg());
    }

    @Test
    public void s11_points() {
        CaiYinJiFenManBiBiz biz = new CaiYinJiFenManBiBiz(app);
        PointsBalance balance = biz.getPointsBalance().getAttachObj();
        assertEquals("300", balance.pointsBalance);
        assertEquals("0", balance.gamePointsBalance);
        List<ConsumeHistory> downloads = biz.getConsumeHistory("1", "10", "2014-03-01", "2014-04-30", "1")
                .getAttachObj().mConsumeHistoryList.consumeHistoryList;
        assertEquals(2, downloads.size());
        // Page "2" of size "1" is the second download record, whose count is 10.
        assertEquals("10", biz.getConsumeHistory("2", "1", "2014-03-01", "2014-04-30", "1")
                .getAttachObj().mConsumeHistoryList.consumeHistoryList.get(0).consumeCount);

        BillingEndpoints.setPaidForTest(true);
        assertTrue(biz.postChargeGamePoint("1", "100").isSuccessed());
        assertEquals("100", biz.getPointsBalance().getAttachObj().gamePointsBalance);
        List<ChargeHistory> charges = biz.getChargeHistory("1", "10", "2000-01-01", "2099-12-31")
                .getAttachObj().mChargeHistoryList.chargeHistoryList;
        assertEquals(1, charges.size());
        assertEquals("100", charges.get(0).chargeCount);
    }

    @Test
    public void billingAnswersUnpaidByDefault() {
        assertEquals("支付未完成，本次购买失败", new CaiYinBuyBiz(app).postBuyContent("203").getResMsg());

        ResultEntity order = new CaiYinProductInfoBiz(app).postProductInfo("p1001", "1", "101");
        // An unpaid order still comes back with resCode 0, and the package status stays "0".
        assertEquals(0, order.getResCode());
        assertEquals("支付未完成，本次购买失败", order.getResMsg());
        assertEquals("0", status(new CaiYinProductInfoBiz(app), "p1001"));

        CaiYinJiFenManBiBiz points = new CaiYinJiFenManBiBiz(app);
        assertEquals("支付未完成，本次购买失败", points.postChargeGamePoint("1", "100").getResMsg());
        assertEquals("0", points.getPointsBalance().getAttachObj().gamePointsBalance);
    }
}

/*
 * Tests bidding in the bid hall, where the plus or minus control opens a list of step choices and
 * paying confirms the chosen bid. Prices are compared as strings built from the price read off the
 * screen at the start, so the tests hold whatever that price is. As the assertions trace, tv_bid1,
 * tv_bid2 and tv_bid3 move the bid by 100, 200 and 300.
 */
package com.bm.sheying.auction;

import com.bm.sheying.view.main.AuctionRecordActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import server.Payments;

import static org.junit.Assert.assertEquals;

/** Bidding in the bid hall, the bid record; the bid rules. The seed user's auction 5 deposit is paid first. */
public class BidHallTest extends AuctionTestBase {

    /**
     * Pays the seed user's deposit first so the buy button leads into the bid hall.
     */
    private float openBidHall() {
        Payments.payDeposit(server, "13800000000", "5");
        openLoggedIn();
        openAuction().click("tv_buy").waitForView("tv_pay").waitFor(1000);
        // Strips the 当前价￥ prefix so the rest parses as a float, e.g. 当前价￥1200.00 gives 1200.0.
        return Float.parseFloat(text("tv_price").replace("当前价￥", ""));
    }

    /**
     * Opens the plus or minus chooser and waits for the chosen step before tapping it; any sign
     * other than "plus" means minus.
     */
    private void step(String sign, String choice) {
        device.click("plus".equals(sign) ? "iv_plus" : "iv_minus").waitForView(choice);
        device.click(choice);
    }

    /**
     * Locale.US keeps the decimal point a dot whatever the default locale; 1300f gives "1300.00".
     */
    private static String yuan(float v) {
        return String.format(Locale.US, "%.2f", v);
    }

    @Test
    public void eachBidBecomesTheCurrentPrice() {
        float price = openBidHall();
        step("plus", "tv_bid1");
        // From a current price of 1200, a +100 step prompts 1300.00 before paying.
        assertEquals("您即将出价" + yuan(price + 100) + "元", text("tv_bid_price"));
        device.click("tv_pay").waitFor(1500);
        assertEquals("出价成功", device.lastToast());
        assertEquals("当前价￥" + yuan(price + 100), text("tv_price"));
        assertEquals("测试用户", text("tv_name1"));
        // The second step counts from the new current price: 1300 + 200 = 1500, which is price +
        // 300.
        step("plus", "tv_bid2");
        device.click("tv_pay").waitFor(1500);
        assertEquals("当前价￥" + yuan(price + 300), text("tv_price"));
        // The two latest bids list the newest first.
        assertEquals("￥" + yuan(price + 300), text("tv_price1"));
        assertEquals("￥" + yuan(price + 100), text("tv_price2"));
    }

    @Test
    public void theBidRecordListsTheNewBidFirst() {
        float price = openBidHall();
        step("plus", "tv_bid3");
        device.click("tv_pay").waitFor(1500);
        // rl_more opens the full bid record.
        device.click("rl_more").waitForView("tv_name").waitFor(1000);
        assertEquals(AuctionRecordActivity.class, screen());
        List<String> prices = new ArrayList<>();
        // Keeps only the price rows in screen order, so index 0 is the newest bid.
        for (String t : device.texts()) if (t.startsWith("[tv_price] ")) prices.add(t);
        assertEquals("测试用户", text("tv_name"));
        assertEquals("[tv_price] ￥" + yuan(price + 300), prices.get(0));
        // The previous top bid, at the starting price, comes second.
        assertEquals("[tv_price] ￥" + yuan(price), prices.get(1));
    }

    @Test
    public void aBidMustBeAboveTheCurrentPriceAndCannotStepBelowIt() {
        float price = openBidHall();
        String count = text("tv_num");
        // Paying without a step bids the current price itself, which is refused as not above it.
        device.click("tv_pay");
        assertEquals("您的出价必须大于当前价格", device.lastToast());
        // Stepping below the current price is refused and the prompt stays at the current price.
        step("minus", "tv_bid1");
        assertEquals("您的出价不能小于当前价格", device.lastToast());
        assertEquals("您即将出价" + yuan(price) + "元", text("tv_bid_price"));
        step("plus", "tv_bid2");
        // From price + 200, minus 100 gives price + 100, still above the current price, so it is
        // allowed.
        step("minus", "tv_bid1");
        assertEquals("您即将出价" + yuan(price + 100) + "元", text("tv_bid_price"));
        // Minus 200 from price + 100 would go below the current price and is refused.
        step("minus", "tv_bid2");
        assertEquals("您的出价不能小于当前价格", device.lastToast());
        // The record count stays the same because none of these attempts placed a bid.
        device.waitFor(500);
        assertEquals(count, text("tv_num"));
    }
}

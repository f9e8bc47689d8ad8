/*
 * Tests the cap-price choice in the bid hall. Once the user has three bids of their own in an
 * auction, the plus chooser offers a fourth option showing the cap price. Tapping that option
 * creates an order for the full cap amount and leaves the area sold, so a later buy attempt from
 * the details is refused.
 */
package com.bm.sheying.auction;

import com.bm.sheying.view.me.OrderListActivity;

import org.junit.Test;

import server.Payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Buying at the cap price makes an auction order and sells the area. */
public class CapPriceTest extends AuctionTestBase {

    /**
     * Places one bid at the smallest step; each call adds one bid of the user's own.
     */
    private void bidOneStep() {
        device.click("iv_plus").waitForView("tv_bid1");
        device.click("tv_bid1").click("tv_pay").waitFor(1500);
    }

    @Test
    public void theCapPriceShowsAfterThreeOwnBidsAndBuysTheArea() {
        Payments.payDeposit(server, "13800000000", "5");
        openLoggedIn();
        pickCity("北京");
        openAuction().click("tv_buy").waitForView("tv_pay").waitFor(1000);
        device.click("iv_plus").waitForView("tv_bid1");
        assertNull(device.find("tv_bid4"));   // the seed user has one bid here
        device.back();
        bidOneStep();
        bidOneStep();
        // The earlier bid plus two new ones make three, so the fourth option now shows.
        device.click("iv_plus").waitForView("tv_bid4");
        assertEquals("封顶价：5000.0", text("tv_bid4"));
        // Buying at the cap goes straight to the order list with 5000 to pay.
        device.click("tv_bid4").waitFor(2000);
        assertEquals(OrderListActivity.class, screen());
        assertTrue(device.texts().contains("[tv_sum] 需付：￥5000.00"));
        // Two backs leave the order list and the bid hall; back on the details, the buy button now
        // refuses the sold area.
        device.back().waitFor(500).back().waitFor(500);
        openAuction().click("tv_buy");
        assertEquals("该产品所选地区已被购买，请重新选择", device.lastToast());
    }
}

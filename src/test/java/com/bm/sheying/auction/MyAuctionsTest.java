/*
 * Tests the my-auctions list. With deposits paid for auctions 5, 7 and 8, the pager's tabs
 * separate the running auction, the one the user won and the one that ended without a win.
 * pageTexts reads only the visible texts of the pager's current fragment, so each check sees only
 * the tab just selected.
 */
package com.bm.sheying.auction;

import com.bm.sheying.view.main.BidHallActivity;
import com.bm.sheying.view.me.AuctionListActivity;

import org.junit.Test;

import java.util.List;

import server.Payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My auctions in three tabs: bidding, won, ended. */
public class MyAuctionsTest extends AuctionTestBase {

    @Test
    public void theTabsListBiddingWonAndEndedAuctions() {
        for (String auction : new String[]{"5", "7", "8"}) Payments.payDeposit(server, "13800000000", auction);
        openLoggedIn().click("rb_me").waitForView("ll_auctioned");
        // The pager opens on the won tab; the wait lets its list load.
        device.click("ll_auctioned").waitForView("mViewPager").waitFor(1500);
        assertEquals(AuctionListActivity.class, screen());
        List<String> won = pageTexts("mViewPager");
        assertTrue(won.toString(), won.contains("写真推广权拍卖(已结束)") && won.contains("保证金已缴纳￥150.0") && won.contains("成交价￥1500.00"));
        // An ended auction the user did not win stays off the won tab.
        assertFalse(won.contains("旅拍推广权拍卖(已结束)"));
        // tv_get switches to the ended tab, where that auction's deposit shows as returned.
        device.click("tv_get").waitFor(800);
        List<String> ended = pageTexts("mViewPager");
        assertTrue(ended.toString(), ended.contains("旅拍推广权拍卖(已结束)") && ended.contains("保证金已退回￥100.0"));
        // tv_all switches to the bidding tab.
        device.click("tv_all").waitFor(800);
        List<String> bidding = pageTexts("mViewPager");
        assertTrue(bidding.toString(), bidding.contains("婚纱摄影推广权拍卖(进行中)") && bidding.contains("当前价￥1200.00"));
        assertFalse(bidding.contains("写真推广权拍卖(已结束)"));
        // tv_bid on the running auction's row opens the bid hall for that auction.
        device.click("tv_bid").waitForView("tv_pay").waitFor(1000);
        assertEquals(BidHallActivity.class, screen());
        assertEquals("婚纱摄影推广权拍卖(进行中)", text("tv_pro_name"));
    }
}

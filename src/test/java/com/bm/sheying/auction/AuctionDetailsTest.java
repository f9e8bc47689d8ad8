/*
 * Tests the auction detail screen: the current price, the two latest bids and the record count, a
 * countdown clock, and the buy button's text and enabled state. That state follows the auction's
 * status and the chosen area. One test changes server state through Auctions.end and restores it
 * in a finally block, so the other tests see the seed data again. The last test pulls the screen's
 * timer task by reflection and runs it after the activity is destroyed, which must not throw.
 */
package com.bm.sheying.auction;

import android.app.Activity;

import com.bm.sheying.view.main.AuctionDetailsActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import server.Auctions;
import server.Payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Auction details; the rules of its buy button. */
public class AuctionDetailsTest extends AuctionTestBase {

    @Test
    public void detailsShowTheCurrentPriceTheLatestBidsAndARunningCountdown() throws InterruptedException {
        // With the deposit paid, the button offers bidding rather than a join prompt.
        Payments.payDeposit(server, "13800000000", "5");
        openLoggedIn();
        openAuction();
        assertEquals(AuctionDetailsActivity.class, screen());
        assertEquals("当前价￥1200.00", text("tv_current_price"));
        assertEquals("影友小王", text("tv_name1"));
        assertEquals("￥1200.00", text("tv_price1"));
        assertEquals("测试用户", text("tv_name2"));
        assertEquals("￥1100.00", text("tv_price2"));
        assertEquals("拍卖记录 (3条)", text("tv_num"));
        assertEquals("去竞价", text("tv_buy"));
        String clock = text("tv_clock");
        // The clock reads hours:minutes:seconds below two hours and must not be all zeros while
        // the auction runs.
        assertTrue(clock, clock.matches("0[01]:\\d\\d:\\d\\d") && !"00:00:00".equals(clock));
        // Up to 40 passes of a 100 ms sleep plus a 50 ms device wait give the clock about six
        // seconds to change its text.
        for (int i = 0; i < 40 && clock.equals(text("tv_clock")); i++) {
            Thread.sleep(100);
            device.waitFor(50);
        }
        assertNotEquals(clock, text("tv_clock"));
    }

    @Test
    public void anAuctionNotStartedOrEndedCannotBeJoined() {
        // Both the not-started and ended states disable the button; not-started also shows its
        // text in tv_ing.
        openLoggedIn().item("my_gv3", 0).waitForView("tv_buy").waitFor(1500);   // 儿童摄影推广权拍卖(未开始)
        assertEquals("活动未开始", text("tv_buy"));
        assertEquals("活动未开始", text("tv_ing"));
        assertFalse(device.find("tv_buy").isEnabled());
        device.back().item("my_gv1", 2).waitForView("tv_buy").waitFor(1500);     // 写真推广权拍卖(已结束)
        assertEquals("活动已结束", text("tv_buy"));
        assertFalse(device.find("tv_buy").isEnabled());
    }

    @Test
    public void aProtectedAreaOrOneWhoseReservationTimeIsPastCannotBeBought() {
        openLoggedIn();
        // The Guangzhou area is refused as protected before any deposit step.
        pickCity("广州");
        openAuction();
        assertEquals("广州", text("tv_area"));
        device.click("tv_buy");
        assertEquals("当前城市属于保护区域，不能购买", device.lastToast());
        // Item 3 of the style list switches the area to Shenzhen, whose reservation time is past;
        // the refusal keeps the user on the details.
        device.click("rl_area").waitForView("lv_style").waitFor(1000).item("lv_style", 3).waitFor(1500);
        assertEquals("深圳", text("tv_area"));
        device.click("tv_buy");
        assertEquals("当前地区预约时间已过，请更换其他地区", device.lastToast());
        assertEquals(AuctionDetailsActivity.class, screen());
    }

    @Test
    public void theBuyButtonClosesWhenTheAuctionEndsWhileItsDetailsShow() throws InterruptedException {
        // Ends auction 5 six seconds from now; the returned previous end time is kept so it can be
        // put back.
        long was = Auctions.end(server, "5", System.currentTimeMillis() + 6000);
        try {
            openMain();
            openAuction();
            assertTrue(device.find("tv_buy").isEnabled());
            // Up to 100 passes of a 100 ms sleep plus a 50 ms wait give the countdown about 15
            // seconds to reach the end and disable the button while the screen stays open.
            for (int i = 0; i < 100 && device.find("tv_buy").isEnabled(); i++) {
                Thread.sleep(100);
                device.waitFor(50);
            }
            assertFalse(device.find("tv_buy").isEnabled());
            assertEquals("活动已结束", text("tv_buy"));
            assertEquals("活动已结束", text("tv_ing"));
        } finally {
            // Restores the end time even after a failed assertion, so later tests see auction 5
            // still running.
            Auctions.end(server, "5", was);
        }
    }

    @Test
    public void aTickThatArrivesAfterTheDetailsCloseTouchesNoView() {
        openMain();
        openAuction();
        Activity details = device.top();
        // The private timerTask field is read before leaving, since that task is what a late timer
        // would still run.
        Runnable tick = ReflectionHelpers.getField(details, "timerTask");
        device.back();
        assertTrue(details.isDestroyed());
        // The test passes if this call returns without throwing once the views are gone.
        tick.run();
    }
}

package com.bm.sheying.auction;

import com.bm.sheying.view.main.SubmitDepositActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Signing up for an auction in the join dialog. */
public class JoinAuctionTest extends AuctionTestBase {

    @Test
    public void joiningOnlyLeavesTheDepositToPay() {
        login("13700000000", "123456");   // a seed user in no auction
        openAuction();
        assertEquals("报名，缴纳保证金￥200.00", text("tv_buy"));
        device.click("tv_buy").waitForView("tv_join");
        device.click("tv_join").waitFor(1500);
        assertEquals("缴纳保证金￥200.00", text("tv_buy"));
        device.click("tv_buy").waitForView("tv_bail_money");
        assertEquals(SubmitDepositActivity.class, screen());
    }
}

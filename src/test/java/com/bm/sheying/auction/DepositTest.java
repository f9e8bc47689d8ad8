/*
 * Tests paying an auction deposit from the deposit screen. openDeposit logs in, picks Shanghai and
 * opens the deposit screen. addAddress creates a delivery address and selects it, since paying is
 * refused without one. In the successful case, AlipayAnswer.next sets the payment answer and
 * Payments.payLastDeposit marks the latest deposit paid on the server, both before the pay button
 * is tapped.
 */
package com.bm.sheying.auction;

import com.alipay.sdk.app.AlipayAnswer;
import server.Payments;
import com.bm.sheying.view.main.AuctionDetailsActivity;
import com.bm.sheying.view.main.BidHallActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Paying the deposit (the billing stand-ins answer unpaid; only these tests set a payment through). */
public class DepositTest extends AuctionTestBase {

    /** Joins and goes on to pay, on the deposit screen. */
    private void openDeposit(String phone) {
        // Every phone used here logs in with 123456.
        login(phone, "123456");
        pickCity("上海");
        // tv_join_pay in the join dialog leads on to the deposit screen.
        openAuction().click("tv_buy").waitForView("tv_join_pay");
        device.click("tv_join_pay").waitForView("tv_bail_money").waitFor(1000);
    }

    /** Adds a delivery address from the deposit screen and picks it. */
    private void addAddress() {
        // The manage entry leads to the address list, where a new address is added.
        device.click("tv_add_address").waitForView("nav_right_text").tapText("管理").waitForView("tv_add");
        device.click("tv_add").waitForView("et_name").waitFor(500);
        device.type("et_name", "新影友").type("et_mobile", "13700000000").type("et_address", "体育西路3号");
        // Accepts the default region in the picker, then saves.
        device.click("tv_address").tapText("确定").click("tv_save").waitFor(1000);
        // Back on the address list, item 0 is the address just added; picking it returns to the
        // deposit screen.
        device.back().waitFor(1000).item("lv_address", 0).waitForView("tv_bail_money");
    }

    @Test
    public void aPaidDepositOpensTheBidHall() {
        openDeposit("13700000000");
        assertEquals("推广城市:上海", text("tv_city"));
        device.click("tv_buy");
        // Paying without a delivery address is refused.
        assertEquals("请添加收货地址", device.lastToast());
        addAddress();
        assertEquals("新影友", text("tv_name"));
        device.click("tv_buy").waitForView("btn_pay");
        // With no payment answer set, the first attempt reports cancellation.
        device.click("btn_pay").waitFor(500);
        assertEquals("支付已取消", device.lastToast());
        device.click("tv_buy").waitForView("btn_pay");
        // The payment answer is set and the deposit marked paid on the server before tapping pay;
        // success then opens the bid hall.
        AlipayAnswer.next("9000");
        Payments.payLastDeposit(server);
        device.click("btn_pay").waitForView("tv_pay");
        assertEquals("支付成功", device.lastToast());
        assertEquals(BidHallActivity.class, screen());
        device.back().waitFor(1000);
        assertEquals(AuctionDetailsActivity.class, screen());
        // Back on the details, the button offers bidding because the deposit is recorded.
        assertEquals("去竞价", text("tv_buy"));
    }

    @Test
    public void aDepositAlreadyPaidGoesStraightToTheBidHall() {
        openDeposit("13600000000");
        addAddress();
        device.click("tv_buy").waitForView("btn_pay");
        // Closes the pay sheet without paying.
        device.click("ll_close");
        Payments.payLastDeposit(server);   // paid meanwhile: the payment's notice reached the server
        // The deposit screen sees the paid deposit and goes to the bid hall without a second
        // payment.
        device.click("tv_buy").waitForView("tv_pay");
        assertEquals("您已提交保证金", device.lastToast());
        assertEquals(BidHallActivity.class, screen());
    }
}

package com.bm.sheying.order;

import android.support.v4.view.ViewPager;

import com.alipay.sdk.app.AlipayAnswer;
import com.tencent.mm.sdk.openapi.WeChatAnswer;
import com.bm.sheying.R;
import com.bm.sheying.constants.EventClass;
import com.bm.sheying.model.bean.OrderBean;
import com.bm.sheying.model.bean.User;
import com.bm.sheying.pay.PayDispatcher;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.main.BidHallActivity;
import com.bm.sheying.view.main.ProductDetailsActivity;
import com.bm.sheying.view.me.OrderDetailsActivity;
import com.bm.sheying.view.me.OrderListActivity;
import com.corelibs.utils.rxbus.RxBus;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Paying an unpaid order; the billing stand-ins answer paid only where a test sets it (WeChatAnswer, AlipayAnswer). */
public class PayTest extends OrderTestBase {

    @Test
    public void payAWonAuctionWithItsCostumeFromTheList() {
        openOrders("ll_nopay").tapText("立即付款");
        // The first unpaid row is the won auction, so paying first asks about its ￥200 costume.
        assertTrue(device.texts().contains("[tv_content] 当前服装道具为￥200.0，是否购买？"));
        device.tapText("是").waitFor(1000);
        // Accepting the costume adds it to the ￥1500 order: 1500 + 200 = 1700.
        assertTrue(device.texts().contains("[tv_price] ￥1700.0"));
        AlipayAnswer.next("9000");
        device.click("btn_pay").waitFor(1500);
        assertEquals("支付成功", device.lastToast());
        assertEquals("1500.00", rows().get(0).price);   // the costume went on that pay request alone, not into the order

        tapRow(1, R.id.tv_pay).waitFor(1000);   // a mall order: no costume question
        assertTrue(device.texts().contains("[tv_price] ￥1299.0"));
        device.click("btn_pay").waitFor(1500);
        assertEquals("支付已取消", device.lastToast());
    }

    @Test
    public void payFromTheDetailsByWeChat() {
        openOrders("ll_nopay").tapText("儿童写真套餐B").waitForView("tv_order_num").waitFor(1000).click("tv2").waitFor(1000);
        device.tapText("微信支付");
        WeChatAnswer.next(0);
        device.click("btn_pay").waitFor(1500);
        assertEquals("支付成功", device.lastToast());
        // Paying from the details screen saves pay type 3.
        assertEquals(3, UserHelper.getPayType());
        assertEquals(OrderDetailsActivity.class, device.top().getClass());
    }

    @Test
    public void weChatResultsAreRoutedByTheSavedPayType() {
        // Single-element arrays let the lambdas below count events, since the lambdas cannot
        // assign the locals.
        final int[] updates = {0}, deposits = {0};
        RxBus.getDefault().toObservable(EventClass.UpdateOrderCompleteEvent.class).subscribe(e -> updates[0]++);
        RxBus.getDefault().toObservable(EventClass.CollectToLoginCompletedEvent.class).subscribe(e -> deposits[0]++);
        openOrders("ll_nopay");

        weChat(2, 0);   // order list
        assertEquals("支付成功", device.lastToast());
        assertEquals(1, updates[0]);
        assertEquals(OrderListActivity.class, device.top().getClass());
        // Pay type 1 fires no order-update event and leaves the order list on top.
        weChat(1, 0);   // confirm order: only that screen closes
        assertEquals(1, updates[0]);
        assertEquals(OrderListActivity.class, device.top().getClass());

        device.tapText("儿童写真套餐B").waitForView("tv_order_num").waitFor(1000).click("ll_pro_details").waitFor(1500);
        assertEquals(ProductDetailsActivity.class, device.top().getClass());
        // Pay type 3 fires one more update, 2 in all, and closes the product screen to show the
        // order details.
        weChat(3, 0);   // order details: the product screen above it closes
        assertEquals(2, updates[0]);
        assertEquals(OrderDetailsActivity.class, device.top().getClass());

        // A failed result (−1) with pay type 3 drops back to the order list.
        weChat(3, -1);
        assertEquals("支付失败，请重试", device.lastToast());
        assertEquals(OrderListActivity.class, device.top().getClass());
        device.tapText("儿童写真套餐B").waitForView("tv_order_num").waitFor(1000);
        // A cancelled result (−2) with pay type 0 fires no deposit event.
        weChat(0, -2);
        assertEquals("支付取消", device.lastToast());
        assertEquals(OrderListActivity.class, device.top().getClass());
        assertEquals(0, deposits[0]);

        // A successful result with pay type 0 fires the deposit event and opens the bid hall.
        weChat(0, 0);   // auction deposit: on to the bid hall of the saved auction
        assertEquals(1, deposits[0]);
        assertEquals(BidHallActivity.class, device.top().getClass());
        // The bid hall gets the auctionId "5" that weChat saved on the user.
        assertEquals("5", device.top().getIntent().getStringExtra("id"));
        // The deposit path fires no order update, so the count stays at 2.
        assertEquals(2, updates[0]);
    }

    /** The app's WeChat hand-off with this pay type saved, answered with errCode by the stand-in. */
    private void weChat(int payType, int errCode) {
        // The dispatcher reads the pay type and auction fields from the saved user, so they are
        // written and saved before the call.
        User user = UserHelper.getSavedUser();
        user.payType = payType;
        user.auctionId = "5";
        user.auctionProductAddressId = "110";
        UserHelper.saveUser(user);
        WeChatAnswer.next(errCode);
        PayDispatcher.goWeiChatPay(device.top(), new OrderBean());
        device.waitFor(1500);
    }

    @Test
    public void aFailedPayTurnsTheOpenOrderListToItsUnpaidTab() {
        openOrders("rl2").tapText("儿童写真套餐B").waitForView("tv_order_num").waitFor(1000);
        weChat(3, -1);
        assertEquals(OrderListActivity.class, device.top().getClass());
        // Page 1 of the order list's pager is the unpaid tab.
        assertEquals(1, ((ViewPager) device.find("mViewPager")).getCurrentItem());
    }
}

package com.bm.sheying.mall;

import com.tencent.mm.sdk.openapi.WeChatAnswer;
import android.widget.AdapterView;

import com.bm.sheying.view.MainActivity;
import com.bm.sheying.view.main.ConfirmOrderActivity;
import com.bm.sheying.view.main.ProductDetailsActivity;
import com.bm.sheying.view.me.OrderListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Buy one product now and check the cart out, each ending in the pay sheet. */
public class CheckoutTest extends ShopTestBase {

    @Test
    public void buyNowConfirmsWithAChosenAddressAndPays() {
        openLoggedIn();
        openProduct("复古个人写真D");
        device.click("tv_buy");
        until("order", () -> "测试用户".equals(text("tv_name")));
        assertEquals("南京", text("tv_area"));
        device.click("rl_choose");
        until("addresses", () -> ((AdapterView<?>) device.find("lv_address")).getCount() == 2);
        device.item("lv_address", 1);
        assertEquals(ConfirmOrderActivity.class, top());
        assertEquals("张三", text("tv_name"));
        device.click("tv_pay");
        until("pay sheet", () -> device.find("btn_pay") != null);
        // Alipay is checked; its stand-in answers unpaid (cancelled).
        assertEquals("支付已取消", toastOf(() -> device.click("btn_pay")));
        assertEquals(OrderListActivity.class, top());
        until("the new order", () -> shows("复古个人写真D") && shows("等待付款"));
    }

    @Test
    public void cartSelectionTotalsAndChecksOutWithWeChat() {
        openLoggedIn();
        addToCart("韩式婚纱套餐A");
        addToCart("儿童写真套餐B");
        addToCart("海岛旅拍套餐C");
        device.click("rb_cart");
        until("cart", () -> count("推广地区:") == 3);
        // Grouped by shop: 光影 (A, C), then 童趣 (B).
        device.click("cb_select", 0).click("cb_select", 2);
        assertEquals("￥5298.00", text("tv_sum"));
        assertEquals("去结算(2)", text("tv_pay"));
        device.click("tv_pay");
        until("checkout", () -> "共2件商品".equals(text("tv_num")));
        assertEquals("￥5897.00", text("tv_sum"));   // A's costume (￥599) that the cart recorded is counted
        device.click("tv_pay");
        until("pay sheet", () -> device.find("btn_pay") != null);
        WeChatAnswer.next(0);   // paid: only test code (WeChatAnswer, AlipayAnswer, server.Payments) sets a paid answer
        assertEquals("支付成功", toastOf(() -> device.click("cb_wechat").click("btn_pay")));
        until("back in the cart", () -> top() == MainActivity.class && count("推广地区:") == 1);
        assertFalse(shows("韩式婚纱套餐A"));
        assertEquals(1, count("海岛旅拍套餐C"));
        device.click("rb_me").waitFor(500).click("ll_nopay");
        until("A's order charges its costume", () -> shows("需付：￥4598.00"));
    }

    @Test
    public void closingThePaySheetLeavesTheConfirmScreenForTheOrderList() {
        openLoggedIn();
        openProduct("复古个人写真D");
        device.click("tv_buy");
        until("order", () -> "测试用户".equals(text("tv_name")));
        device.click("tv_pay");
        until("pay sheet", () -> device.find("btn_pay") != null);
        assertEquals("支付已取消", toastOf(() -> device.click("ll_close")));
        assertEquals(OrderListActivity.class, top());
        device.back();   // back on the product, not on the confirm screen, whose pay would order again
        assertEquals(ProductDetailsActivity.class, top());
    }
}

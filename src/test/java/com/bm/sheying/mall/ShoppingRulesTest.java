/*
 * Checks the rules the shopping flows rely on: protected and sold areas refuse purchase,
 * collecting, adding to the cart and buying require a login, an order requires an address, cart
 * actions require a selection, and each Alipay result code reaches the matching PayDispatcher
 * callback.
 */
package com.bm.sheying.mall;

import com.alipay.sdk.app.AlipayAnswer;
import com.bm.sheying.pay.PayDispatcher;
import com.bm.sheying.view.MainActivity;
import com.bm.sheying.view.common.LoginActivity;
import com.bm.sheying.view.main.ConfirmOrderActivity;
import com.bm.sheying.view.main.ProductDetailsActivity;
import com.bm.sheying.view.mall.AreaActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the product, cart and checkout tests rest on. */
public class ShoppingRulesTest extends ShopTestBase {

    @Test
    public void soldOrProtectedAreasAreRefused() {
        // The property fixes the located city, and finally clears it so later cases aren't located
        // there.
        System.setProperty("sheying.location.city", "上海");
        try {
            openLoggedIn();
            device.permit(true);   // the home screen locates the user in 上海
            until("location", () -> device.find("tv_dialog_confirm") != null);
            // Confirming the dialog accepts the located city for the session.
            device.click("tv_dialog_confirm");
            openProduct("韩式婚纱套餐A");
            assertEquals("上海", text("tv_city"));   // a protected area of this product
            assertEquals("当前城市属于保护区域，不能购买", toastOf(() -> device.click("ll_cart")));
            assertEquals("当前选择城市属于保护区域，不能购买。", toastOf(() -> device.click("tv_buy")));
            assertEquals(ProductDetailsActivity.class, top());
            device.click("rl_area");
            // A single 广州 row means the area list has loaded.
            until("areas", () -> count("广州") == 1);
            assertEquals("当前城市属于保护区域，不能购买", toastOf(() -> device.item("lv_style", 1)));
            // Item 1 is a protected area and item 2 a sold one; both refusals keep the area screen
            // open.
            assertEquals("当前地区已被购买", toastOf(() -> device.item("lv_style", 2)));
            assertEquals(AreaActivity.class, top());
        } finally {
            System.clearProperty("sheying.location.city");
        }
    }

    @Test
    public void collectingAddingToCartAndBuyingNeedALogin() {
        openMain();
        openProduct("韩式婚纱套餐A");
        for (String id : new String[]{"ll_cart", "tv_buy", "ll_col"}) {
            device.click(id);
            assertEquals(id, LoginActivity.class, top());
            // After ll_col the login screen stays open so the login below can happen there.
            if (!id.equals("ll_col")) device.back();
        }
        device.type("et_phone", "13800000000").type("et_psw", "123456").click("bt_login");
        until("back on the product", () -> top() == ProductDetailsActivity.class);
        // The extra wait lets the product screen reload its state after login before collecting.
        device.waitFor(1000);
        assertEquals("收藏成功", toastOf(() -> device.click("ll_col")));
    }

    @Test
    public void anOrderNeedsAnAddress() {
        // This account has no address, so the order screen offers to add one.
        login("13900000000", "654321");
        openProduct("儿童写真套餐B");
        device.click("tv_buy");
        until("order", () -> "儿童写真套餐B".equals(text("tv_pro_name")));
        assertTrue(shows("＋ 添加收货地址"));
        assertEquals("请添加收货地址", toastOf(() -> device.click("tv_pay")));
        assertEquals(ConfirmOrderActivity.class, top());
    }

    @Test
    public void checkoutAndEditNeedASelectedItem() {
        openLoggedIn();
        addToCart("海岛旅拍套餐C");
        device.click("rb_cart");
        until("cart", () -> count("推广地区:") == 1);
        assertEquals("请选择商品", toastOf(() -> device.click("tv_pay")));
        device.click("nav_right_text");
        assertEquals("请选择商品", toastOf(() -> device.click("tv_pay")));
        // With nothing selected, checkout, delete and move all refuse and the row stays.
        assertEquals("请选择商品", toastOf(() -> device.click("tv_add_col")));
        assertEquals(MainActivity.class, top());
        assertEquals(1, count("推广地区:"));
    }

    @Test
    public void eachAlipayResultReachesItsCallback() {
        openMain();
        final List<String> got = new ArrayList<>();
        PayDispatcher.Callback callback = new PayDispatcher.Callback() {
            public void onSuccess(int payType) { got.add("success"); }
            public void onWait(int payType) { got.add("wait"); }
            public void onFail(int payType) { got.add("fail"); }
            public void onCancel(int payType) { got.add("cancel"); }
        };
        for (String status : new String[]{"9000", "8000", "6001", "4000"}) {
            AlipayAnswer.next(status);
            PayDispatcher.pay(device.top(), 0, "1.00", "T1", "http://api.example:8080/notify", callback);
            // n is fixed before waiting, so each payment must add exactly one callback entry.
            final int n = got.size() + 1;
            until(status, () -> got.size() == n);
        }
        // The order traced through the loop maps 9000 to success, 8000 to wait, 6001 to cancel and
        // 4000 to fail.
        assertEquals(Arrays.asList("success", "wait", "cancel", "fail"), got);
    }
}

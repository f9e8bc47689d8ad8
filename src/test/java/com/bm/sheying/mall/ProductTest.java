/*
 * Tests the product details screen: price, city and costume price, the similar-products grid,
 * choosing an area, the costume option's effect on order totals, collecting products, auctions and
 * articles, sharing, and calling the seller behind the phone permission. Each case opens products
 * through the shared shopping helpers and waits with until or toastOf, because the screens load
 * asynchronously. Collect counts and cart totals depend on server state, so one case logs in with
 * a second account whose cart nothing else here fills.
 */
package com.bm.sheying.mall;

import android.content.Intent;
import android.widget.AdapterView;

import com.bm.sheying.view.main.AuctionDetailsActivity;
import com.bm.sheying.view.main.ProductDetailsActivity;
import com.bm.sheying.view.me.MyMessageDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Product details, area, costume option, collect, share, call, add to cart. */
public class ProductTest extends ShopTestBase {

    @Test
    public void detailsShowTheProductAndOpenASimilarOne() {
        openMain();
        openProduct("韩式婚纱套餐A");
        assertEquals("￥3999.00", text("tv_price"));
        assertEquals("北京", text("tv_city"));
        assertEquals("￥599.00", text("tv_apparelPrice"));
        // The similar-products grid holds three items.
        assertEquals(3, ((AdapterView<?>) device.find("my_gv")).getCount());
        Object first = device.top();
        device.item("my_gv", 0);
        until("similar product", () -> "儿童写真套餐B".equals(text("tv_content")));
        // Comparing the instance, not just the class, shows that a new details screen was opened
        // rather than the first one being reused.
        assertNotSame(first, device.top());
        assertEquals(ProductDetailsActivity.class, top());
    }

    @Test
    public void theChosenAreaIsShownAndGoesToTheCart() {
        openLoggedIn();
        openProduct("儿童写真套餐B");
        device.click("rl_area");
        until("areas", () -> ((AdapterView<?>) device.find("lv_style")).getCount() == 2);
        device.item("lv_style", 1);
        assertEquals(ProductDetailsActivity.class, top());
        assertEquals("杭州", text("tv_city"));
        assertEquals("加入购物车成功", toastOf(() -> device.click("ll_cart")));
        device.back().click("rb_cart");
        // The area picked on the details screen is the one the cart row shows.
        until("cart row", () -> shows("推广地区: 杭州"));
    }

    @Test
    public void theCostumeOptionIsPaidWithTheOrder() {
        openLoggedIn();
        openProduct("韩式婚纱套餐A");
        device.click("cb_check").click("tv_buy");
        until("order", () -> "韩式婚纱套餐A".equals(text("tv_pro_name")));
        assertEquals("￥599.00", text("tv_price2"));
        device.click("tv_pay");
        until("pay sheet", () -> device.find("btn_pay") != null);
        // 3999 plus the 599 costume gives 4598; the pay sheet prints one decimal place.
        assertEquals("￥4598.0", text("tv_price"));
        // The default payment ends unpaid, so the order appears in the list; its details are
        // opened and tv2 reopens the pay sheet.
        device.click("btn_pay").waitFor(1500).tapText("韩式婚纱套餐A").waitForView("tv_order_num").waitFor(1000).click("tv2");   // unpaid: from the list to its details
        until("pay sheet", () -> device.find("btn_pay") != null);
        assertEquals("￥4598.0", text("tv_price"));   // the details ask the list's total
    }

    @Test
    public void collectAndUncollectAProductAnAuctionAndAnArticle() {
        openLoggedIn();
        openProduct("韩式婚纱套餐A");
        assertEquals("收藏成功", toastOf(() -> device.click("ll_col")));
        // Collecting raises the count from 8 to 9, and uncollecting brings it back to 8.
        assertEquals("收藏9人", text("tv_col"));
        assertEquals("取消收藏成功", toastOf(() -> device.click("ll_col")));
        assertEquals("收藏8人", text("tv_col"));

        device.back().tapText("婚纱摄影推广权拍卖(进行中)");
        // Waits for both the auction screen and its loaded price before collecting.
        until("auction", () -> top() == AuctionDetailsActivity.class && shows("当前价￥1200.00"));
        assertEquals("收藏成功", toastOf(() -> device.click("ll_col")));
        assertEquals("取消收藏成功", toastOf(() -> device.click("ll_col")));

        device.back().click("rb_information");
        until("news", () -> shows("春季婚纱摄影流行趋势"));
        device.tapText("春季婚纱摄影流行趋势");
        until("article", () -> top() == MyMessageDetailsActivity.class && shows("来源：摄影周刊"));
        // On the article screen iv_left is the collect button.
        assertEquals("收藏成功", toastOf(() -> device.click("iv_left")));
        assertEquals("取消收藏成功", toastOf(() -> device.click("iv_left")));
    }

    @Test
    public void shareThroughTheShareSheet() {
        openMain();
        openProduct("韩式婚纱套餐A");
        device.click("iv_left_of_right");
        assertEquals("分享完成", toastOf(() -> device.tapText("微信朋友圈")));
    }

    @Test
    public void callTheSellerAfterThePhonePermission() {
        openMain();
        openProduct("韩式婚纱套餐A");
        // Denying the permission shows the explanation instead of calling.
        device.click("ll_ask").permit(false);
        assertTrue(shows("您已拒拨号权限的申请,将影响拨号功能的使用,请去手机管家>权限设置>摄影中设置允许"));
        device.back().click("ll_ask").permit(true);
        // Granting the permission on this click shows no confirm dialog; only the next click asks.
        assertNull(device.find("tv_dialog_confirm"));
        device.click("ll_ask");
        assertEquals("确认拨打 01088880001 ？", text("tv_content"));
        device.click("tv_dialog_confirm");
        // The last intent sent out must be the direct call to the seller's number.
        Intent call = device.sentOut().get(device.sentOut().size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01088880001", call.getDataString());
    }

    @Test
    public void collectingAgainAfterUncollectingCanBeUndoneAgain() {
        openLoggedIn();
        openProduct("韩式婚纱套餐A");
        // Each click toggles the state, so the toasts alternate over two full rounds.
        for (String toast : new String[]{"收藏成功", "取消收藏成功", "收藏成功", "取消收藏成功"}) {
            assertEquals(toast, toastOf(() -> device.click("ll_col")));
        }
        device.back();
        openProduct("韩式婚纱套餐A");
        assertEquals("收藏8人", text("tv_col"));   // the server removed the second collect too

        device.back().tapText("婚纱摄影推广权拍卖(进行中)");
        until("auction", () -> top() == AuctionDetailsActivity.class && shows("当前价￥1200.00"));
        for (String toast : new String[]{"收藏成功", "取消收藏成功", "收藏成功", "取消收藏成功"}) {
            assertEquals(toast, toastOf(() -> device.click("ll_col")));
        }
        device.back().tapText("婚纱摄影推广权拍卖(进行中)");
        until("auction again", () -> top() == AuctionDetailsActivity.class && shows("当前价￥1200.00"));
        assertEquals("收藏成功", toastOf(() -> device.click("ll_col")));   // it was no longer collected
        assertEquals("取消收藏成功", toastOf(() -> device.click("ll_col")));
    }

    @Test
    public void theCostumeCheckedAgainGoesToTheCartWithItsPrice() {
        login("13900000000", "654321");   // a cart that no other case here fills
        openProduct("韩式婚纱套餐A");
        // Three toggles leave the costume option checked.
        device.click("cb_check").click("cb_check").click("cb_check");   // on, off, on again
        assertEquals("加入购物车成功", toastOf(() -> device.click("ll_cart")));
        device.back().click("rb_cart");
        until("cart", () -> count("推广地区:") == 1);
        device.click("cb_select", 0).click("tv_pay");
        until("checkout", () -> "共1件商品".equals(text("tv_num")));
        // The cart keeps the costume, so checkout totals 3999 + 599 = 4598.
        assertEquals("￥4598.00", text("tv_sum"));
    }
}

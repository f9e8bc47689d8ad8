/*
 * Drives the cart's edit mode end to end: three products are added, then one is deleted by
 * selection, one is moved to the collection and the last is swiped open and deleted. The
 * collection is checked at the end so that only the moved item appears there.
 */
package com.bm.sheying.mall;

import android.view.View;

import com.bm.sheying.view.me.MyCollectionActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Delete cart items (several, or one by swipe) and move them to the collection. */
public class CartEditTest extends ShopTestBase {

    @Test
    public void deleteCartItemsOrMoveThemToTheCollection() {
        openLoggedIn();
        addToCart("韩式婚纱套餐A");
        addToCart("儿童写真套餐B");
        addToCart("复古个人写真D");
        device.click("rb_cart");
        // Each cart row shows one 推广地区: label, so counting that label counts rows.
        until("cart", () -> count("推广地区:") == 3);
        device.click("nav_right_text");
        assertEquals("删除", text("tv_pay"));
        device.click("cb_select", 0);
        assertEquals("删除成功", toastOf(() -> device.click("tv_pay")));
        until("deleted", () -> count("推广地区:") == 2 && !shows("韩式婚纱套餐A"));
        // After the delete the cart leaves edit mode, so the pay button is back to checkout.
        assertEquals("去结算", text("tv_pay"));

        // Edit mode has to be entered again before the next selection.
        device.click("nav_right_text").click("cb_select", 0);
        assertEquals("成功移入收藏夹", toastOf(() -> device.click("tv_add_col")));
        until("moved", () -> count("推广地区:") == 1 && !shows("儿童写真套餐B"));

        device.swipe("item_left", 0);
        assertTrue(((View) device.find("item_left").getParent()).getScrollX() > 0);   // the row slid open
        assertEquals("删除成功", toastOf(() -> device.click("item_right", 0)));
        until("empty cart", () -> shows("购物车是空的"));

        device.click("rb_me").click("rl_collect");
        until("collection", () -> device.top() instanceof MyCollectionActivity && shows("儿童写真套餐B"));
        // The swiped-away item was deleted, not moved.
        assertFalse(shows("复古个人写真D"));
    }
}

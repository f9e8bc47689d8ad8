package com.bm.sheying.mall;


import com.bm.sheying.AppTestBase;

import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Shopping steps shared by the product, cart and checkout tests. */
abstract class ShopTestBase extends AppTestBase {

    /** Whether a shown text ends with this one (texts are printed as "[id] text"). */
    boolean shows(String text) {
        for (String t : device.texts()) if (t.endsWith(text)) return true;
        return false;
    }

    int count(String textStart) {
        int n = 0;
        for (String t : device.texts()) if (t.contains(textStart)) n++;
        return n;
    }

    void until(String what, Callable<Boolean> ok) {
        try {
            for (int i = 0; i < 400 && !ok.call(); i++) device.waitFor(50);
            assertTrue(what, ok.call());
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
    }

    /** The toast that the action makes the app show. */
    String toastOf(Runnable action) {
        ShadowToast.reset();
        action.run();
        until("a toast", () -> device.lastToast() != null);
        return device.lastToast();
    }

    Class<?> top() {
        return device.top().getClass();
    }

    /** Taps the product's name on the shown screen and waits for its details. */
    void openProduct(final String name) {
        device.tapText(name);
        until(name, () -> name.equals(text("tv_content")));
    }

    void addToCart(String name) {
        openProduct(name);
        assertEquals("加入购物车成功", toastOf(() -> device.click("ll_cart")));
        device.back();
    }
}

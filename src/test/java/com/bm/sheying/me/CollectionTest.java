/*
 * Collects two products and one article through a simulated device, then checks the personal
 * centre's collection list. The first test counts the uncollect buttons and opens a collected
 * product. It then uncollects that product after a confirm dialog, and opens the article from the
 * list's second tab. The second test stops the test server before uncollecting and checks that the
 * loading text is gone afterwards. It then serves the app again so later steps still have a
 * server.
 */
package com.bm.sheying.me;

import com.bm.sheying.host.AppHost;
import com.bm.sheying.view.main.ProductDetailsActivity;
import com.bm.sheying.view.me.MyMessageDetailsActivity;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My collection of products and articles, and uncollecting. */
public class CollectionTest extends MeTestBase {

    /**
     * Counts whole entries of the screen's text dump, so a text shown twice counts as two and a
     * partial match counts as none.
     */
    private int shown(String text) {
        return Collections.frequency(device.texts(), text);
    }

    @Test
    public void collectedProductsAndArticlesAreListedOpenedAndUncollected() {
        // Products 0 and 1 of the home grid are each opened, collected through ll_col and left
        // again. The article is collected from the information tab through iv_left.
        openLoggedIn().item("my_gv2", 0).waitFor(1500).click("ll_col").waitFor(500).back();
        device.item("my_gv2", 1).waitFor(1500).click("ll_col").waitFor(500).back();
        device.click("rb_information").waitFor(1500).tapText("春季婚纱摄影流行趋势").waitFor(1000).click("iv_left").waitFor(500).back();
        device.click("rb_me").click("rl_collect").waitFor(1500);
        // Two products were collected, so two uncollect buttons show. The article is only looked
        // for after switching to the tv_underway tab.
        assertEquals(2, shown("[tv_collection] 取消收藏"));
        assertEquals(1, shown("[tv_title] 韩式婚纱套餐A"));

        device.tapText("韩式婚纱套餐A").waitFor(1000);
        assertEquals(ProductDetailsActivity.class, device.top().getClass());
        device.back().click("tv_collection", 0).click("tv_dialog_confirm").waitFor(1000);
        // Confirming the dialog removes one product, so 2 − 1 = 1 uncollect button remains.
        assertEquals(1, shown("[tv_collection] 取消收藏"));

        device.click("tv_underway");
        assertEquals(1, shown("[tv_title] 春季婚纱摄影流行趋势"));
        device.tapText("春季婚纱摄影流行趋势").waitFor(1000);
        assertEquals(MyMessageDetailsActivity.class, device.top().getClass());
        assertTrue(device.texts().contains("[tv_name] 春季婚纱摄影流行趋势"));
    }

    @Test
    public void uncollectingWhileTheServerIsOutOfReachHidesTheLoading() {
        openLoggedIn().item("my_gv2", 0).waitFor(1500).click("ll_col").waitFor(500).back();
        device.click("rb_me").click("rl_collect").waitFor(1500);
        server.stop();
        try {
            device.click("tv_collection", 0).click("tv_dialog_confirm").waitFor(2000);
            assertFalse(device.texts().toString(), device.texts().toString().contains("加载中"));
        } finally {
            // Runs in finally so the server is replaced even when the assertion above fails.
            server = AppHost.serveTheApp();
        }
    }
}

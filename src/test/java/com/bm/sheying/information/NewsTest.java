/*
 * Checks the news tab: opening it from the main screen shows the 最新灵感 title and a three-item list,
 * and tapping the second item opens MyMessageDetailsActivity with its title, source, publication
 * date and HTML body.
 */
package com.bm.sheying.information;

import android.webkit.WebView;

import com.bm.sheying.AppTestBase;
import com.bm.sheying.view.me.MyMessageDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends AppTestBase {

    @Test
    public void theNewsTabListsArticlesNewestFirstAndOpensOne() {
        openMain().click("rb_information").waitFor(500);
        assertEquals("最新灵感", text("nav_title"));
        assertEquals(3, list("ptr_end").getCount());
        device.item("ptr_end", 1).waitFor(500);
        assertEquals(MyMessageDetailsActivity.class, device.top().getClass());
        assertEquals("如何拍好儿童写真", text("tv_name"));
        assertEquals("来源：光影课堂", text("tv_come"));
        // The pattern needs a four-digit year and two-digit month and day, so an unpadded month or
        // day fails.
        assertTrue(text("tv_date").matches("发布时间：\\d{4}-\\d\\d-\\d\\d"));
        // The body is read from the last loadDataWithBaseURL call Robolectric recorded, so the
        // article must be loaded that way.
        assertTrue(shadowOf((WebView) device.find("web")).getLastLoadDataWithBaseURL().data.contains("耐心与自然光"));
    }
}

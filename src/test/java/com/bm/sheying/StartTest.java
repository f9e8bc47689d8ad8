/*
 * Checks app start. A first launch shows the guide, whose last page opens the main screen and
 * saves APP_FIRST_USE as "false". A later launch goes straight to the main screen with its tab
 * bar.
 */
package com.bm.sheying;

import com.bm.sheying.view.MainActivity;
import com.bm.sheying.view.common.GuilderActivity;
import com.corelibs.utils.PreferencesHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class StartTest extends AppTestBase {

    @Test
    public void firstOpenShowsTheGuideWhoseLastPageOpensTheMainScreen() {
        device.launch().waitFor(1500);
        assertEquals(GuilderActivity.class, device.top().getClass());
        // Moves the guide pager to page 3 and taps it, after which the main screen is expected on
        // top.
        device.page("vp_guilder", 3).click("vp_guilder").waitFor(500);
        assertEquals(MainActivity.class, device.top().getClass());
        assertEquals("false", PreferencesHelper.getData("APP_FIRST_USE"));
    }

    @Test
    public void laterOpenGoesStraightToTheMainScreenAndItsTabs() {
        openMain();
        assertEquals(MainActivity.class, device.top().getClass());
        assertNotNull(device.find("rg_tab"));
    }
}

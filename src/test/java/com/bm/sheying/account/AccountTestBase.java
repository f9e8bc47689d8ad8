package com.bm.sheying.account;

import com.bm.sheying.AppTestBase;
import com.bm.sheying.host.Device;

import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Account tests: waits for the app's answers. */
abstract class AccountTestBase extends AppTestBase {

    private int toastsSeen;

    /** Waits (at most 10 s) until a new toast shows this text, and fails if another one shows instead. */
    protected Device toast(String text) {
        for (int i = 0; i < 200 && (ShadowToast.shownToastCount() <= toastsSeen || !text.equals(device.lastToast())); i++) device.waitFor(50);
        assertEquals(text, ShadowToast.shownToastCount() > toastsSeen ? device.lastToast() : "(no new toast)");
        toastsSeen = ShadowToast.shownToastCount();
        return device;
    }

    /** Opens Me and its settings screen. */
    protected Device openSettings() {
        return device.click("rb_me").waitFor(500).click("rl_settings").waitForView("btn_logout");
    }
}

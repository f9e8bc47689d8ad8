/*
 * Tests the web pages for the agreement, the purchase flow and the about text, along with password
 * change, phone change and a web page's reaction to keys. assertPage clicks a link and checks that
 * a WebviewActivity with the expected title is on top. It also checks that the HTML handed to its
 * WebView contains a given phrase, then goes back so the next link can be clicked from the same
 * screen. The account tests log in with fixed numbers and passwords before opening settings.
 */
package com.bm.sheying.account;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.common.WebviewActivity;
import com.bm.sheying.view.me.SettingsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AccountTestBase {

    @Test
    public void agreementPurchaseAndAboutPagesShowTheServersText() {
        openMain().click("nav_right_icon").waitForView("tv_register").click("tv_register").waitForView("ll_register");
        assertPage("ll_register", "注册协议", "服务条款");
        // Two backs leave the register and login screens for the main screen; item 1 of the second
        // grid opens a screen with the purchase flow and notes links.
        device.back().back().waitForView("my_gv2").item("my_gv2", 1).waitForView("rl_flow");
        assertPage("rl_flow", "购买流程", "提交订单");
        assertPage("rl_note", "购买须知", "不可购买");
        device.back();
        login("13800000000", "123456");
        openSettings();
        assertPage("rl_settings_about", "关于我们", "摄影推广平台");
    }

    /**
     * Content is read from Robolectric's record of the last loadDataWithBaseURL call, so the page
     * must be loaded as data rather than by URL; the one-second wait lets the server text arrive.
     */
    private void assertPage(String link, String title, String text) {
        device.click(link).waitFor(1000);
        assertEquals(WebviewActivity.class, device.top().getClass());
        assertTrue(device.texts().contains("[nav_title] " + title));
        WebView web = (WebView) device.top().findViewById(com.bm.sheying.R.id.web);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(text));
        device.back();
    }

    @Test
    public void changePasswordNeedsTheRightOldOne() {
        login("13800000000", "123456");
        openSettings().click("rl_settings_pwd").waitForView("et_repwd");
        assertTrue(device.texts().contains("[tv_pwd1] 旧密码"));
        // A too-short new password is refused before the old one is checked; with a valid new one,
        // the wrong old password is then reported.
        device.type("et_pwd", "654321").type("et_repwd", "12345").click("btn_confirm");
        toast("密码长度不正确，请重新输入");
        device.type("et_repwd", "abcdef").click("btn_confirm");
        toast("原密码错误");
        device.type("et_pwd", "123456").click("btn_confirm");
        toast("修改成功");
        // A successful change returns to the settings screen.
        assertEquals(SettingsActivity.class, device.waitForView("btn_logout").top().getClass());
        // the new one is now the old one: changing it back proves the change
        device.click("rl_settings_pwd").waitForView("et_repwd").type("et_pwd", "abcdef").type("et_repwd", "123456").click("btn_confirm");
        toast("修改成功");
    }

    @Test
    public void changePhoneToAFreeNumberWithItsCode() {
        login("13900000000", "654321");
        openSettings().click("rl_settings_help").waitForView("et_old_phone");
        // The old-number field is prefilled with the logged-in number.
        assertTrue(device.texts().contains("[et_old_phone] 13900000000"));
        // A number that is already in use is refused when the code is requested.
        device.type("et_phone", "13800000000").click("tv_code");
        toast("手机号已存在");
        device.type("et_phone", "13611112222").click("tv_code");
        toast("发送成功");
        // Confirming the code stores the new number locally at once and returns to settings.
        device.type("et_code", server.lastSms()).click("btn_next").waitForView("btn_logout");
        assertEquals("13611112222", UserHelper.getUserPhone());
        // Logging out and back in with the new number and the old password shows the server
        // changed the account's phone.
        device.click("btn_logout").tapText("确认").waitForView("bt_login");
        device.type("et_phone", "13611112222").type("et_psw", "654321").click("bt_login");
        toast("登录成功");
    }

    @Test
    public void aKeyOtherThanBackLeavesAPageOpen() {
        // Opens the purchase flow page without logging in.
        openMain().waitForView("my_gv2").item("my_gv2", 1).waitForView("rl_flow").click("rl_flow").waitFor(1000);
        Activity page = device.top();
        assertEquals(WebviewActivity.class, page.getClass());
        // Volume-down comes first and back second, so the page must survive the first key and
        // finish on the second; a page that closes on any key fails.
        for (int key : new int[]{KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_BACK}) {
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
            device.waitFor(300);
            // isDestroyed also counts, since the 300 ms wait may already have completed the
            // finish.
            assertEquals(key == KeyEvent.KEYCODE_BACK, page.isFinishing() || page.isDestroyed());
        }
    }
}

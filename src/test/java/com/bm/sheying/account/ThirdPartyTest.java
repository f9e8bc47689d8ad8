/*
 * Tests third-party sign-in, where a system property gives the account the sign-in returns as a
 * comma-separated open id, nickname and avatar URL. A first sign-in leads to binding a phone by
 * SMS code, after which the user is logged in with the third-party nickname. The tests then check
 * that a later sign-in needs nothing more, and that a bound user can add a password for phone
 * login.
 */
package com.bm.sheying.account;

import com.bm.sheying.authority.AuthorityContext;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.MainActivity;
import com.bm.sheying.view.common.BindMobileActivity;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ThirdPartyTest extends AccountTestBase {

    /**
     * Clears both properties after each test so a following test does not sign in as this account.
     */
    @After
    public void signOutOfTheSignInStandIn() {
        System.clearProperty("sheying.qq.user");
        System.clearProperty("sheying.wechat.user");
    }

    @Test
    public void aNewQqUserBindsAPhoneThenLogsInWithQqAlone() {
        // The avatar URL is built on the server root, so the image is fetched from the same
        // server.
        System.setProperty("sheying.qq.user", "QQ-OPEN-1,QQ影友," + server.root() + "img/qq.png");
        openMain().click("nav_right_icon").waitForView("iv_qq").click("iv_qq").waitForView("btn_next");
        assertEquals(BindMobileActivity.class, device.top().getClass());
        // Binding also requires a requested code before Next is accepted.
        device.type("et_phone", "13700000001").click("btn_next");
        toast("请点击获取验证码");
        device.click("tv_code");
        toast("发送成功");
        device.type("et_code", server.lastSms()).click("btn_next").waitForView("rb_me");
        assertEquals(MainActivity.class, device.top().getClass());
        // Both the login state and the stored user are set after binding, with the nickname taken
        // from the sign-in account.
        assertTrue(AuthorityContext.getContext().isLoggedIn());
        assertEquals("13700000001", UserHelper.getUserPhone());
        assertEquals("QQ影友", UserHelper.getNickName());

        // After logout the same sign-in goes straight in, because the open id is now bound to the
        // phone.
        openSettings().click("btn_logout").tapText("确认").waitForView("iv_qq").click("iv_qq");
        toast("登录成功");
        assertEquals("13700000001", UserHelper.getUserPhone());
    }

    @Test
    public void aWechatUserSetsALoginPasswordAndLogsInWithIt() {
        System.setProperty("sheying.wechat.user", "WX-OPEN-2,微信影友," + server.root() + "img/wx.png");
        openMain().click("nav_right_icon").waitForView("iv_wx").click("iv_wx").waitForView("btn_next");
        device.type("et_phone", "13700000002").click("tv_code");
        toast("发送成功");
        device.type("et_code", server.lastSms()).click("btn_next").waitForView("rb_me");

        // This account has no password yet; the form is submitted with et_pwd alone and refuses
        // empty input first, then too-short input.
        openSettings().click("rl_settings_pwd").waitForView("et_pwd").click("btn_confirm");
        toast("请输入密码");
        device.type("et_pwd", "123").click("btn_confirm");
        toast("密码长度不正确，请重新输入");
        device.type("et_pwd", "wx12345").click("btn_confirm");
        toast("设置成功");
        // Phone login with the new password shows it was stored for the bound number.
        device.waitForView("btn_logout").click("btn_logout").tapText("确认").waitForView("bt_login");
        device.type("et_phone", "13700000002").type("et_psw", "wx12345").click("bt_login");
        toast("登录成功");
    }
}

/*
 * Account tests against the in-process server. They cover a login that saves the user id, phone
 * and a token; the form checks, followed by the server refusing a wrong password; logout through
 * settings, which clears the saved user; a saved session with a stale token being sent back to
 * login; and no request address carrying the password.
 */
package com.bm.sheying.account;

import com.bm.sheying.authority.AuthorityContext;
import com.bm.sheying.model.bean.User;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.MainActivity;
import com.bm.sheying.view.common.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AccountTestBase {

    @Test
    public void loginWithPhoneAndPasswordSavesTheUser() {
        login("13800000000", "123456");
        // Waits for the success toast so the saved user is in place before the checks that follow.
        toast("登录成功");
        assertEquals(MainActivity.class, device.top().getClass());
        assertTrue(AuthorityContext.getContext().isLoggedIn());
        assertEquals("1", UserHelper.getUserId());
        assertEquals("13800000000", UserHelper.getUserPhone());
        assertFalse(UserHelper.getToken().isEmpty());
    }

    @Test
    public void loginChecksPhoneAndPasswordAndTheServerRefusesAWrongPassword() {
        openMain().click("nav_right_icon").waitForView("et_phone");
        device.click("bt_login");
        // The form checks run in this order: an empty phone is reported first, then a phone in the
        // wrong format, then an empty password. Only after all three pass is a request sent.
        toast("请输入手机号");
        device.type("et_phone", "1380000").click("bt_login");
        toast("手机号格式不正确");
        device.type("et_phone", "13800000000").click("bt_login");
        toast("请输入密码");
        device.type("et_psw", "111111").click("bt_login");
        // This message comes from the server's answer to the wrong password, not from the form
        // checks.
        toast("账号或密码错误");
        assertEquals(LoginActivity.class, device.top().getClass());
        assertFalse(AuthorityContext.getContext().isLoggedIn());
    }

    @Test
    public void logoutAfterConfirmingClearsTheUserAndOpensLogin() {
        login("13800000000", "123456");
        // Logout asks for confirmation; waiting for bt_login waits until the login screen shows.
        openSettings().click("btn_logout").tapText("确认").waitForView("bt_login");
        assertEquals(LoginActivity.class, device.top().getClass());
        assertFalse(AuthorityContext.getContext().isLoggedIn());
        assertEquals(null, UserHelper.getSavedUser().id);
    }

    @Test
    public void anExpiredSessionAnsweredWithStatus2SendsTheUserToLogin() {
        // A saved user whose token the server does not accept. Tapping the message icon makes a
        // request, and its status 2 answer is expected to clear the token and open login.
        User stale = new User();
        stale.id = "1";
        stale.token = "expired";
        UserHelper.saveUser(stale);
        openMain().click("nav_right_icon").waitForView("bt_login");
        assertEquals(LoginActivity.class, device.top().getClass());
        assertFalse(AuthorityContext.getContext().isLoggedIn());
        assertEquals(null, UserHelper.getSavedUser().token);
    }

    @Test
    public void thePasswordGoesInTheBodyNotInTheAddressThatLogsKeep() {
        login("13800000000", "123456");
        toast("登录成功");
        synchronized (server.addresses) {
            // Every recorded request address is checked, and the failure message names the address
            // that holds a password parameter.
            for (String address : server.addresses) assertFalse(address, address.contains("password="));
        }
    }
}

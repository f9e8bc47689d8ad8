/*
 * Robolectric tests that drive the account screens through the Device helper against the server
 * object from AccountTestBase. They cover registration by SMS code followed by nickname, region
 * and avatar, the order in which the register form validates, password reset by SMS, and a
 * restarted code countdown. Each step types into views by id, clicks, then checks the toast, the
 * top activity or the stored user. server.lastSms() is read only after a send succeeded, so it
 * holds the code just sent.
 */
package com.bm.sheying.account;

import android.Manifest;

import com.bm.sheying.host.Device;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.MainActivity;
import com.bm.sheying.view.common.FillInfoActivity;
import com.bm.sheying.view.common.LoginActivity;
import com.bm.sheying.view.common.RegisterActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AccountTestBase {

    /**
     * Runs after every test, including failing ones, because system properties are JVM-wide and
     * would otherwise reach later tests in the same process.
     */
    @After
    public void forgetThePicture() {
        System.clearProperty("sheying.image.file");
    }

    @Test
    public void registerWithACodeThenFillInNameRegionAndAvatar() throws IOException {
        // Writes a real 8x8 ARGB PNG into the app cache so the avatar step has decodable image
        // bytes; PNG is lossless, so the quality value 100 changes nothing.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album pick later in this test is expected to yield this file; the @After method
        // clears the property again.
        System.setProperty("sheying.image.file", png.getPath());
        // Granted beforehand so the avatar step does not have to go through a runtime permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // A code can only be requested once a phone number is typed, and the success toast must
        // appear before lastSms() holds the new code.
        openRegister().type("et_phone", "13912345678").click("tv_code");
        toast("发送成功");
        // The seven-character password lies inside the six-to-fourteen range probed by the next
        // test; waiting for et_name shows the fill-in screen has opened.
        device.type("et_code", server.lastSms()).type("et_psw", "1234567").click("btn_next").waitForView("et_name");
        assertEquals(FillInfoActivity.class, device.top().getClass());
        // Confirming with empty fields reports the missing fields one at a time: nickname first,
        // then region.
        device.click("btn_confirm");
        toast("请输入昵称");
        device.type("et_name", "新影友").click("btn_confirm");
        toast("请选择地区");
        // Accepting the region picker's default choice is enough to pass the region check.
        device.click("tv_area").tapText("确定");
        // The 1.5 s wait lets the image pick and its upload finish before confirming.
        device.click("iv_head").tapText("从相册选择").waitFor(1500);
        device.click("btn_confirm");
        toast("注册成功");
        // A successful registration ends on the login screen; it does not log the user in.
        assertEquals(LoginActivity.class, device.waitForView("bt_login").top().getClass());

        device.type("et_phone", "13912345678").type("et_psw", "1234567").click("bt_login");
        toast("登录成功");
        assertEquals(MainActivity.class, device.waitFor(500).top().getClass());   // the one login screen, no second one left
        assertEquals("新影友", UserHelper.getNickName());
        // The message argument prints the actual portrait URL on failure; the /upload/ segment
        // shows the avatar went through the server upload.
        assertTrue(UserHelper.getPortrait(), UserHelper.getPortrait().contains("/upload/"));
    }

    @Test
    public void theCodeMustBeAskedForAndRightAndThePasswordSixToFourteenLong() {
        // Without a requested code, Next is refused first, before the code or the password is
        // looked at.
        openRegister().type("et_phone", "13912340000").click("btn_next");
        toast("请点击获取验证码");
        // 13800000000 is already registered, so sending it a code is refused.
        device.type("et_phone", "13800000000").click("tv_code");
        toast("该手机号已注册");
        device.type("et_phone", "13912340000").click("tv_code");
        toast("发送成功");
        device.click("btn_next");
        toast("请输入验证码");
        device.type("et_code", "000").click("btn_next");
        toast("请输入密码");
        // Five and fifteen characters both fall outside six to fourteen; only the seven-character
        // password gets past the local checks, and the server then rejects the code 000.
        device.type("et_psw", "12345").click("btn_next");
        toast("密码长度不正确，请重新输入");
        device.type("et_psw", "123456789012345").click("btn_next");
        toast("密码长度不正确，请重新输入");
        device.type("et_psw", "1234567").click("btn_next");
        toast("验证码错误或已过期");
        // A failed registration leaves the user on the register screen.
        assertEquals(RegisterActivity.class, device.top().getClass());
    }

    @Test
    public void forgotPasswordResetsItBySms() {
        // Forgot-password is reached from the login screen, which the main screen's right nav icon
        // opens.
        openMain().click("nav_right_icon").waitForView("tv_forget_pwd").click("tv_forget_pwd").waitForView("btn_next");
        // Unlike registration, a reset needs the number to be registered already.
        device.type("et_phone", "13711112222").click("tv_code");
        toast("该手机号未注册");
        device.type("et_phone", "13900000000").click("tv_code");
        toast("发送成功");
        device.type("et_code", server.lastSms()).click("btn_next").waitForView("et_repwd");
        // texts() entries have the form "[id] text"; the message prints the whole list if the
        // label is missing.
        assertTrue(device.texts().toString(), device.texts().contains("[tv_pwd2] 确认密码"));
        // Mismatched entries are refused before anything is saved; the matching pair then sets the
        // password used to log in below.
        device.type("et_pwd", "1234567").type("et_repwd", "7654321").click("btn_confirm");
        toast("两次密码输入不一致");
        device.type("et_repwd", "1234567").click("btn_confirm");
        toast("设置成功");
        device.waitForView("bt_login").type("et_phone", "13900000000").type("et_psw", "1234567").click("bt_login");
        toast("登录成功");
    }

    /**
     * Main screen, then login through the right nav icon, then the register link; waiting for
     * tv_code shows the register screen is up.
     */
    private Device openRegister() {
        return openMain().click("nav_right_icon").waitForView("tv_register").click("tv_register").waitForView("tv_code");
    }

    @Test
    public void aCodeAskedForAgainAfterComingBackCountsDownAgain() {
        // Uses the reset flow because a registered number can get a code there.
        openMain().click("nav_right_icon").waitForView("tv_forget_pwd").click("tv_forget_pwd").waitForView("btn_next");
        device.type("et_phone", "13900000000").click("tv_code");
        toast("发送成功");
        // Going back from the next step must reset the code button's label rather than keep a
        // countdown.
        device.type("et_code", server.lastSms()).click("btn_next").waitForView("et_repwd").back().waitForView("tv_code");
        assertEquals("获取验证码", text("tv_code"));
        device.click("tv_code");
        toast("发送成功");
        // After a second the button shows the countdown suffix and is disabled.
        device.waitFor(1000);
        assertTrue(text("tv_code"), text("tv_code").endsWith("秒后重新发送"));
        assertFalse(device.find("tv_code").isEnabled());
    }
}

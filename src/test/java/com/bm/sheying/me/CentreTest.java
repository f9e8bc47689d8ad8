/*
 * Tests the personal centre, feedback and settings: the centre's name and area, sending and
 * refusing feedback (counted on the server through Records), clearing Glide's image cache, and the
 * push toggle whose value the server keeps per phone number.
 */
package com.bm.sheying.me;

import com.bm.sheying.view.me.FeedBackActivity;
import com.bm.sheying.view.me.SettingsActivity;
import com.bumptech.glide.Glide;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import server.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/** The personal centre, feedback, settings. */
public class CentreTest extends MeTestBase {

    @Test
    public void theCentreShowsTheUsersNameAndArea() {
        openMe();
        assertEquals("测试用户", text("tv_name"));
        assertEquals("北京卖家", text("tv_area"));
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() {
        // The count is read first, so the check works whatever feedback earlier cases left.
        int before = Records.feedbackCount(server);
        openMe().click("rl_settings").click("rl_settings_feadback");
        device.type("et_feedback", "希望增加更多城市").click("btn_commit").waitFor(1000);
        assertEquals("反馈成功", device.lastToast());
        assertEquals(SettingsActivity.class, device.top().getClass());
        assertEquals(before + 1, Records.feedbackCount(server));
    }

    @Test
    public void anEmptyFeedbackIsRefusedAndNotSent() {
        int before = Records.feedbackCount(server);
        openMe().click("rl_settings").click("rl_settings_feadback");
        // Spaces only count as empty, so the text is checked after trimming and nothing is sent.
        device.type("et_feedback", "   ").click("btn_commit").waitFor(500);
        assertEquals("请输入您的意见", device.lastToast());
        assertEquals(FeedBackActivity.class, device.top().getClass());
        assertEquals(before, Records.feedbackCount(server));
    }

    @Test
    public void settingsClearTheImageCacheAndTheServerKeepsThePushChoice() throws Exception {
        File cache = Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
        File cached = new File(cache, "cached.0");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // A 4096-byte file in Glide's photo cache makes the shown size nonzero before
            // clearing.
            out.write(new byte[4096]);
        }
        openMe().click("rl_settings");
        assertNotEquals("0B", text("tv_cache"));
        device.click("rl_settings_clear").click("tv_dialog_confirm");
        assertEquals("0B", text("tv_cache"));
        // Clearing removes the file itself, not only the shown size.
        assertFalse(cached.exists());

        device.click("cb_check").waitFor(500);
        assertEquals("消息推送关闭成功", device.lastToast());
        // Turning push off stores "1" for this phone number, and turning it on stores "0".
        assertEquals("1", Records.push(server, "13800000000"));
        device.click("cb_check").waitFor(500);
        assertEquals("消息推送打开成功", device.lastToast());
        assertEquals("0", Records.push(server, "13800000000"));
    }
}

package com.bm.sheying.me;

import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Edit the profile and the avatar. */
public class EditProfileTest extends MeTestBase {

    @Test
    public void aNewNameAndAvatarAreSavedAndShownInTheCentre() throws Exception {
        photoInGallery();
        // The first tap on rl_head raises the permission prompt. After it is granted, a second tap
        // reaches the chooser.
        openMe().click("ll_edit").click("rl_head").permit(true).click("rl_head").tapText("从相册选择").waitFor(1500);
        device.click("rl_address").waitFor(1500).item("lv_address", 1);   // the region: 上海 上海 徐汇区 漕溪北路3号
        device.type("et_name", "摄影达人").click("nav_right_text").waitFor(1500);
        assertEquals("编辑成功", device.lastToast());
        assertEquals(MainActivity.class, device.top().getClass());
        assertEquals("摄影达人", text("tv_name"));
        assertEquals("上海卖家", text("tv_area"));
        // The saved image must end in /upload/ followed by digits and an extension, which shows
        // that the photo went through the server's upload and was not kept as the local path.
        assertTrue(UserHelper.getSavedUser().img, UserHelper.getSavedUser().img.matches(".*/upload/\\d+\\.\\w+"));
    }
}

package com.bm.sheying.me;

import android.view.KeyEvent;

import com.bm.sheying.view.MainActivity;
import com.bm.sheying.view.me.PerfectInfoActivity;
import com.bm.sheying.view.me.SellerAgreementActivity;

import org.junit.Test;

import java.util.Map;

import server.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Apply to open a shop: agreement, form, licence photo. */
public class SellerTest extends MeTestBase {

    @Test
    public void aShopApplicationIsSentWithItsUploadedLicence() throws Exception {
        photoInGallery();
        openMe().click("rl_sq").waitFor(1500);
        assertEquals(SellerAgreementActivity.class, device.top().getClass());
        assertTrue(device.texts().toString(), device.texts().toString().contains("卖家平台协议"));
        device.click("btn_next").type("et_name", "光影工作室").type("et_brand", "光影").click("tv_address").tapText("确定")
                .type("et_address", "人民路8号").type("et_pro", "婚纱摄影").type("et_man", "王五")
                .type("et_mobile", "13911112222").type("et_ID", "110101199001011234");
        // As with the avatar, the first tap asks for permission and the second reaches the
        // chooser, which hands back the photo from photoInGallery.
        device.click("rl_license").click("ll_add_bg").permit(true).click("ll_add_bg").tapText("从相册选择").waitFor(500);
        device.click("btn_commit").waitFor(1000);
        // Committing the licence goes on to the confirmation screen, where tv_save sends the
        // application.
        assertEquals(PerfectInfoActivity.class, device.top().getClass());
        device.click("tv_save").waitFor(1000);
        assertEquals("您的申请已提交成功\n请等待反馈哦！", text("tv_content"));
        device.click("tv_dialog_confirm");
        assertEquals(MainActivity.class, device.top().getClass());

        Map<String, String> sent = Records.shopApplication(server, "13800000000");
        assertEquals("光影工作室", sent.get("shopName"));
        assertEquals("王五", sent.get("callName"));
        // The region picker was confirmed without a choice, so the stored address is its preset
        // region joined by spaces with the typed street.
        assertEquals("北京市 北京市 东城区 人民路8号", sent.get("address"));
        // The licence URL is stored as a relative upload path, with no leading slash.
        assertTrue(sent.get("businessCardUrl"), sent.get("businessCardUrl").matches("upload/\\d+\\.\\w+"));
        device.click("rl_sq").waitFor(1000);
        // The server now holds an application for this user, so the app refuses a second one with
        // this toast.
        assertEquals("您已提交过申请", device.lastToast());
    }

    @Test
    public void theAgreementStaysOpenOnAKeyOtherThanBack() {
        openMe().click("rl_sq").waitFor(1500);
        // Sends a volume-down press straight to the top activity, since only back should close the
        // agreement.
        device.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        device.waitFor(500);
        assertEquals(SellerAgreementActivity.class, device.top().getClass());
    }
}

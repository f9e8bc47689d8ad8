/*
 * Presses save on an empty shop form and checks each field's warning in turn, filling one field
 * after each. Then it checks the licence warning and the licence screen's own warning. Finally it
 * checks that nothing reached the server.
 */
package com.bm.sheying.me;

import com.bm.sheying.view.me.BusinessLicenseActivity;

import org.junit.Test;

import server.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The shop form's checks, in their order, and the licence screen's. */
public class SellerFormTest extends MeTestBase {

    @Test
    public void theShopFormAsksForEachFieldInItsOrder() {
        openMe().click("rl_sq").waitFor(1500).click("btn_next");
        // Each row holds a view id, the value to type, and the toast expected while that field is
        // still empty. A null id marks the region, which is chosen through a picker.
        String[][] fields = {{"et_name", "光影工作室", "请输入店名"}, {"et_brand", "光影", "请输入品牌"}, {null, null, "请选择所在地区"},
                {"et_address", "人民路8号", "请输入详细地址"}, {"et_pro", "婚纱摄影", "请输入主拍项目"}, {"et_man", "王五", "请输入联系人"},
                {"et_mobile", "13911112222", "请输入手机号"}, {"et_ID", "110101199001011234", "请输入身份证号"}};
        // Each save reports only the first empty field, so filling one field per turn checks that
        // the warnings come in this order.
        for (String[] f : fields) {
            device.click("tv_save");
            assertEquals(f[2], device.lastToast());
            if (f[0] == null) device.click("tv_address").tapText("确定");
            else device.type(f[0], f[1]);
        }
        device.click("tv_save");
        assertEquals("请上传营业执照", device.lastToast());
        device.click("rl_license").click("btn_commit");
        assertEquals("请提交营业执照正面清晰照", device.lastToast());
        assertEquals(BusinessLicenseActivity.class, device.top().getClass());
        // With every check failing locally, no application was stored for the seeded user.
        assertNull(Records.shopApplication(server, "13800000000"));
    }
}

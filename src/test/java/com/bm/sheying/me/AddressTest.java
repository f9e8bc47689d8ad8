/*
 * Tests delivery addresses from the profile's manage screen: adding, making default, editing and
 * deleting rows, the form's validation order, and the region picker's province count. row() reads
 * AddressBean items from the list's adapter, so assertions check the data behind each row.
 */
package com.bm.sheying.me;

import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.NumberPicker;

import com.bm.sheying.model.bean.AddressBean;
import com.bm.sheying.view.me.AddAddressActivity;
import com.bm.sheying.view.me.ChooseAddressActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Delivery addresses: manage them from the profile; the form's checks; the region picker. */
public class AddressTest extends MeTestBase {

    private void openManage() {
        openMe().click("ll_edit").click("rl_address").waitFor(1000).click("nav_right_text").waitFor(1000);   // 管理
    }

    private AdapterView<?> list() {
        return (AdapterView<?>) device.find("lv_address");
    }

    private AddressBean row(int n) {
        return (AddressBean) list().getAdapter().getItem(n);
    }

    @Test
    public void addressesAreAddedMadeDefaultEditedAndDeleted() {
        openManage();
        // The count before adding gives the new row's index, since it is appended at the end.
        int n = list().getAdapter().getCount();
        device.click("tv_add").type("et_name", "李四").type("et_mobile", "13912345678")
                .click("tv_address").tapText("确定").type("et_address", "人民路8号").click("tv_save").waitFor(1000);
        assertEquals("添加成功", device.lastToast());
        assertEquals(ChooseAddressActivity.class, device.top().getClass());
        assertEquals(n + 1, list().getAdapter().getCount());
        assertEquals("李四", row(n).nickName);
        assertEquals("北京市 北京市 东城区 人民路8号", row(n).province + " " + row(n).city + " " + row(n).area + " " + row(n).address);

        String second = row(1).nickName;
        device.click("cb_check", 1).waitFor(1000);
        assertEquals("设置成功", device.lastToast());
        assertEquals(second, row(0).nickName);
        assertEquals(1, row(0).isDefault);
        // Making row 1 default moves it to the top, and the former first row loses the flag.
        assertEquals(0, row(1).isDefault);

        String province = row(0).province;
        device.click("ll_edit", 0).type("et_name", "王五").click("tv_save").waitFor(1000);
        assertEquals("编辑成功", device.lastToast());
        assertEquals("王五", row(0).nickName);
        // Editing only the name keeps the stored region.
        assertEquals(province, row(0).province);

        device.click("ll_del", 0).click("tv_dialog_confirm").waitFor(1000);
        assertEquals("删除成功", device.lastToast());
        assertEquals(n, list().getAdapter().getCount());
        // Row 0 was the default; deleting it makes the next row the default, and the count returns
        // to n.
        assertEquals(1, row(0).isDefault);
    }

    @Test
    public void theAddressFormSaysWhatIsMissingFirst() {
        // Each save names only the first missing or wrong field, in the order nickname, phone,
        // phone format, region, detail.
        openManage();
        device.click("tv_add").click("tv_save");
        assertEquals("请输入昵称", device.lastToast());
        device.type("et_name", "李四").click("tv_save");
        assertEquals("请输入电话", device.lastToast());
        device.type("et_mobile", "12345").click("tv_save");
        assertEquals("请输入正确的手机号", device.lastToast());
        device.type("et_mobile", "13912345678").click("tv_save");
        assertEquals("请选择所在地区", device.lastToast());
        device.click("tv_address").tapText("确定").click("tv_save");
        assertEquals("请输入详细地址", device.lastToast());
        assertEquals(AddAddressActivity.class, device.top().getClass());
    }

    @Test
    public void theRegionPickerOffersEachProvinceOnceAfterTheFormRegainsFocus() {
        openManage();
        device.click("tv_add").click("tv_address");
        int provinces = provincesOffered();
        device.tapText("取消");
        device.top().onWindowFocusChanged(true);   // what the system does when the picker closes
        device.click("tv_address");
        // Equal counts mean regaining focus did not add the provinces to the column a second time.
        assertEquals(provinces, provincesOffered());
    }

    /** The length of the open region picker's first column. */
    private int provincesOffered() {
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // NumberPicker values run from its minimum to getMaxValue, so adding 1 gives the column
        // length when the minimum is 0.
        return ((NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(0)).getMaxValue() + 1;   // title bar, then the columns
    }
}

/*
 * Opens the seeded user's order lists from the Me tab and checks them without changing anything.
 * It covers paging of the all-orders list and that each state tab holds only its own order type.
 * It also checks a shipped order's details, and the logistics screen both with tracking entries
 * and with none.
 */
package com.bm.sheying.order;

import com.bm.sheying.model.bean.OrderBean;
import com.bm.sheying.view.me.LogisticsDetailsActivity;
import com.bm.sheying.view.me.OrderDetailsActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The seeded user's orders, read only. */
public class OrderListTest extends OrderTestBase {

    @Test
    public void allOrdersPageByTenAndEachTabShowsOneState() {
        openOrders("rl2");
        // The first page holds ten orders.
        assertEquals(10, rows().size());
        assertTrue(device.texts().contains("[tv_state] 等待付款"));
        // Swipes up at most 20 times, until the list shows that everything has loaded.
        for (int i = 0; i < 20 && !device.texts().contains("已全部加载"); i++) device.swipe("ptr_end", "up").waitFor(500);
        // The seed has 11 orders for this user: one more page brings in the last, O310, which is
        // cancelled.
        assertEquals(11, rows().size());
        assertEquals("O310", codes().get(10));
        assertTrue(device.texts().contains("[tv_state] 交易取消"));

        // The expected orderType of every row in each tab, in list order. For example, the unpaid
        // tab holds two orders of type 1 and the shipped tab holds two of type 3.
        int[][] tabs = {{1, 1}, {2}, {3, 3}, {4, 4, 4}};
        String[] ids = {"tv_paying", "tv_send", "tv_get", "tv_finish"};
        String[] labels = {"等待付款", "等待发货", "等待收货", "交易完成"};
        for (int t = 0; t < 4; t++) {
            device.click(ids[t]).waitFor(1500);
            int[] types = new int[rows().size()];
            for (int i = 0; i < types.length; i++) types[i] = rows().get(i).orderType;
            // Arrays.equals checks the count and each type, so an extra or missing row fails too.
            assertTrue(ids[t], Arrays.equals(tabs[t], types));
            assertTrue(device.texts().contains("[tv_state] " + labels[t]));
        }
    }

    @Test
    public void detailsOfAShippedOrder() {
        // ll_get opens the list of orders waiting for receipt. The tapped product is order O303.
        openOrders("ll_get").tapText("海岛旅拍套餐C").waitForView("tv_order_num").waitFor(1000);
        assertEquals(OrderDetailsActivity.class, device.top().getClass());
        List<String> t = device.texts();
        for (String s : new String[]{"[tv_order_state] 待收货", "[tv_order_num] O303", "[tv_complany] 顺丰速运",
                "[tv_logistics_num] SF1234567890", "[tv_phone] 138****0000", "[tv_price] ￥5999.00", "[tv1] 查看物流", "[tv2] 确认收货"})
            assertTrue(s, t.contains(s));
        assertTrue(device.find("tv_sendtime") != null);
    }

    @Test
    public void logisticsShowNewestFirstOrTheReasonWhenNone() {
        openOrders("ll_get").tapText("查看物流").waitForView("tv_code").waitFor(1000);
        assertEquals(LogisticsDetailsActivity.class, device.top().getClass());
        List<String> t = device.texts();
        assertTrue(t.contains("[tv_code] SF1234567890"));
        // Newest entries come first, so the transfer-centre entry must be above the pickup.
        assertTrue(t.indexOf("[tv_title] 北京转运中心 已到达") < t.indexOf("[tv_title] 深圳市 已揽收"));
        // A position above 0 shows that the pickup entry exists. The line above would also pass if
        // the transfer-centre entry were missing.
        assertTrue(t.indexOf("[tv_title] 深圳市 已揽收") > 0);
        assertFalse(t.contains("[tv_no_data] 暂无物流信息"));

        // tv1 on this order's details opens its logistics. Its tracking code has no entries, so
        // the empty reason shows.
        device.back().tapText("韩式婚纱套餐A").waitForView("tv_order_num").waitFor(1000).click("tv1").waitFor(1000);
        t = device.texts();
        assertTrue(t.contains("[tv_code] YT5550001111"));
        assertTrue(t.contains("[tv_no_data] 暂无物流信息"));
    }
}

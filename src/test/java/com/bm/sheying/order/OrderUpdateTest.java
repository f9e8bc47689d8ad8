/*
 * Changes orders of the seeded user through the list and detail screens, then checks the lists the
 * app reloads. A won auction cannot be cancelled, and there is no dialog for it. Cancelling
 * another unpaid order moves it to state 5. Confirming receipt moves an order to state 4. Two
 * finished orders are deleted, one from the list and one from its details.
 */
package com.bm.sheying.order;

import com.bm.sheying.R;
import com.bm.sheying.view.me.OrderDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Cancelling, confirming receipt and deleting orders, and the state rules they rest on; each test works on other orders of the seed. */
public class OrderUpdateTest extends OrderTestBase {

    @Test
    public void cancelAnUnpaidOrderButNotAWonAuction() {
        openOrders("ll_nopay");
        // The first unpaid row has productType "2", which the app refuses to cancel.
        assertEquals("2", rows().get(0).productType);
        tapRow(0, R.id.tv_del);
        assertEquals("该订单不能取消", device.lastToast());
        // No confirm dialog opens for the refused order.
        assertNull(device.find("tv_dialog_confirm"));

        assertEquals("O301", codes().get(1));
        tapRow(1, R.id.tv_del);
        assertTrue(device.texts().contains("[tv_content] 是否确认取消？"));
        device.click("tv_dialog_confirm").waitFor(1500);
        // The unpaid tab had two rows, so one remains, still unpaid (type 1).
        assertEquals(1, rows().size());
        assertEquals(1, rows().get(0).orderType);
        device.back().click("rl2").waitForView("ptr_end").waitFor(1500);
        // Re-opened through the all-orders row, O301 now has state 5.
        assertEquals(5, rows().get(codes().indexOf("O301")).orderType);
    }

    @Test
    public void confirmReceiptOfAShippedOrder() {
        openOrders("ll_get");
        assertEquals("O303", codes().get(0));
        device.tapText("确认收货");
        assertTrue(device.texts().contains("[tv_content] 是否确认收货？"));
        device.click("tv_dialog_confirm").waitFor(1500);
        // Once receipt is confirmed, O303 leaves the shipped tab's reloaded list.
        assertFalse(codes().contains("O303"));
        device.click("tv_all").waitFor(1500);
        // In the all tab, O303 shows state 4, the state of the finished tab.
        assertEquals(4, rows().get(codes().indexOf("O303")).orderType);
    }

    @Test
    public void deleteFinishedOrdersFromTheListAndFromTheDetails() {
        openOrders("ll_finish");
        int n = rows().size();
        String first = codes().get(0);
        device.tapText("删除订单");
        assertTrue(device.texts().contains("[tv_content] 是否确认删除？"));
        device.click("tv_dialog_confirm").waitFor(1500);
        assertEquals(n - 1, rows().size());
        assertFalse(codes().contains(first));

        String next = codes().get(0);
        // Deletes the next order from its details screen, whose tv1 is the delete button for a
        // finished order.
        device.tapText(rows().get(0).productName).waitForView("tv_order_num").waitFor(1000).click("tv1");
        assertTrue(device.texts().contains("[tv_content] 是否确认删除？"));
        device.click("tv_dialog_confirm").waitFor(1500);
        // After the delete, the details screen closes and the list below it shows again.
        assertFalse(device.top() instanceof OrderDetailsActivity);
        // The two deletes leave n − 2 rows.
        assertEquals(n - 2, rows().size());
        assertFalse(codes().contains(next));
    }
}

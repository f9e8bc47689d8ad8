package com.bm.sheying.order;

import android.view.View;
import android.widget.ListView;

import com.bm.sheying.AppTestBase;
import com.bm.sheying.adapter.OrderAdapter;
import com.bm.sheying.host.Device;
import com.bm.sheying.model.bean.OrderBean;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;

import java.util.ArrayList;
import java.util.List;

/** Opens "my orders" from the Me tab of the seeded user, and reads the list of the tab in sight. */
abstract class OrderTestBase extends AppTestBase {

    /** Logs in, opens the Me tab and taps one of its order rows: rl2 (all), ll_nopay, ll_get or ll_finish. */
    protected Device openOrders(String row) {
        openLoggedIn().click("rb_me").waitFor(500).click(row);
        return device.waitForView("ptr_end").waitFor(1500);
    }

    protected ListView list() {
        return (ListView) ((PtrAutoLoadMoreLayout<?>) device.find("ptr_end")).getPtrView();
    }

    /** The orders that the list in sight holds. */
    protected List<OrderBean> rows() {
        return ((OrderAdapter) list().getAdapter()).getData();
    }

    protected List<String> codes() {
        List<String> codes = new ArrayList<>();
        for (OrderBean o : rows()) codes.add(o.orderCode);
        return codes;
    }

    /** Taps a button (tv_del or tv_pay) of row n of the list in sight. */
    protected Device tapRow(int n, int buttonId) {
        View row = list().getChildAt(n - list().getFirstVisiblePosition());
        row.findViewById(buttonId).performClick();
        return device.waitFor(500);
    }
}

/*
 * Paginated order screen callbacks: order lists and single-order details, an update result
 * carrying isRefresh, a pre-order OrderBean, and a pay order code string.
 */
package com.bm.sheying.view.interfaces;

import com.bm.sheying.model.bean.OrderBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

public interface OrderView extends BasePaginationView {
    void getOrderDetails(OrderBean orderBean);

    void updateSucceed(boolean isRefresh);

    void getOrder(List<OrderBean> orderBeanList, boolean isRefresh);

    void getPreOrderIdSucceed(OrderBean orderBean);

    void getPayOrderCodeSucceed(String code);
}

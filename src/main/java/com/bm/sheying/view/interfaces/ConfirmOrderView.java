/*
 * Order confirmation callbacks: single-product details with addresses and one chosen address, cart
 * details for several products, the created order's id and number, and a pre-order OrderBean.
 */
package com.bm.sheying.view.interfaces;

import com.bm.sheying.model.bean.AddressBean;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.model.bean.OrderBean;
import com.corelibs.base.BaseView;

import java.util.List;

public interface ConfirmOrderView extends BaseView {
    void getProductOrderDetails(ImgBean product, List<AddressBean> addressBeans,AddressBean address);

    void getCartOrderDetails(List<ImgBean> products,List<AddressBean> addressBeans);

    void addOrderSucceed(String orderId, String ornderNo);
    void getPreOrderIdSucceed(OrderBean orderBean);
}

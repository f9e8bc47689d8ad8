/*
 * Deposit submission callbacks: the auction product with its address list, an OrderBean when the
 * auction is added or a pre-order is ready, and a jump to the bid hall.
 */
package com.bm.sheying.view.interfaces;

import com.bm.sheying.model.bean.AddressBean;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.model.bean.OrderBean;
import com.corelibs.base.BaseView;

import java.util.List;

public interface SubmitDespositView extends BaseView {
    void getAuctionDetails(ImgBean product, List<AddressBean> addressBeanList);

    void addAuctionSucceed(OrderBean orderBean);

    void gotoBidHall();
    void getPreOrderIdSucceed(OrderBean orderBean);
}

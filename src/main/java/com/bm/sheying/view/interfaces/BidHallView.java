/*
 * Callbacks for a bid hall screen: product details with bids, addresses and a record count,
 * auction details, a bid result, an order after an auction is added, plus navigation to the order
 * and refresh and remind signals.
 */
package com.bm.sheying.view.interfaces;

import com.bm.sheying.model.bean.AddressBean;
import com.bm.sheying.model.bean.BidBean;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.model.bean.OrderBean;
import com.bm.sheying.model.bean.RecordBean;
import com.corelibs.base.BaseView;

import java.util.List;

public interface BidHallView extends BaseView {
    /**
     * The bid details also carry the address list and the number of bid records.
     */
    void getBidDetails(ImgBean product, List<RecordBean> bids,List<AddressBean> addressBeans,int recordCount);
    void getAuctionDetails(ImgBean product,List<AddressBean> addressBeans);
    void getBid(BidBean bidBean);
    void addAuctionSucceed(OrderBean orderBean);
    void gotoOrder();
    void refreshView();
    void canAuctionRemind();
}

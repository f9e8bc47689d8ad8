/*
 * Paginated auction list that receives ImgBean lists flagged by isFresh, on top of the
 * BasePaginationView callbacks.
 */
package com.bm.sheying.view.interfaces;

import com.bm.sheying.model.bean.ImgBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

public interface AuctionView extends BasePaginationView {
    void getAuctionList(List<ImgBean> imgBeanList,boolean isFresh);
}

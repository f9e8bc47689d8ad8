/*
 * Paginated collection screen callbacks delivering product and news lists, each flagged by
 * isRefresh, and completion of closing a collect.
 */
package com.bm.sheying.view.interfaces;

import com.bm.sheying.model.bean.ImgBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

public interface CollectionView extends BasePaginationView {
    void getProducts(List<ImgBean> imgBeanList, boolean isRefresh);

    void closeCollectSucceed();

    void getNews(List<ImgBean> list, boolean isRefresh);
}

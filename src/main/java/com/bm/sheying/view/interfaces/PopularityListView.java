/*
 * Paginated popularity ranking that receives product pages as ImgBean lists flagged by isRefresh.
 */
package com.bm.sheying.view.interfaces;

import com.bm.sheying.model.bean.ImgBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

public interface PopularityListView extends BasePaginationView {
    void getProducts(List<ImgBean> imgBeanList, boolean isRefresh);
}

/*
 * Paginated product list callbacks: product pages flagged by isRefresh, and three PropertyBean
 * lists for address, product type and product style.
 */
package com.bm.sheying.view.interfaces;

import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.model.bean.PropertyBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

public interface ProductView extends BasePaginationView {
    void getProducts(List<ImgBean> imgBeanList, boolean isRefresh);
    void getParams(List<PropertyBean> addressList,List<PropertyBean> productTypeList,List<PropertyBean> productStyleList);
}

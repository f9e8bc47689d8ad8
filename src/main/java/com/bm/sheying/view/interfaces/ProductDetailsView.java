/*
 * Product details callbacks: business details as CommonData, the result of opening or closing a
 * collect, and an area list delivered as AddressBean items.
 */
package com.bm.sheying.view.interfaces;

import com.bm.sheying.model.bean.AddressBean;
import com.bm.sheying.model.bean.CommonData;
import com.corelibs.base.BaseView;

import java.util.List;

public interface ProductDetailsView extends BaseView {
    void getBusinessDetails(CommonData commonData);

    void openCollectSucceed(String message);

    void closeCollectSucceed();

    void getAreaList(List<AddressBean> addressBeanList);
}

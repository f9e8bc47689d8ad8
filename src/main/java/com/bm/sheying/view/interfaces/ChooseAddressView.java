/*
 * Address picker callbacks: the address list, plus completion of setting a default address and of
 * deleting one.
 */
package com.bm.sheying.view.interfaces;

import com.bm.sheying.model.bean.AddressBean;
import com.corelibs.base.BaseView;

import java.util.List;

public interface ChooseAddressView extends BaseView {
    void getAddressList(List<AddressBean> addressBeanList);

    void setDefaultSucceed();

    void delAddressSucceed();
}

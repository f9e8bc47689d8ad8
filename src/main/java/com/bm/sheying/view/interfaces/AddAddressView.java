/*
 * Callbacks a screen receives once an address is added or edited.
 */
package com.bm.sheying.view.interfaces;

import com.corelibs.base.BaseView;

public interface AddAddressView extends BaseView {
    void addAddressSucceed();

    void editAddressSucceed();
}

/*
 * Profile tab callbacks: the loaded User and a findSucceed signal.
 */
package com.bm.sheying.view.interfaces;

import com.bm.sheying.model.bean.User;
import com.corelibs.base.BaseView;

public interface MeView extends BaseView {
    void getUserInfo(User user);

    void findSucceed();
}

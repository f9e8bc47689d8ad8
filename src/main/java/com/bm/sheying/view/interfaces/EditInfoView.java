/*
 * Profile editing callbacks: the loaded User, and success with or without a path.
 */
package com.bm.sheying.view.interfaces;

import com.bm.sheying.model.bean.User;
import com.corelibs.base.BaseView;

public interface EditInfoView extends BaseView {
    void showSucceed(String path);

    void showSucceed();

    void getUserInfo(User user);
}

/*
 * Mobile binding screen callbacks: code request success, Vcode button text and enabled state, and
 * the User returned after registering.
 */
package com.bm.sheying.view.interfaces;

import com.bm.sheying.model.bean.User;
import com.corelibs.base.BaseView;

public interface BindMobileView extends BaseView {
    void getCodeSucceed();

    void setVcodeText(String text);

    void setVcodeEnable(boolean enable);
    void otherRegisterSucceed(User user);
}

/*
 * Login callbacks: signed in, or sent on to mobile binding.
 */
package com.bm.sheying.view.interfaces;

import com.corelibs.base.BaseView;

public interface LoginView extends BaseView {
    void loginSuccess();
    void gotoBindMobile();
}

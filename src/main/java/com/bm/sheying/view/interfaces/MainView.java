/*
 * Main screen callback raised when automatic login fails.
 */
package com.bm.sheying.view.interfaces;

import com.corelibs.base.BaseView;

public interface MainView extends BaseView {
    void autoLoginError();
}

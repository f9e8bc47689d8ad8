/*
 * Splash routing callbacks: go to the main screen or to the guide.
 */
package com.bm.sheying.view.interfaces;

import com.corelibs.base.BaseView;

public interface SplashView extends BaseView {
    void toMain();

    void toGuide();
}

/*
 * Registration callbacks: code request and check results, and the Vcode button text and enabled
 * state.
 */
package com.bm.sheying.view.interfaces;

import com.corelibs.base.BaseView;

public interface RegisterView extends BaseView {
    void getCodeSucceed();

    void setVcodeText(String text);

    void setVcodeEnable(boolean enable);
    void checkCodeSucceed();
}

/*
 * Password screen callbacks covering the code request, Vcode button text and state, code check,
 * registration, password update and reset, and an image list.
 */
package com.bm.sheying.view.interfaces;

import com.corelibs.base.BaseView;

import java.util.ArrayList;

public interface PwdSettingsView extends BaseView {
    void getCodeSucceed();

    void setVcodeText(String text);

    void setVcodeEnable(boolean enable);
    void checkCodeSucceed();
    void registSuccess();

    void updatePasswordSuccess(String password);
    void getImgs(ArrayList<String> list);
    void resetPasswordSuccess(String phone);
}

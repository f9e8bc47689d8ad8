/*
 * Settings callbacks: success with a path, and a completed logout.
 */
package com.bm.sheying.view.interfaces;

import com.corelibs.base.BaseView;

public interface SettingsView extends BaseView {
    void showSucceed(String path);

    void logoutSucceed();
}

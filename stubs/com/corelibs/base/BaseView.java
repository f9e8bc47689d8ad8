package com.corelibs.base;

import android.content.Context;

/**
 * Replacement of corelibs' BaseView for this project: what every screen offers its presenter.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showToastMessage(String message);

    Context getViewContext();
}

// Replacement of the corelibs library (not served by any registry), written for this app from its calls.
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

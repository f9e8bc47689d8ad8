/*
 * Presenter for MainView with no requests or state; both lifecycle hooks do nothing beyond the
 * base class.
 */
package com.bm.sheying.presenter;

import com.bm.sheying.view.interfaces.MainView;
import com.corelibs.base.BasePresenter;

public class MainPresenter extends BasePresenter<MainView> {

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
    }

}

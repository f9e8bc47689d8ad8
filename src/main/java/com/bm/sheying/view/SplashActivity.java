/*
 * Shows the splash layout while SplashPresenter decides where to go. The presenter calls toMain or
 * toGuide. Each opens the next screen and finishes the splash, so Back does not return to it.
 * onDestroy calls the presenter's cancelStartRun before the base teardown.
 */
package com.bm.sheying.view;

import android.os.Bundle;

import com.bm.sheying.R;
import com.bm.sheying.presenter.SplashPresenter;
import com.bm.sheying.view.common.GuilderActivity;
import com.bm.sheying.view.interfaces.SplashView;
import com.corelibs.base.BaseActivity;

/**
 * The launcher: SplashPresenter routes it to the guide on first open, otherwise to the main screen.
 */
public class SplashActivity extends BaseActivity<SplashView, SplashPresenter> implements SplashView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    public void toMain() {
        startActivity(MainActivity.getLaunchIntent(this));
        finish();
    }

    @Override
    public void toGuide() {
        startActivity(GuilderActivity.getLaunchIntent(this));
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.cancelStartRun();
        super.onDestroy();
    }
}

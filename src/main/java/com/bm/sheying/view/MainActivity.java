/*
 * Hosts four tab fragments in one container, switched by a RadioGroup. A tab's fragment is created
 * the first time it is chosen and is then kept. Switching hides the current fragment and shows or
 * adds the chosen one, so views and state survive tab changes. init shows tab 0 directly.
 */
package com.bm.sheying.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.bm.sheying.R;
import com.bm.sheying.presenter.MainPresenter;
import com.bm.sheying.view.information.InformationFragment;
import com.bm.sheying.view.interfaces.MainView;
import com.bm.sheying.view.main.HomeFragment;
import com.bm.sheying.view.mall.CartFragment;
import com.bm.sheying.view.me.MeFragment;
import com.corelibs.base.BaseActivity;

/**
 * The main screen: the home, news, cart and personal-centre tabs.
 */
public class MainActivity extends BaseActivity<MainView, MainPresenter> implements MainView,
        RadioGroup.OnCheckedChangeListener {

    /**
     * A tab's position here is its index into fragments and newTab, so the three must stay in the
     * same order.
     */
    private static final int[] TAB_IDS = {R.id.rb_home, R.id.rb_information, R.id.rb_cart, R.id.rb_me};

    /**
     * Lazily filled; null means that tab has not been added yet.
     */
    private Fragment[] fragments = new Fragment[TAB_IDS.length];
    private Fragment current;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        RadioGroup tabs = (RadioGroup) findViewById(R.id.rg_tab);
        tabs.setOnCheckedChangeListener(this);
        showTab(0);
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id not in TAB_IDS leaves the shown tab unchanged.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) showTab(i);
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding rather than replacing keeps the old fragment's view alive for the next switch.
        if (current != null) transaction.hide(current);
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.fl_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        current = fragments[index];
        // Allowing state loss stops a switch made after state was saved from throwing; that change
        // may then be missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new InformationFragment();
            case 2:
                return new CartFragment();
            default:
                // Index 3, and any other index, gives the personal-centre tab.
                return new MeFragment();
        }
    }

    @Override
    public void autoLoginError() {
    }
}

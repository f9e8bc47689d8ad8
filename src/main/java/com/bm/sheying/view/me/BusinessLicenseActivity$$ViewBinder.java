package com.bm.sheying.view.me;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bm.sheying.R;
import com.bm.sheying.widget.NavBar;

public class BusinessLicenseActivity$$ViewBinder<T extends BusinessLicenseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.nav, "field 'nav'");
        target.nav = (NavBar) finder.castView(view, R.id.nav, "field 'nav'");
        view = (View) finder.findRequiredView(source, R.id.ll_add, "field 'll_add'");
        target.ll_add = (LinearLayout) finder.castView(view, R.id.ll_add, "field 'll_add'");
        view = (View) finder.findRequiredView(source, R.id.ll_add_bg, "field 'll_add_bg'");
        target.ll_add_bg = (LinearLayout) finder.castView(view, R.id.ll_add_bg, "field 'll_add_bg'");
        view = (View) finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit'");
        target.btn_commit = (Button) finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
    }

    @Override
    public void unbind(T target) {
        // Clears every bound field so the views are not held after unbinding.
        target.nav = null;
        target.ll_add = null;
        target.ll_add_bg = null;
        target.btn_commit = null;
    }
}

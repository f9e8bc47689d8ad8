/*
 * Butter Knife binder for ChooseAddressActivity. bind finds the nav bar, address list and add-text
 * views by id, each one required and cast to its field's type. unbind sets those three fields back
 * to null.
 */
package com.bm.sheying.view.me;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.sheying.R;

public class ChooseAddressActivity$$ViewBinder<T extends ChooseAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
        target.nav = finder.castView(view, R.id.nav, "field 'nav'");
        view = finder.findRequiredView(source, R.id.lv_address, "field 'lv_address'");
        target.lv_address = finder.castView(view, R.id.lv_address, "field 'lv_address'");
        view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
        target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    }

    @Override
    public void unbind(T target) {
        target.nav = null;
        target.lv_address = null;
        target.tv_add = null;
    }
}

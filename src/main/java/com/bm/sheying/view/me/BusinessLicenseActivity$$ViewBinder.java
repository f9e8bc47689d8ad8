/*
 * Butter Knife view binder for BusinessLicenseActivity. bind looks up each of the four views by id
 * in the source, fails if one is missing, and casts it into the matching target field. unbind
 * clears the same fields.
 */
package com.bm.sheying.view.me;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.sheying.R;

public class BusinessLicenseActivity$$ViewBinder<T extends BusinessLicenseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
        target.nav = finder.castView(view, R.id.nav, "field 'nav'");
        view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add'");
        target.ll_add = finder.castView(view, R.id.ll_add, "field 'll_add'");
        view = finder.findRequiredView(source, R.id.ll_add_bg, "field 'll_add_bg'");
        target.ll_add_bg = finder.castView(view, R.id.ll_add_bg, "field 'll_add_bg'");
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit'");
        target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
    }

    @Override
    public void unbind(T target) {
        // The target drops its view references here, so the fields must not be used again until
        // bind runs.
        target.nav = null;
        target.ll_add = null;
        target.ll_add_bg = null;
        target.btn_commit = null;
    }
}

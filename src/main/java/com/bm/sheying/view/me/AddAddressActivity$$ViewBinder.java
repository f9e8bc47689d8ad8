/*
 * Finds each of the six required views of AddAddressActivity by resource id in the source, casts
 * it to its field's type and assigns it; unbind nulls the same six fields. bind has to complete
 * before init reads these fields, and a missing id fails with the quoted field name.
 */
package com.bm.sheying.view.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.sheying.R;
import com.bm.sheying.widget.NavBar;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
        target.nav = finder.castView(view, R.id.nav, "field 'nav'");
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'");
        target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
        target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
        view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
        target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    }

    /**
     * Resets every reference set in bind so the views are not held after unbinding; the two lists
     * of fields have to stay in step.
     */
    @Override public void unbind(T target) {
        target.nav = null;
        target.tv_save = null;
        target.tv_address = null;
        target.et_name = null;
        target.et_mobile = null;
        target.et_address = null;
    }
}

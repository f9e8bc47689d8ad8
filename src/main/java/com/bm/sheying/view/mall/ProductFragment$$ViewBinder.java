/*
 * Looks up each of the six required views by resource id in the given source, casts it to its
 * field's declared type and stores it on the ProductFragment target; unbind sets the same six
 * fields back to null. bind has to run before the fragment reads any of these fields. Because
 * findRequiredView is the required-view lookup, an id missing from the layout is an error that
 * names the quoted field.
 */
package com.bm.sheying.view.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.bm.sheying.R;
import com.bm.sheying.widget.HorizontalListView;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;

public class ProductFragment$$ViewBinder<T extends ProductFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ptr_end, "field 'ptr_end'");
        target.ptr_end = finder.castView(view, R.id.ptr_end, "field 'ptr_end'");
        view = finder.findRequiredView(source, R.id.hlv, "field 'hlv'");
        target.hlv = finder.castView(view, R.id.hlv, "field 'hlv'");
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
        target.ll_no_data = finder.castView(view, R.id.ll_no_data, "field 'll_no_data'");
        view = finder.findRequiredView(source, R.id.rg_auction, "field 'rg_auction'");
        target.rg_auction = finder.castView(view, R.id.rg_auction, "field 'rg_auction'");
        view = finder.findRequiredView(source, R.id.cb_unauction, "field 'cb_unauction'");
        target.cb_unauction = finder.castView(view, R.id.cb_unauction, "field 'cb_unauction'");
        view = finder.findRequiredView(source, R.id.cb_auctioning, "field 'cb_auctioning'");
        target.cb_auctioning = finder.castView(view, R.id.cb_auctioning, "field 'cb_auctioning'");
    }

    /**
     * Clearing the references lets the old views be released while the fragment instance lives on.
     * Each field assigned in bind is reset here, so a field added to one method must be added to
     * the other.
     */
    @Override public void unbind(T target) {
        target.ptr_end = null;
        target.hlv = null;
        target.ll_no_data = null;
        target.rg_auction = null;
        target.cb_unauction = null;
        target.cb_auctioning = null;
    }
}

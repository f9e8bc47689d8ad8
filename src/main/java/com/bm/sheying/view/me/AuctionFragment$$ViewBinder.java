/*
 * Butter Knife view binder that, on bind, finds the two required views by id in the source and
 * casts each to its target field's type; unbind nulls both fields so the fragment no longer holds
 * the views.
 */
package com.bm.sheying.view.me;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.sheying.R;

public class AuctionFragment$$ViewBinder<T extends com.bm.sheying.view.me.AuctionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr_end, "field 'ptr_end'");
    target.ptr_end = finder.castView(view, R.id.ptr_end, "field 'ptr_end'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
    target.ll_no_data = finder.castView(view, R.id.ll_no_data, "field 'll_no_data'");
  }

  @Override
  public void unbind(T target) {
    target.ptr_end = null;
    target.ll_no_data = null;
  }
}

/*
 * Looks up the two views by resource id through ButterKnife's Finder and casts them into the
 * fragment's ptr_end and ll_no_data fields; findRequiredView fails if either id is missing from
 * the inflated layout.
 */
package com.bm.sheying.view.me;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.sheying.R;

public class OrderFragment$$ViewBinder<T extends com.bm.sheying.view.me.OrderFragment> implements ButterKnife.ViewBinder<T> {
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

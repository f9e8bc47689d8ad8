/*
 * Looks up the list and empty-state views of a CollectionFragment by id, fails if either is
 * missing, and casts them into its fields; unbind sets both back to null so the fragment stops
 * holding them.
 */
package com.bm.sheying.view.me;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.sheying.R;

public class CollectionFragment$$ViewBinder<T extends com.bm.sheying.view.me.CollectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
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

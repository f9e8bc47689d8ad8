/*
 * Binds and releases the three views PopularityListActivity uses. bind finds each view by its id
 * in source, fails when one is absent, and casts it to the field's type; unbind sets the same
 * fields back to null.
 */
package com.bm.sheying.view.main;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.sheying.R;

public class PopularityListActivity$$ViewBinder<T extends PopularityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
    target.ll_no_data = finder.castView(view, R.id.ll_no_data, "field 'll_no_data'");
    view = finder.findRequiredView(source, R.id.ptr_end, "field 'ptr_end'");
    target.ptr_end = finder.castView(view, R.id.ptr_end, "field 'ptr_end'");
  }

  /**
   * After this runs, these fields hold null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.nav = null;
    target.ll_no_data = null;
    target.ptr_end = null;
  }
}

/*
 * Binds and releases the seven views SearchActivity uses. bind looks each one up by id in source,
 * fails when one is absent, and casts it to the field's declared type; unbind nulls every one of
 * them.
 */
package com.bm.sheying.view.main;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.sheying.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.iv_del, "field 'iv_del'");
    target.iv_del = finder.castView(view, R.id.iv_del, "field 'iv_del'");
    view = finder.findRequiredView(source, R.id.my_gv3, "field 'my_gv3'");
    target.my_gv3 = finder.castView(view, R.id.my_gv3, "field 'my_gv3'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_top = finder.castView(view, R.id.ll_top, "field 'll_top'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
    target.ll_no_data = finder.castView(view, R.id.ll_no_data, "field 'll_no_data'");
    view = finder.findRequiredView(source, R.id.ptr_end, "field 'ptr_end'");
    // castView does not check the AutoLoadMoreListView type argument. A different inner view
    // would only fail when getPtrView is used.
    target.ptr_end = finder.castView(view, R.id.ptr_end, "field 'ptr_end'");
  }

  /**
   * Runs when the activity's views are released. Any use of these fields before the next bind sees
   * null, including the text and scroll views the search callbacks touch.
   */
  @Override
  public void unbind(T target) {
    target.nav = null;
    target.iv_del = null;
    target.my_gv3 = null;
    target.et_search = null;
    target.ll_top = null;
    target.ll_no_data = null;
    target.ptr_end = null;
  }
}

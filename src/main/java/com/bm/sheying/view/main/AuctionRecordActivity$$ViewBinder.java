/*
 * ButterKnife binder for AuctionRecordActivity: bind looks up the nav bar, the pull-to-refresh
 * list and the empty-data layout by id and stores them in the activity's fields; unbind clears the
 * same three fields.
 */
package com.bm.sheying.view.main;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.sheying.R;

public class AuctionRecordActivity$$ViewBinder<T extends com.bm.sheying.view.main.AuctionRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field if the layout lacks this id; castView
    // then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.ptr_end, "field 'ptr_end'");
    target.ptr_end = finder.castView(view, R.id.ptr_end, "field 'ptr_end'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
    target.ll_no_data = finder.castView(view, R.id.ll_no_data, "field 'll_no_data'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be collected once the activity is unbound.
    target.nav = null;
    target.ptr_end = null;
    target.ll_no_data = null;
  }
}

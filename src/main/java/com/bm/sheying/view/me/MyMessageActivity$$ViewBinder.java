/*
 * Binds the message list screen's four annotated fields to views in its inflated layout and
 * releases them again. bind looks up each id as a required view and casts it to the field's type,
 * and unbind nulls the same four fields.
 */
package com.bm.sheying.view.me;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.sheying.R;

public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
    target.ll_no_data = finder.castView(view, R.id.ll_no_data, "field 'll_no_data'");
    view = finder.findRequiredView(source, R.id.ptr_end, "field 'ptr_end'");
    target.ptr_end = finder.castView(view, R.id.ptr_end, "field 'ptr_end'");
    view = finder.findRequiredView(source, R.id.slv_msg, "field 'slv_msg'");
    target.slv_msg = finder.castView(view, R.id.slv_msg, "field 'slv_msg'");
  }

  @Override public void unbind(T target) {
    target.nav = null;
    target.ll_no_data = null;
    target.ptr_end = null;
    target.slv_msg = null;
  }
}

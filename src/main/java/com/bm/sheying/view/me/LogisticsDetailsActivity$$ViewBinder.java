/*
 * Connects the views in LogisticsDetailsActivity's layout to its annotated fields through
 * ButterKnife's Finder, and clears those fields again on unbind.
 */
package com.bm.sheying.view.me;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.sheying.R;

public class LogisticsDetailsActivity$$ViewBinder<T extends LogisticsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each id is looked up with findRequiredView, which throws if the layout lacks it. castView
    // then casts the view to the field's type. The quoted string names the field in those error
    // messages.
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.my_lv, "field 'my_lv'");
    target.my_lv = finder.castView(view, R.id.my_lv, "field 'my_lv'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    view = finder.findRequiredView(source, R.id.tv_complany, "field 'tv_complany'");
    target.tv_complany = finder.castView(view, R.id.tv_complany, "field 'tv_complany'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.iv_hot_type, "field 'iv_hot_type'");
    target.iv_hot_type = finder.castView(view, R.id.iv_hot_type, "field 'iv_hot_type'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, so the activity no longer points at its views. A field added
    // to bind needs a matching line here.
    target.nav = null;
    target.my_lv = null;
    target.tv_code = null;
    target.tv_complany = null;
    target.tv_name = null;
    target.iv_hot_type = null;
    target.tv_no_data = null;
  }
}

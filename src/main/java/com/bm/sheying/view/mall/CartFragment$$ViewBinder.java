/*
 * Wires CartFragment's fields to its layout. bind finds each required view by resource ID, casts
 * it to the field's type and stores it. For the select-all checkbox, tv_pay and tv_add_col, it
 * also installs a click listener that forwards to target.onClick. unbind clears all nine view
 * fields.
 */
package com.bm.sheying.view.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.sheying.R;

public class CartFragment$$ViewBinder<T extends com.bm.sheying.view.mall.CartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.my_lv, "field 'my_lv'");
    target.my_lv = finder.castView(view, R.id.my_lv, "field 'my_lv'");
    view = finder.findRequiredView(source, R.id.cb_select_all, "field 'cb_select_all' and method 'onClick'");
    target.cb_select_all = finder.castView(view, R.id.cb_select_all, "field 'cb_select_all'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each listener is given the clicked view as p0, so onClick can tell the three sources apart
    // by their IDs.
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClick'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_sum, ll_no_data, ll_bottom and rl_col get no listener; CartFragment only sets their text
    // or visibility.
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tv_sum'");
    target.tv_sum = finder.castView(view, R.id.tv_sum, "field 'tv_sum'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
    target.ll_no_data = finder.castView(view, R.id.ll_no_data, "field 'll_no_data'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.rl_col, "field 'rl_col'");
    target.rl_col = finder.castView(view, R.id.rl_col, "field 'rl_col'");
    view = finder.findRequiredView(source, R.id.tv_add_col, "field 'tv_add_col' and method 'onClick'");
    target.tv_add_col = finder.castView(view, R.id.tv_add_col, "field 'tv_add_col'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.my_lv = null;
    target.cb_select_all = null;
    target.tv_pay = null;
    target.tv_sum = null;
    target.ll_no_data = null;
    target.ll_bottom = null;
    target.rl_col = null;
    target.tv_add_col = null;
  }
}

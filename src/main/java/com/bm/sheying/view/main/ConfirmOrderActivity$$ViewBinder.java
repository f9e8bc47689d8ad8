/*
 * Binds ConfirmOrderActivity's twelve views from its layout and wires four of them, tv_pay,
 * rl_area, tv_add_address and rl_choose, to target.onClick. Each lookup is required, so a layout
 * missing any id fails in bind instead of leaving a null field. Clicks go through ButterKnife's
 * debouncing listener, and the activity's onClick tells the views apart by their id. unbind only
 * clears the fields and leaves the listeners set on the views.
 */
package com.bm.sheying.view.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.sheying.R;
import com.bm.sheying.widget.MyListView;
import com.bm.sheying.widget.NavBar;

public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are fetched in a fixed order, and each is cast to its field's type; a view of the wrong
   * type fails at this point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.my_lv, "field 'my_lv'");
    target.my_lv = finder.castView(view, R.id.my_lv, "field 'my_lv'");
    // The description names both the field and the method, so a missing view reports that the
    // click handler cannot be attached either.
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClick'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    // ButterKnife's debouncing listener ignores a click that comes right after one it just
    // handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.rl_area, "field 'rl_area' and method 'onClick'");
    target.rl_area = finder.castView(view, R.id.rl_area, "field 'rl_area'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    // Bound like tv_pay; onClick opens the address picker with request code 1 for this view.
    view = finder.findRequiredView(source, R.id.tv_add_address, "field 'tv_add_address' and method 'onClick'");
    target.tv_add_address = finder.castView(view, R.id.tv_add_address, "field 'tv_add_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound like tv_pay; onClick opens the address picker with request code 0 for this view.
    view = finder.findRequiredView(source, R.id.rl_choose, "field 'rl_choose' and method 'onClick'");
    target.rl_choose = finder.castView(view, R.id.rl_choose, "field 'rl_choose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tv_sum'");
    target.tv_sum = finder.castView(view, R.id.tv_sum, "field 'tv_sum'");
  }

  /**
   * All twelve fields are nulled, so the activity keeps no views after unbind.
   */
  @Override public void unbind(T target) {
    target.nav = null;
    target.my_lv = null;
    target.tv_pay = null;
    target.tv_address = null;
    target.rl_area = null;
    target.tv_area = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_add_address = null;
    target.rl_choose = null;
    target.tv_num = null;
    target.tv_sum = null;
  }
}

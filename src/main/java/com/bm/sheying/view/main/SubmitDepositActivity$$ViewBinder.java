/*
 * Connects the views of SubmitDepositActivity's layout to the activity's fields through
 * ButterKnife. bind looks up each required view by id on the given source, casts it to the field's
 * type and assigns it. For tv_buy, tv_add_address and rl_address it also installs a click listener
 * that forwards to the activity's single onClick method. unbind clears every field that bind set,
 * but the listeners stay attached to the views.
 */
package com.bm.sheying.view.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.sheying.R;
import com.bm.sheying.widget.TransparentNavBar;

/**
 * The bound on T lets this binder serve SubmitDepositActivity or any subclass. It writes straight
 * into the activity's package-private fields.
 */
public class SubmitDepositActivity$$ViewBinder<T extends SubmitDepositActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local is reused for each lookup. findRequiredView fails with the quoted description if
    // the id is absent from the layout, so a layout without any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    // The description names both the field and the onClick method because this view is assigned
    // and also wired for clicks, so a lookup failure reports both uses.
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onClick'");
    target.tv_buy = finder.castView(view, R.id.tv_buy, "field 'tv_buy'");
    // ButterKnife's debouncing listener drops a second click that arrives before the main thread
    // re-enables clicks, so a fast double tap on tv_buy reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All three listeners call the same onClick, which tells the views apart by v.getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_startprice, "field 'tv_startprice'");
    target.tv_startprice = finder.castView(view, R.id.tv_startprice, "field 'tv_startprice'");
    view = finder.findRequiredView(source, R.id.tv_bail_money, "field 'tv_bail_money'");
    target.tv_bail_money = finder.castView(view, R.id.tv_bail_money, "field 'tv_bail_money'");
    view = finder.findRequiredView(source, R.id.tv_add_price, "field 'tv_add_price'");
    target.tv_add_price = finder.castView(view, R.id.tv_add_price, "field 'tv_add_price'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
    target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'");
    target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    // tv_add_address and rl_address both route to onClick, where they share one branch that opens
    // the address chooser.
    view = finder.findRequiredView(source, R.id.tv_add_address, "field 'tv_add_address' and method 'onClick'");
    target.tv_add_address = finder.castView(view, R.id.tv_add_address, "field 'tv_add_address'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onClick'");
    target.rl_address = finder.castView(view, R.id.rl_address, "field 'rl_address'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * After unbind, any code reading these fields gets null, so view access must stop once this
   * runs.
   */
  @Override public void unbind(T target) {
    target.nav = null;
    target.tv_buy = null;
    target.tv_price = null;
    target.tv_startprice = null;
    target.tv_bail_money = null;
    target.tv_add_price = null;
    target.tv_city = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_add_address = null;
    target.rl_address = null;
  }
}

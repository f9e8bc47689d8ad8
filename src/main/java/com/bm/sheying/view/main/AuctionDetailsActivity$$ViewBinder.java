/*
 * Connects AuctionDetailsActivity's view fields and its single click handler to the inflated
 * layout for ButterKnife. bind looks up each resource id in the source and throws if a required
 * view is absent. It casts each view to its field's type and stores it. Seven ids also get a
 * debouncing click listener that forwards to the activity's onClick, which switches on the view
 * id. unbind clears the same fields that bind set, so the activity stops holding the views; the
 * click listeners stay on the views.
 */
package com.bm.sheying.view.main;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.sheying.R;

/**
 * T is bounded to AuctionDetailsActivity, so this binder, in the same package, can write the
 * activity's package-private fields directly.
 */
public class AuctionDetailsActivity$$ViewBinder<T extends com.bm.sheying.view.main.AuctionDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in the error message when the id is not found in the
    // source; castView reuses the same text if the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    // castView infers the target type from the field being assigned, e.g. TransparentNavBar for
    // nav, so a layout using another widget class for this id fails here.
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.my_gv, "field 'my_gv'");
    target.my_gv = finder.castView(view, R.id.my_gv, "field 'my_gv'");
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    // One lookup serves both the field and the listener, so the description names both for the
    // error message.
    view = finder.findRequiredView(source, R.id.ll_ask, "field 'll_ask' and method 'onClick'");
    target.ll_ask = finder.castView(view, R.id.ll_ask, "field 'll_ask'");
    // DebouncingOnClickListener ignores clicks that follow too closely on an accepted one, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // p0 is the clicked view, and onClick tells the seven click targets apart by its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_col, "field 'll_col' and method 'onClick'");
    target.ll_col = finder.castView(view, R.id.ll_col, "field 'll_col'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onClick'");
    target.tv_buy = finder.castView(view, R.id.tv_buy, "field 'tv_buy'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_scan, "field 'rl_scan'");
    target.rl_scan = finder.castView(view, R.id.rl_scan, "field 'rl_scan'");
    // rl_area is both a field and a click target; its click opens the area picker through onClick.
    view = finder.findRequiredView(source, R.id.rl_area, "field 'rl_area' and method 'onClick'");
    target.rl_area = finder.castView(view, R.id.rl_area, "field 'rl_area'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'iv_collect'");
    target.iv_collect = finder.castView(view, R.id.iv_collect, "field 'iv_collect'");
    view = finder.findRequiredView(source, R.id.tv_sign_up, "field 'tv_sign_up'");
    target.tv_sign_up = finder.castView(view, R.id.tv_sign_up, "field 'tv_sign_up'");
    view = finder.findRequiredView(source, R.id.tv_sales, "field 'tv_sales'");
    target.tv_sales = finder.castView(view, R.id.tv_sales, "field 'tv_sales'");
    view = finder.findRequiredView(source, R.id.tv_scan, "field 'tv_scan'");
    target.tv_scan = finder.castView(view, R.id.tv_scan, "field 'tv_scan'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findRequiredView(source, R.id.tv_bail, "field 'tv_bail'");
    target.tv_bail = finder.castView(view, R.id.tv_bail, "field 'tv_bail'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    view = finder.findRequiredView(source, R.id.tv_starttime, "field 'tv_starttime'");
    target.tv_starttime = finder.castView(view, R.id.tv_starttime, "field 'tv_starttime'");
    view = finder.findRequiredView(source, R.id.tv_endtime, "field 'tv_endtime'");
    target.tv_endtime = finder.castView(view, R.id.tv_endtime, "field 'tv_endtime'");
    view = finder.findRequiredView(source, R.id.tv_ing, "field 'tv_ing'");
    target.tv_ing = finder.castView(view, R.id.tv_ing, "field 'tv_ing'");
    view = finder.findRequiredView(source, R.id.tv_name1, "field 'tv_name1'");
    target.tv_name1 = finder.castView(view, R.id.tv_name1, "field 'tv_name1'");
    view = finder.findRequiredView(source, R.id.tv_time1, "field 'tv_time1'");
    target.tv_time1 = finder.castView(view, R.id.tv_time1, "field 'tv_time1'");
    view = finder.findRequiredView(source, R.id.tv_price1, "field 'tv_price1'");
    target.tv_price1 = finder.castView(view, R.id.tv_price1, "field 'tv_price1'");
    view = finder.findRequiredView(source, R.id.tv_name2, "field 'tv_name2'");
    target.tv_name2 = finder.castView(view, R.id.tv_name2, "field 'tv_name2'");
    view = finder.findRequiredView(source, R.id.tv_time2, "field 'tv_time2'");
    target.tv_time2 = finder.castView(view, R.id.tv_time2, "field 'tv_time2'");
    view = finder.findRequiredView(source, R.id.tv_price2, "field 'tv_price2'");
    target.tv_price2 = finder.castView(view, R.id.tv_price2, "field 'tv_price2'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.rl1, "field 'rl1'");
    target.rl1 = finder.castView(view, R.id.rl1, "field 'rl1'");
    view = finder.findRequiredView(source, R.id.rl2, "field 'rl2'");
    target.rl2 = finder.castView(view, R.id.rl2, "field 'rl2'");
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    // No cast is needed here because the field's declared type is View itself.
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.iv_top, "field 'iv_top'");
    target.iv_top = finder.castView(view, R.id.iv_top, "field 'iv_top'");
    view = finder.findRequiredView(source, R.id.rl_current_price, "field 'rl_current_price'");
    target.rl_current_price = finder.castView(view, R.id.rl_current_price, "field 'rl_current_price'");
    view = finder.findRequiredView(source, R.id.tv_clock, "field 'tv_clock'");
    target.tv_clock = finder.castView(view, R.id.tv_clock, "field 'tv_clock'");
    view = finder.findRequiredView(source, R.id.tv_current_price, "field 'tv_current_price'");
    target.tv_current_price = finder.castView(view, R.id.tv_current_price, "field 'tv_current_price'");
    // These three ids only take clicks and have no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_auction_more, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_note, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_flow, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.scrollView = null;
    target.my_gv = null;
    target.web = null;
    target.progress = null;
    target.ll_ask = null;
    target.ll_col = null;
    target.tv_buy = null;
    target.rl_scan = null;
    target.rl_area = null;
    target.iv_collect = null;
    target.tv_sign_up = null;
    target.tv_sales = null;
    target.tv_scan = null;
    target.tv_content = null;
    target.tv_price = null;
    target.tv_start = null;
    target.tv_bail = null;
    target.tv_add = null;
    target.tv_city = null;
    target.tv_area = null;
    target.tv_starttime = null;
    target.tv_endtime = null;
    target.tv_ing = null;
    target.tv_name1 = null;
    target.tv_time1 = null;
    target.tv_price1 = null;
    target.tv_name2 = null;
    target.tv_time2 = null;
    target.tv_price2 = null;
    target.tv_num = null;
    target.rl1 = null;
    target.rl2 = null;
    target.view1 = null;
    target.iv_top = null;
    target.rl_current_price = null;
    target.tv_clock = null;
    target.tv_current_price = null;
  }
}

/*
 * Binds the product-details screen's views into the activity's fields and sends clicks on eight of
 * them to the activity's single onClick handler. bind looks up each id in the source through the
 * Finder, casts the view into the matching field and, for clickable views, attaches a debouncing
 * listener right away. unbind nulls the same 24 fields. bind must therefore run before the
 * activity touches any bound field.
 */
package com.bm.sheying.view.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.sheying.R;

public class ProductDetailsActivity$$ViewBinder<T extends com.bm.sheying.view.main.ProductDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener must come right after the
    // lookup of its own id, before view is reassigned to the next one.
    View view;
    // A required lookup fails the whole bind with an error quoting the description string when the
    // id is absent from the layout, rather than leaving the field null. The strings that mention
    // 'onClick' also name the method the view feeds.
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.my_gv, "field 'my_gv'");
    target.my_gv = finder.castView(view, R.id.my_gv, "field 'my_gv'");
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.ll_col, "field 'll_col' and method 'onClick'");
    target.ll_col = finder.castView(view, R.id.ll_col, "field 'll_col'");
    // The debouncing listener drops further clicks that arrive before the main thread re-enables
    // it. A double tap on a collect or buy button therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each clickable view calls the same target method, which tells the buttons apart by view
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ask, "field 'll_ask' and method 'onClick'");
    target.ll_ask = finder.castView(view, R.id.ll_ask, "field 'll_ask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cart, "field 'll_cart' and method 'onClick'");
    target.ll_cart = finder.castView(view, R.id.ll_cart, "field 'll_cart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onClick'");
    target.tv_buy = finder.castView(view, R.id.tv_buy, "field 'tv_buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_scan gets no listener. The activity only toggles its visibility.
    view = finder.findRequiredView(source, R.id.rl_scan, "field 'rl_scan'");
    target.rl_scan = finder.castView(view, R.id.rl_scan, "field 'rl_scan'");
    view = finder.findRequiredView(source, R.id.rl_flow, "field 'rl_flow' and method 'onClick'");
    target.rl_flow = finder.castView(view, R.id.rl_flow, "field 'rl_flow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_note, "field 'rl_note' and method 'onClick'");
    target.rl_note = finder.castView(view, R.id.rl_note, "field 'rl_note'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_area, "field 'rl_area' and method 'onClick'");
    target.rl_area = finder.castView(view, R.id.rl_area, "field 'rl_area'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'iv_collect'");
    target.iv_collect = finder.castView(view, R.id.iv_collect, "field 'iv_collect'");
    view = finder.findRequiredView(source, R.id.tv_col, "field 'tv_col'");
    target.tv_col = finder.castView(view, R.id.tv_col, "field 'tv_col'");
    view = finder.findRequiredView(source, R.id.tv_sales, "field 'tv_sales'");
    target.tv_sales = finder.castView(view, R.id.tv_sales, "field 'tv_sales'");
    view = finder.findRequiredView(source, R.id.tv_scan, "field 'tv_scan'");
    target.tv_scan = finder.castView(view, R.id.tv_scan, "field 'tv_scan'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.iv_top, "field 'iv_top'");
    target.iv_top = finder.castView(view, R.id.iv_top, "field 'iv_top'");
    view = finder.findRequiredView(source, R.id.tv_apparelPrice, "field 'tv_apparelPrice'");
    target.tv_apparelPrice = finder.castView(view, R.id.tv_apparelPrice, "field 'tv_apparelPrice'");
    view = finder.findRequiredView(source, R.id.rl_apparel, "field 'rl_apparel'");
    target.rl_apparel = finder.castView(view, R.id.rl_apparel, "field 'rl_apparel'");
    // Android toggles a CheckBox's checked state before its click listener runs, so onClick sees
    // the new state when it reads cb_check.isChecked().
    view = finder.findRequiredView(source, R.id.cb_check, "field 'cb_check' and method 'onClick'");
    target.cb_check = finder.castView(view, R.id.cb_check, "field 'cb_check'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields drops the activity's references to the views. Listeners already set on the
   * views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.nav = null;
    target.scrollView = null;
    target.my_gv = null;
    target.web = null;
    target.progress = null;
    target.ll_col = null;
    target.ll_ask = null;
    target.ll_cart = null;
    target.tv_buy = null;
    target.rl_scan = null;
    target.rl_flow = null;
    target.rl_note = null;
    target.rl_area = null;
    target.iv_collect = null;
    target.tv_col = null;
    target.tv_sales = null;
    target.tv_scan = null;
    target.tv_content = null;
    target.tv_price = null;
    target.tv_city = null;
    target.iv_top = null;
    target.tv_apparelPrice = null;
    target.rl_apparel = null;
    target.cb_check = null;
  }
}

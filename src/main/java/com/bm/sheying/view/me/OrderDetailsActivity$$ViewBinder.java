/*
 * Wires the views of the order-details screen into the fields of an OrderDetailsActivity and
 * routes clicks on three of them to its onClick method. bind looks up each view in the source by
 * resource id, casts it to the field's type and stores it; unbind later nulls the same fields. The
 * activity's switch on view id relies on the listeners set up here, so bind must run before any of
 * those views can be clicked.
 */
package com.bm.sheying.view.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.sheying.R;
import com.bm.sheying.widget.CustomImageView;
import com.bm.sheying.widget.NavBar;

/**
 * Generic over T so that a subclass of the activity can use this binder too; it touches only the
 * package-visible fields and onClick of the target.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap cannot open two confirmation dialogs; the clicked view is passed on so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tv_order_state'");
    target.tv_order_state = finder.castView(view, R.id.tv_order_state, "field 'tv_order_state'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'");
    target.tv_shop_name = finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_pro_name, "field 'tv_pro_name'");
    target.tv_pro_name = finder.castView(view, R.id.tv_pro_name, "field 'tv_pro_name'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.tv_complany, "field 'tv_complany'");
    target.tv_complany = finder.castView(view, R.id.tv_complany, "field 'tv_complany'");
    view = finder.findRequiredView(source, R.id.tv_logistics_num, "field 'tv_logistics_num'");
    target.tv_logistics_num = finder.castView(view, R.id.tv_logistics_num, "field 'tv_logistics_num'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tv_order_num'");
    target.tv_order_num = finder.castView(view, R.id.tv_order_num, "field 'tv_order_num'");
    view = finder.findRequiredView(source, R.id.tv_createtime, "field 'tv_createtime'");
    target.tv_createtime = finder.castView(view, R.id.tv_createtime, "field 'tv_createtime'");
    view = finder.findRequiredView(source, R.id.tv_sendtime, "field 'tv_sendtime'");
    target.tv_sendtime = finder.castView(view, R.id.tv_sendtime, "field 'tv_sendtime'");
    view = finder.findRequiredView(source, R.id.ll_delivery, "field 'll_delivery'");
    target.ll_delivery = finder.castView(view, R.id.ll_delivery, "field 'll_delivery'");
    // The whole product row is clickable as well and shares the same onClick handler as the two
    // action buttons.
    view = finder.findRequiredView(source, R.id.ll_pro_details, "field 'll_pro_details' and method 'onClick'");
    target.ll_pro_details = finder.castView(view, R.id.ll_pro_details, "field 'll_pro_details'");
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
    target.tv1 = null;
    target.tv2 = null;
    target.tv_order_state = null;
    target.tv_name = null;
    target.tv_shop_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_pro_name = null;
    target.tv_price = null;
    target.iv_head = null;
    target.tv_num = null;
    target.tv_complany = null;
    target.tv_logistics_num = null;
    target.tv_order_num = null;
    target.tv_createtime = null;
    target.tv_sendtime = null;
    target.ll_delivery = null;
    target.ll_pro_details = null;
  }
}

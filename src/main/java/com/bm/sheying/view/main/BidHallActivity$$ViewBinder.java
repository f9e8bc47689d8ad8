/*
 * Puts the bid hall screen's views into the fields of a BidHallActivity and routes taps on four of
 * them to its onClick. bind looks up each view in the source by resource id, casts it to the
 * field's declared type and stores it on the target. Right after storing the minus, plus,
 * more-records and pay views, it attaches a listener that forwards the tap to target.onClick.
 * unbind later sets the same fields back to null, so bind has to run before the activity reads any
 * bound field.
 */
package com.bm.sheying.view.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.sheying.R;
import com.bm.sheying.widget.CustomImageView;
import com.bm.sheying.widget.NavBar;

/**
 * T is bounded by BidHallActivity so this binder can write the activity's package-private view
 * fields directly.
 */
public class BidHallActivity$$ViewBinder<T extends BidHallActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, and each cast uses the id of the same
   * lookup. findRequiredView fails with the quoted description if the id is absent from the
   * layout, so a missing view stops binding at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    // The description names both the field and onClick because this view supplies the field and
    // also receives the click listener.
    view = finder.findRequiredView(source, R.id.iv_minus, "field 'iv_minus' and method 'onClick'");
    target.iv_minus = finder.castView(view, R.id.iv_minus, "field 'iv_minus'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap does not send two presenter requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All four tappable views share one handler, and the activity tells them apart by the
        // view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_plus, "field 'iv_plus' and method 'onClick'");
    target.iv_plus = finder.castView(view, R.id.iv_plus, "field 'iv_plus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_more, "field 'rl_more' and method 'onClick'");
    target.rl_more = finder.castView(view, R.id.rl_more, "field 'rl_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClick'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are display-only, so they are looked up and cast but get no listener.
    view = finder.findRequiredView(source, R.id.tv_current_price, "field 'tv_current_price'");
    target.tv_current_price = finder.castView(view, R.id.tv_current_price, "field 'tv_current_price'");
    view = finder.findRequiredView(source, R.id.tv_bid_price, "field 'tv_bid_price'");
    target.tv_bid_price = finder.castView(view, R.id.tv_bid_price, "field 'tv_bid_price'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_pro_name, "field 'tv_pro_name'");
    target.tv_pro_name = finder.castView(view, R.id.tv_pro_name, "field 'tv_pro_name'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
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
    // view1 is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.tv_ing, "field 'tv_ing'");
    target.tv_ing = finder.castView(view, R.id.tv_ing, "field 'tv_ing'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
  }

  /**
   * Every field assigned in bind is nulled here, which stops the activity from holding views after
   * unbinding; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.nav = null;
    target.iv_minus = null;
    target.iv_plus = null;
    target.rl_more = null;
    target.tv_pay = null;
    target.tv_current_price = null;
    target.tv_bid_price = null;
    target.iv_head = null;
    target.tv_pro_name = null;
    target.tv_price = null;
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
    target.tv_ing = null;
    target.tv_city = null;
  }
}

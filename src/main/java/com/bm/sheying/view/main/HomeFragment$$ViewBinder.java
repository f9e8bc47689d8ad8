/*
 * Connects a HomeFragment's layout to its fields and sends clicks on nine views to its one onClick
 * handler. bind looks up each required view by id in source, casts it to the field's type and
 * stores it on the target. Views that take clicks get a DebouncingOnClickListener that passes the
 * clicked view on, so onClick has to tell them apart by id. unbind clears the seven fields again
 * but does not touch the listeners on the views.
 */
package com.bm.sheying.view.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.sheying.R;
import com.bm.sheying.widget.ImageCycleView;
import com.bm.sheying.widget.MyGridView;
import com.bm.sheying.widget.NavBar;

/**
 * T is bounded by HomeFragment so the binder can write that class's package-private view fields
 * directly.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the description string is what
    // the failure message uses to name the field or method that needed the view.
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    // tv_location is both a field and a click target, so this one view is stored on the target and
    // also given a listener.
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'onClick'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    // The debouncing listener drops repeat taps that come before its reset, so a quick double tap
    // reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mAdView, "field 'mAdView'");
    target.mAdView = finder.castView(view, R.id.mAdView, "field 'mAdView'");
    view = finder.findRequiredView(source, R.id.my_gv1, "field 'my_gv1'");
    target.my_gv1 = finder.castView(view, R.id.my_gv1, "field 'my_gv1'");
    view = finder.findRequiredView(source, R.id.my_gv2, "field 'my_gv2'");
    target.my_gv2 = finder.castView(view, R.id.my_gv2, "field 'my_gv2'");
    view = finder.findRequiredView(source, R.id.my_gv3, "field 'my_gv3'");
    target.my_gv3 = finder.castView(view, R.id.my_gv3, "field 'my_gv3'");
    view = finder.findRequiredView(source, R.id.my_gv4, "field 'my_gv4'");
    target.my_gv4 = finder.castView(view, R.id.my_gv4, "field 'my_gv4'");
    // From here on the views are click targets only and no field keeps them, so unbind has nothing
    // of theirs to clear.
    view = finder.findRequiredView(source, R.id.rl_hot, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_recommend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_new, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_auction, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mall, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_category, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_recommend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_like, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's view references; HomeFragment's null checks on mAdView
    // in onPause, onResume and onDestroy stop those calls from reaching a cleared view.
    target.nav = null;
    target.tv_location = null;
    target.mAdView = null;
    target.my_gv1 = null;
    target.my_gv2 = null;
    target.my_gv3 = null;
    target.my_gv4 = null;
  }
}

/*
 * Butter Knife view binder for AuctionListActivity: bind looks up the navigation bar, the three
 * tab labels, the ViewPager and the underline image by id, each as a required view, and casts each
 * to its field's type; unbind sets all six fields back to null.
 */
package com.bm.sheying.view.me;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.sheying.R;

public class AuctionListActivity$$ViewBinder<T extends com.bm.sheying.view.me.AuctionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is missing from the layout, findRequiredView throws, and the description string
    // names the field that could not be bound.
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    view = finder.findRequiredView(source, R.id.tv_paying, "field 'tv_paying'");
    target.tv_paying = finder.castView(view, R.id.tv_paying, "field 'tv_paying'");
    view = finder.findRequiredView(source, R.id.tv_get, "field 'tv_get'");
    target.tv_get = finder.castView(view, R.id.tv_get, "field 'tv_get'");
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.iv_line, "field 'iv_line'");
    target.iv_line = finder.castView(view, R.id.iv_line, "field 'iv_line'");
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.tv_all = null;
    target.tv_paying = null;
    target.tv_get = null;
    target.mViewPager = null;
    target.iv_line = null;
  }
}

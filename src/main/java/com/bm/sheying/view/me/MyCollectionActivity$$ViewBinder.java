/*
 * Connects MyCollectionActivity's layout to its five view fields, the two tab labels, the pager
 * and the underline image, and clears those fields on unbind.
 */
package com.bm.sheying.view.me;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.sheying.R;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if an id is missing from the layout, and castView throws if the view
    // has the wrong type. The quoted text names the field in those errors.
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    view = finder.findRequiredView(source, R.id.tv_underway, "field 'tv_underway'");
    target.tv_underway = finder.castView(view, R.id.tv_underway, "field 'tv_underway'");
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.iv_line, "field 'iv_line'");
    target.iv_line = finder.castView(view, R.id.iv_line, "field 'iv_line'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field by field, so fields added there need a line here too.
    target.nav = null;
    target.tv_all = null;
    target.tv_underway = null;
    target.mViewPager = null;
    target.iv_line = null;
  }
}

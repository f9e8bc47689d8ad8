/*
 * Copies the eight views that MallActivity binds out of its inflated layout into the activity's
 * fields, and clears those same fields again on unbind. bind looks up each view by resource id
 * through the Finder, which uses the quoted field description when it reports a required view that
 * is absent. It then casts the view to the field's declared type. unbind nulls every field, so
 * nothing may touch these views after it runs.
 */
package com.bm.sheying.view.mall;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.sheying.R;
import com.bm.sheying.widget.NavBar;

public class MallActivity$$ViewBinder<T extends MallActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup-then-cast pair reuses the one local view variable. Each pair targets a distinct
   * id, so their order does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tv_category'");
    target.tv_category = finder.castView(view, R.id.tv_category, "field 'tv_category'");
    view = finder.findRequiredView(source, R.id.tv_style, "field 'tv_style'");
    target.tv_style = finder.castView(view, R.id.tv_style, "field 'tv_style'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tv_sort'");
    target.tv_sort = finder.castView(view, R.id.tv_sort, "field 'tv_sort'");
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.iv_line, "field 'iv_line'");
    target.iv_line = finder.castView(view, R.id.iv_line, "field 'iv_line'");
  }

  @Override public void unbind(T target) {
    target.nav = null;
    target.tv_all = null;
    target.tv_category = null;
    target.tv_style = null;
    target.tv_area = null;
    target.tv_sort = null;
    target.mViewPager = null;
    target.iv_line = null;
  }
}

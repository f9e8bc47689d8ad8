/*
 * Binds SelectCityActivity's six view fields (the nav bar, the city RecyclerView, the search box,
 * the search-result ListView, the index bar and its hint text) from the given source. Each lookup
 * is required, so a layout missing any of these ids makes binding fail, and castView casts each
 * view to its field's type. initView and its search watcher use all six, so binding must finish
 * first. unbind nulls them all again.
 */
package com.bm.sheying.widget.selectcity;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.sheying.R;

public class SelectCityActivity$$ViewBinder<T extends SelectCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.lv_city, "field 'lv_city'");
    target.lv_city = finder.castView(view, R.id.lv_city, "field 'lv_city'");
    view = finder.findRequiredView(source, R.id.indexBar, "field 'mIndexBar'");
    target.mIndexBar = finder.castView(view, R.id.indexBar, "field 'mIndexBar'");
    view = finder.findRequiredView(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'");
    target.mTvSideBarHint = finder.castView(view, R.id.tvSideBarHint, "field 'mTvSideBarHint'");
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.mRv = null;
    target.et_search = null;
    target.lv_city = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
  }
}

/*
 * Connects AreaActivity to its layout: bind looks up the navigation bar and the list view by
 * resource ID, casts each to its field's type and stores it, and unbind sets both fields back to
 * null.
 */
package com.bm.sheying.view.mall;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bm.sheying.R;
import com.bm.sheying.widget.NavBar;

public class AreaActivity$$ViewBinder<T extends com.bm.sheying.view.mall.AreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.lv_style, "field 'lv_style'");
    target.lv_style = finder.castView(view, R.id.lv_style, "field 'lv_style'");
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.lv_style = null;
  }
}

/*
 * Binds the detail screen's six annotated fields (nav bar, web view, progress bar and three text
 * views) to views in its layout. bind looks up and casts each required id, and unbind nulls the
 * same fields.
 */
package com.bm.sheying.view.me;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.sheying.R;

public class MyMessageDetailsActivity$$ViewBinder<T extends MyMessageDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the layout lacks that id, so the
    // layout must contain all six.
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_come, "field 'tv_come'");
    target.tv_come = finder.castView(view, R.id.tv_come, "field 'tv_come'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
  }

  /**
   * Nulls every field that bind set, so the activity keeps no references to the views.
   */
  @Override public void unbind(T target) {
    target.nav = null;
    target.web = null;
    target.progress = null;
    target.tv_name = null;
    target.tv_come = null;
    target.tv_date = null;
  }
}

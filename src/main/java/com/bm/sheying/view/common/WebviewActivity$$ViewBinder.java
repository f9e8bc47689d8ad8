/*
 * Finds the progress bar, WebView and nav bar in the source by resource id, casts each to its
 * field's type and assigns it to WebviewActivity; unbind clears the same three fields.
 */
package com.bm.sheying.view.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.bm.sheying.R;
import com.bm.sheying.widget.NavBar;

public class WebviewActivity$$ViewBinder<T extends com.bm.sheying.view.common.WebviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, so all three views must exist in the layout;
    // the quoted field name goes into that error.
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views after unbinding.
    target.progress = null;
    target.web = null;
    target.nav = null;
  }
}

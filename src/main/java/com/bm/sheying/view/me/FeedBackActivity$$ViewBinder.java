/*
 * Binds four views of FeedBackActivity by id: the nav bar, submit button, feedback text field and
 * root layout. Each required lookup fails if the view is missing, and each view is cast into its
 * field. unbind sets all four back to null so the activity stops holding them after teardown.
 */
package com.bm.sheying.view.me;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.sheying.R;

public class FeedBackActivity$$ViewBinder<T extends com.bm.sheying.view.me.FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'et_feedback'");
    target.et_feedback = finder.castView(view, R.id.et_feedback, "field 'et_feedback'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.btn_commit = null;
    target.et_feedback = null;
    target.ll_main = null;
  }
}

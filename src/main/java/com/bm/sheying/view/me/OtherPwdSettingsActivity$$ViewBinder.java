/*
 * Fills the four view fields of the password settings screen from the layout by id, casting each
 * to its field's type, and clears them again on unbind. All four are required, so a missing id
 * fails the bind.
 */
package com.bm.sheying.view.me;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.sheying.R;

public class OtherPwdSettingsActivity$$ViewBinder<T extends com.bm.sheying.view.me.OtherPwdSettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.iv_yan, "field 'iv_yan'");
    target.iv_yan = finder.castView(view, R.id.iv_yan, "field 'iv_yan'");
  }

  /**
   * Drops the view references so the activity no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.nav = null;
    target.btn_confirm = null;
    target.et_pwd = null;
    target.iv_yan = null;
  }
}

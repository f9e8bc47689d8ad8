/*
 * Wires PwdSettingsActivity to its layout. bind finds each required view in source, casts it into
 * the matching field of the target, and attaches debounced click listeners that all forward to the
 * target's single onClick. unbind clears the same fields, so the target must not use them after
 * that call.
 */
package com.bm.sheying.view.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.sheying.R;

public class PwdSettingsActivity$$ViewBinder<T extends com.bm.sheying.view.common.PwdSettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, so a layout lacking any of these
    // ids fails here instead of leaving a null field. The quoted text only appears in that error
    // message.
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.et_repwd, "field 'et_repwd'");
    target.et_repwd = finder.castView(view, R.id.et_repwd, "field 'et_repwd'");
    view = finder.findRequiredView(source, R.id.iv_yan, "field 'ivYan' and method 'onClick'");
    target.ivYan = finder.castView(view, R.id.iv_yan, "field 'ivYan'");
    // The debouncing listener drops a click that arrives before the previously dispatched click
    // has been handled, so a quick double tap on the eye icon toggles once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_yan0, "field 'ivYan0' and method 'onClick'");
    target.ivYan0 = finder.castView(view, R.id.iv_yan0, "field 'ivYan0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pwd1, "field 'tv_pwd1'");
    target.tv_pwd1 = finder.castView(view, R.id.tv_pwd1, "field 'tv_pwd1'");
    view = finder.findRequiredView(source, R.id.tv_pwd2, "field 'tv_pwd2'");
    target.tv_pwd2 = finder.castView(view, R.id.tv_pwd2, "field 'tv_pwd2'");
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd' and method 'onClick'");
    target.tv_forget_pwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tv_forget_pwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button gets only a listener and no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.nav = null;
    target.et_pwd = null;
    target.et_repwd = null;
    target.ivYan = null;
    target.ivYan0 = null;
    target.tv_pwd1 = null;
    target.tv_pwd2 = null;
    target.tv_forget_pwd = null;
  }
}

/*
 * Connects a ChangeMobileActivity to its layout views. bind finds each required id in source,
 * stores six views on the target and sends clicks on tv_code and btn_next to target.onClick.
 * unbind nulls all six fields so the activity stops holding the views.
 */
package com.bm.sheying.view.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.sheying.R;

public class ChangeMobileActivity$$ViewBinder<T extends ChangeMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onClick'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    // DebouncingOnClickListener drops a click that follows another one before the main thread
    // re-enables clicks. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // et_old_phone gets no listener; the activity only fills it with text.
    view = finder.findRequiredView(source, R.id.et_old_phone, "field 'et_old_phone'");
    target.et_old_phone = finder.castView(view, R.id.et_old_phone, "field 'et_old_phone'");
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.etPhone = null;
    target.etCode = null;
    target.tv_code = null;
    target.btn_next = null;
    target.et_old_phone = null;
  }
}

/*
 * Binds the four views of SellerAgreementActivity by ID into its fields and clears them on unbind.
 * Each lookup fails with the given field description if the layout lacks that view, so bind must
 * finish before the activity uses progress, web, nav or btn_next.
 */
package com.bm.sheying.view.me;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.sheying.R;

public class SellerAgreementActivity$$ViewBinder<T extends SellerAgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next'");
    target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same set of four.
    target.progress = null;
    target.web = null;
    target.nav = null;
    target.btn_next = null;
  }
}

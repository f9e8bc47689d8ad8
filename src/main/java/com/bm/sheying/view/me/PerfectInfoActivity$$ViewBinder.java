/*
 * Copies each view with the listed ID from the inflated layout into the matching field of a
 * PerfectInfoActivity, and clears those same fields on unbind. ButterKnife's finder does the
 * lookup and the cast. The description string passed with each call names the field in the error
 * raised when a view is absent. bind must run before the activity touches any of these fields, and
 * after unbind each one is null again.
 */
package com.bm.sheying.view.me;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.sheying.R;

public class PerfectInfoActivity$$ViewBinder<T extends PerfectInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view only until it is cast and stored in its field.
    View view;
    // findRequiredView fails instead of returning null, so a layout without nav stops binding at
    // this line.
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.rl_license, "field 'rl_license'");
    target.rl_license = finder.castView(view, R.id.rl_license, "field 'rl_license'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    view = finder.findRequiredView(source, R.id.et_brand, "field 'et_brand'");
    target.et_brand = finder.castView(view, R.id.et_brand, "field 'et_brand'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.et_man, "field 'et_man'");
    target.et_man = finder.castView(view, R.id.et_man, "field 'et_man'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.et_ID, "field 'et_ID'");
    target.et_ID = finder.castView(view, R.id.et_ID, "field 'et_ID'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.et_pro, "field 'et_pro'");
    target.et_pro = finder.castView(view, R.id.et_pro, "field 'et_pro'");
  }

  @Override
  public void unbind(T target) {
    // Sets all eleven fields from bind back to null, so the activity stops referencing the views.
    target.nav = null;
    target.rl_license = null;
    target.tv_save = null;
    target.et_brand = null;
    target.et_name = null;
    target.tv_address = null;
    target.et_man = null;
    target.et_mobile = null;
    target.et_ID = null;
    target.et_address = null;
    target.et_pro = null;
  }
}

/*
 * Binds CategoryActivity's navigation bar and three grid views to the views inflated from its
 * layout, and clears those four references again on unbind.
 */
package com.bm.sheying.view.main;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.sheying.R;
import com.bm.sheying.widget.MyGridView;
import com.bm.sheying.widget.NavBar;

public class CategoryActivity$$ViewBinder<T extends CategoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source, and findRequiredView fails with the quoted field name when the
   * layout lacks it, so a field is never left null after bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.my_gv1, "field 'my_gv1'");
    target.my_gv1 = finder.castView(view, R.id.my_gv1, "field 'my_gv1'");
    view = finder.findRequiredView(source, R.id.my_gv2, "field 'my_gv2'");
    target.my_gv2 = finder.castView(view, R.id.my_gv2, "field 'my_gv2'");
    view = finder.findRequiredView(source, R.id.my_gv3, "field 'my_gv3'");
    target.my_gv3 = finder.castView(view, R.id.my_gv3, "field 'my_gv3'");
  }

  /**
   * Clearing the fields drops the activity's hold on the views once they are gone.
   */
  @Override public void unbind(T target) {
    target.nav = null;
    target.my_gv1 = null;
    target.my_gv2 = null;
    target.my_gv3 = null;
  }
}

/*
 * Looks up the nav bar and the pull-to-refresh list layout by id in the source view and assigns
 * them to InformationFragment's fields; unbind sets both back to null.
 */
package com.bm.sheying.view.information;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.sheying.R;
import com.bm.sheying.widget.NavBar;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;

public class InformationFragment$$ViewBinder<T extends com.bm.sheying.view.information.InformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    // findRequiredView fails when this id is missing, naming the field in its error.
    view = finder.findRequiredView(source, R.id.ptr_end, "field 'ptr_end'");
    target.ptr_end = finder.castView(view, R.id.ptr_end, "field 'ptr_end'");
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.ptr_end = null;
  }
}

package com.bm.sheying.view.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.bm.sheying.R;
import com.bm.sheying.widget.MyGridView;
import com.bm.sheying.widget.NavBar;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = (NavBar) finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.iv_del, "field 'iv_del'");
    target.iv_del = (ImageView) finder.castView(view, R.id.iv_del, "field 'iv_del'");
    view = finder.findRequiredView(source, R.id.my_gv3, "field 'my_gv3'");
    target.my_gv3 = (MyGridView) finder.castView(view, R.id.my_gv3, "field 'my_gv3'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = (EditText) finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_top = (ScrollView) finder.castView(view, R.id.ll_top, "field 'll_top'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
    target.ll_no_data = (LinearLayout) finder.castView(view, R.id.ll_no_data, "field 'll_no_data'");
    view = finder.findRequiredView(source, R.id.ptr_end, "field 'ptr_end'");
    // The raw cast does not check the AutoLoadMoreListView type argument. A different inner view
    // would only fail when getPtrView is used.
    target.ptr_end = (PtrAutoLoadMoreLayout) finder.castView(view, R.id.ptr_end, "field 'ptr_end'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound view so the activity keeps no view references after unbind.
    target.nav = null;
    target.iv_del = null;
    target.my_gv3 = null;
    target.et_search = null;
    target.ll_top = null;
    target.ll_no_data = null;
    target.ptr_end = null;
  }
}

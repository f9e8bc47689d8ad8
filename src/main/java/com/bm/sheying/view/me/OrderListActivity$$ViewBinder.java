/*
 * Copies each required view of the order list layout into the activity field of the same name,
 * casting it to that field's type. unbind sets the same eight fields back to null. Every lookup is
 * required, so a layout that lacks any of these ids fails the bind, and the quoted field text
 * names the field in that failure.
 */
package com.bm.sheying.view.me;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.sheying.R;

public class OrderListActivity$$ViewBinder<T extends com.bm.sheying.view.me.OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    view = finder.findRequiredView(source, R.id.tv_paying, "field 'tv_paying'");
    target.tv_paying = finder.castView(view, R.id.tv_paying, "field 'tv_paying'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tv_send'");
    target.tv_send = finder.castView(view, R.id.tv_send, "field 'tv_send'");
    view = finder.findRequiredView(source, R.id.tv_get, "field 'tv_get'");
    target.tv_get = finder.castView(view, R.id.tv_get, "field 'tv_get'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish'");
    target.tv_finish = finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.iv_line, "field 'iv_line'");
    target.iv_line = finder.castView(view, R.id.iv_line, "field 'iv_line'");
  }

  /**
   * Clears the references set by bind so the activity stops holding the views; it must name the
   * same fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.nav = null;
    target.tv_all = null;
    target.tv_paying = null;
    target.tv_send = null;
    target.tv_get = null;
    target.tv_finish = null;
    target.mViewPager = null;
    target.iv_line = null;
  }
}

/*
 * Binds the seven view fields of TransparentNavBar from an inflated view tree and clears them
 * again. bind looks each id up through the finder as a required view, so an id absent from the
 * layout makes binding fail instead of leaving a field null; the quoted field name only labels
 * that failure. castView then casts the found view to the field's declared type. unbind sets every
 * field back to null, after which most of the bar's methods would throw when called.
 */
package com.bm.sheying.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.sheying.R;

public class TransparentNavBar$$ViewBinder<T extends TransparentNavBar> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_nav_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_nav_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.iv_left_of_right, "field 'iv_left_of_right'");
    target.iv_left_of_right = finder.castView(view, R.id.iv_left_of_right, "field 'iv_left_of_right'");
    view = finder.findRequiredView(source, R.id.iv_center, "field 'iv_center'");
    target.iv_center = finder.castView(view, R.id.iv_center, "field 'iv_center'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
  }

  @Override
  public void unbind(T target) {
    target.ivBg = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivLeft = null;
    target.iv_left_of_right = null;
    target.iv_center = null;
    target.tvRight = null;
  }
}

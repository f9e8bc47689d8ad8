/*
 * Binds GuilderActivity's pager and dot container from the layout by id, failing if either is
 * missing, and unbind clears both fields.
 */
package com.bm.sheying.view.common;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bm.sheying.R;

public class GuilderActivity$$ViewBinder<T extends GuilderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the failure message.
    view = finder.findRequiredView(source, R.id.vp_guilder, "field 'vpGuilder'");
    target.vpGuilder = finder.castView(view, R.id.vp_guilder, "field 'vpGuilder'");
    view = finder.findRequiredView(source, R.id.ll_dots, "field 'llDots'");
    target.llDots = finder.castView(view, R.id.ll_dots, "field 'llDots'");
  }

  @Override
  public void unbind(T target) {
    target.vpGuilder = null;
    target.llDots = null;
  }
}

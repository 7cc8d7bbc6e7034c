/*
 * Binds the activity's TabLayout and ViewPager through the tab_layout and view_pager ids, checking
 * each type. No clicks are wired, and unbind nulls both fields before clearing target, so a repeat
 * call throws.
 */
package com.gm.gumi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

/**
 * Binds the views that MyTradingActivity_old annotates, and sends their clicks to its handlers.
 */
public class MyTradingActivity_old_ViewBinding<T extends MyTradingActivity_old> implements Unbinder {
  protected T target;

  public MyTradingActivity_old_ViewBinding(final T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled only at the end of a successful unbind, which makes this check a guard
    // against a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}

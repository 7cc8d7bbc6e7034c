/*
 * Fills TradeFragment's tabLayout and viewPager from the inflated layout and clears both in
 * unbind(); no click handlers are wired. The constructor throws if either id is missing. A second
 * unbind() throws because target is already null.
 */
package com.gm.gumi.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

/**
 * Binds the views that TradeFragment annotates, and sends their clicks to its handlers.
 */
public class TradeFragment_ViewBinding<T extends TradeFragment> implements Unbinder {
  protected T target;

  public TradeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}

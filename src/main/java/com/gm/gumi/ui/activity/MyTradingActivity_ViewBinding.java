/*
 * Butterknife binding that assigns MyTradingActivity's tab group and pager from the inflated
 * layout. No listeners are set here, because the activity attaches its own in onReady. unbind
 * nulls both fields and throws if it has already run.
 */
package com.gm.gumi.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class MyTradingActivity_ViewBinding<T extends MyTradingActivity> implements Unbinder {
  protected T target;

  public MyTradingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rgTab = null;
    target.viewPager = null;

    this.target = null;
  }
}

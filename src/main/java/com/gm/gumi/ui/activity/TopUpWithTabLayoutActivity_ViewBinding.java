/*
 * Looks up TopUpWithTabLayoutActivity's tab layout, balance text, view pager and refresh layout,
 * and stores them in the activity's bound fields. unbind nulls those four fields and then target.
 * The constructor must run before the activity touches any of these fields, since they stay empty
 * until then.
 */
package com.gm.gumi.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopUpWithTabLayoutActivity_ViewBinding<T extends TopUpWithTabLayoutActivity> implements Unbinder {
  protected T target;

  public TopUpWithTabLayoutActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id fails here with an error naming the field, and a view of the wrong class fails
    // the type check, instead of either failing later at first use.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.tvBalance = null;
    target.viewPager = null;
    target.refreshLayout = null;

    this.target = null;
  }
}

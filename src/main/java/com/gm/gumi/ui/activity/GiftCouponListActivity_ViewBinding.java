/*
 * Binds GiftCouponListActivity's tab layout, pager and customer service view from the given root.
 * Each lookup throws if the view is missing or of the wrong type. unbind nulls the three fields
 * and refuses a second call. No click listener is set here, since the customer service link works
 * through a span.
 */
package com.gm.gumi.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class GiftCouponListActivity_ViewBinding<T extends GiftCouponListActivity> implements Unbinder {
  protected T target;

  public GiftCouponListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.tvCustomerService = null;

    this.target = null;
  }
}

/*
 * ButterKnife binding for ActivityZoneActivity. The constructor looks up each view by ID in source
 * and writes it straight into the activity's package-visible fields. It wires the sign-in and
 * exchange images to onViewClicked through debouncing listeners, which drop rapid repeat clicks.
 * References to those two clickable views are kept so that unbind can detach their listeners.
 * unbind clears every field and the target, and a second call throws IllegalStateException.
 */
package com.gm.gumi.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityZoneActivity_ViewBinding<T extends ActivityZoneActivity> implements Unbinder {
  protected T target;

  private View ivSignInView;

  private View ivExchangeCouponsView;

  public ActivityZoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // This view serves both as a field and as a click source, so it is fetched untyped once, cast
    // for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_sign_in, "field 'ivSignIn' and method 'onViewClicked'");
    target.ivSignIn = Utils.castView(view, R.id.iv_sign_in, "field 'ivSignIn'", ImageView.class);
    ivSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_exchange_coupons, "field 'ivExchangeCoupons' and method 'onViewClicked'");
    target.ivExchangeCoupons = Utils.castView(view, R.id.iv_exchange_coupons, "field 'ivExchangeCoupons'", ImageView.class);
    ivExchangeCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSignInDays = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_days, "field 'tvSignInDays'", TextView.class);
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rvDate'", RecyclerView.class);
    target.rvActivity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'rvActivity'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. The exception stops a second pass from dereferencing
    // the cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.ivSignIn = null;
    target.tvMoney = null;
    target.ivExchangeCoupons = null;
    target.tvSignInDays = null;
    target.rvDate = null;
    target.rvActivity = null;

    ivSignInView.setOnClickListener(null);
    ivSignInView = null;
    ivExchangeCouponsView.setOnClickListener(null);
    ivExchangeCouponsView = null;

    this.target = null;
  }
}

/*
 * Fills CouponFragment's exchange controls, empty-state views, coupon list and refresh layout from
 * the layout, and wires three of those views to one handler. The exchange row, the exchange text
 * and the exchange-by-points text all call onViewClicked with the clicked view, so the fragment
 * must branch on its id. unbind nulls the seven fields, removes the three listeners and detaches
 * the fragment.
 */
package com.gm.gumi.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views that CouponFragment annotates, and sends their clicks to its handlers.
 */
public class CouponFragment_ViewBinding<T extends CouponFragment> implements Unbinder {
  protected T target;

  /**
   * One holder per clickable view, kept only so unbind can remove each listener.
   */
  private View viewLlExchange;
  private View viewTvExchange;
  private View viewTvExchangeByPoint;

  public CouponFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.llExchange = Utils.findRequiredViewAsType(source, R.id.ll_exchange, "field 'llExchange'", LinearLayout.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    target.tvExchangeByPoint = Utils.findRequiredViewAsType(source, R.id.tv_exchange_by_point, "field 'tvExchangeByPoint'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.rvDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.rv_discount_coupon, "field 'rvDiscountCoupon'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // ll_exchange, tv_exchange and tv_exchange_by_point are found a second time here; they are the
    // same views as the fields above.
    view = Utils.findRequiredView(source, R.id.ll_exchange, "method 'onViewClicked'");
    viewLlExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
    viewTvExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_by_point, "method 'onViewClicked'");
    viewTvExchangeByPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llExchange = null;
    target.tvExchange = null;
    target.tvExchangeByPoint = null;
    target.llEmpty = null;
    target.tvMsg = null;
    target.rvDiscountCoupon = null;
    target.refreshLayout = null;
    // Removing the listeners stops these views from calling back into a fragment whose view fields
    // are already null.
    viewLlExchange.setOnClickListener(null);
    viewLlExchange = null;
    viewTvExchange.setOnClickListener(null);
    viewTvExchange = null;
    viewTvExchangeByPoint.setOnClickListener(null);
    viewTvExchangeByPoint = null;

    this.target = null;
  }
}

/*
 * Connects a simulated-holding row view to its ten TextViews: name and code, current price, cost,
 * holding amount, floating profit or loss, market value, sellable quantity, and the detail, buy
 * and sell texts. The fields are cleared again on unbind.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class SimulateHoldingPositionStockAdapter$ViewHolder_ViewBinding<T extends SimulateHoldingPositionStockAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws, naming the field, if the id is not in the source view or is not a
   * TextView. A failure part way through leaves the later fields unset.
   */
  public SimulateHoldingPositionStockAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNameCode = Utils.findRequiredViewAsType(source, R.id.tv_name_code, "field 'tvNameCode'", TextView.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tvCurrentPrice'", TextView.class);
    target.tvProfitLossCost = Utils.findRequiredViewAsType(source, R.id.tv_profit_loss_cost, "field 'tvProfitLossCost'", TextView.class);
    target.tvHoldPositionAmount = Utils.findRequiredViewAsType(source, R.id.tv_hold_position_amount, "field 'tvHoldPositionAmount'", TextView.class);
    target.tvFloatProfitLoss = Utils.findRequiredViewAsType(source, R.id.tv_float_profit_loss, "field 'tvFloatProfitLoss'", TextView.class);
    target.tvNewestMarketValue = Utils.findRequiredViewAsType(source, R.id.tv_newest_market_value, "field 'tvNewestMarketValue'", TextView.class);
    target.tvSellableQuantity = Utils.findRequiredViewAsType(source, R.id.tv_sellable_quantity, "field 'tvSellableQuantity'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.tvSell = Utils.findRequiredViewAsType(source, R.id.tv_sell, "field 'tvSell'", TextView.class);
  }

  @Override
  public void unbind() {
    // Target is cleared first, so calling unbind a second time throws IllegalStateException. After
    // a successful call, none of the ten fields holds a view.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameCode = null;
    target.tvCurrentPrice = null;
    target.tvProfitLossCost = null;
    target.tvHoldPositionAmount = null;
    target.tvFloatProfitLoss = null;
    target.tvNewestMarketValue = null;
    target.tvSellableQuantity = null;
    target.tvDetail = null;
    target.tvBuy = null;
    target.tvSell = null;
  }
}

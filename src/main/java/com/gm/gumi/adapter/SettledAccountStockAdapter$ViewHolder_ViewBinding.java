/*
 * Connects a settled-contract row view to the holder's six TextViews and its RoundProgressBar, and
 * releases them on unbind. The binding must be constructed before unbind is called.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;
import com.gm.gumi.widget.RoundProgressBar;

public class SettledAccountStockAdapter$ViewHolder_ViewBinding<T extends SettledAccountStockAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Lookups run in field order. The first id missing from source, or pointing to a view of another
   * type, throws and leaves the later fields unset.
   */
  public SettledAccountStockAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvStockTradingFund = Utils.findRequiredViewAsType(source, R.id.tv_stock_trading_fund, "field 'tvStockTradingFund'", TextView.class);
    target.tvProfitLossAmount = Utils.findRequiredViewAsType(source, R.id.tv_profit_loss_amount, "field 'tvProfitLossAmount'", TextView.class);
    target.tvCurrentProfitLoss = Utils.findRequiredViewAsType(source, R.id.tv_current_profit_loss, "field 'tvCurrentProfitLoss'", TextView.class);
    target.roundProgressBar = Utils.findRequiredViewAsType(source, R.id.rpb_progress, "field 'roundProgressBar'", RoundProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvDate = null;
    target.tvTimes = null;
    target.tvStockTradingFund = null;
    target.tvProfitLossAmount = null;
    target.tvCurrentProfitLoss = null;
    target.roundProgressBar = null;
  }
}

/*
 * Looks up the eleven views of a contract row by id and stores them in the holder's fields: six
 * text views, three buttons, a RoundProgressBar and the footer layout. unbind() sets all eleven
 * back to null and clears target.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;
import com.gm.gumi.widget.RoundProgressBar;

public class TradingStockAdapter$ViewHolder_ViewBinding<T extends TradingStockAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public TradingStockAdapter$ViewHolder_ViewBinding(T target, View source) {
    // target is kept so that unbind() can reach the same holder later.
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvStockTradingFund = Utils.findRequiredViewAsType(source, R.id.tv_stock_trading_fund, "field 'tvStockTradingFund'", TextView.class);
    target.tvPositionRatioPercent = Utils.findRequiredViewAsType(source, R.id.tv_position_ratio_percent, "field 'tvPositionRatioPercent'", TextView.class);
    target.tvCurrentProfitLoss = Utils.findRequiredViewAsType(source, R.id.tv_current_profit_loss, "field 'tvCurrentProfitLoss'", TextView.class);
    target.btnTrade = Utils.findRequiredViewAsType(source, R.id.btn_trade, "field 'btnTrade'", Button.class);
    target.btnRemargin = Utils.findRequiredViewAsType(source, R.id.btn_remargin, "field 'btnRemargin'", Button.class);
    target.btnSettleAgreement = Utils.findRequiredViewAsType(source, R.id.btn_settle_agreement, "field 'btnSettleAgreement'", Button.class);
    // The field name differs from the id rpb_progress. The quoted string names the field, and that
    // name is what an exception for a missing or mistyped view reports.
    target.roundProgressBar = Utils.findRequiredViewAsType(source, R.id.rpb_progress, "field 'roundProgressBar'", RoundProgressBar.class);
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind() a second time throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNumber = null;
    target.tvDate = null;
    target.tvTimes = null;
    target.tvStockTradingFund = null;
    target.tvPositionRatioPercent = null;
    target.tvCurrentProfitLoss = null;
    target.btnTrade = null;
    target.btnRemargin = null;
    target.btnSettleAgreement = null;
    target.roundProgressBar = null;
    target.llFoot = null;

    this.target = null;
  }
}

/*
 * Wires the agreement screen: twenty-five view fields on the activity are assigned from the
 * inflated layout. Four of those views (trade query, buy, sell, more operation) also get debounced
 * click listeners, and each listener calls onViewClicked(View) with the tapped view. The binder
 * keeps its own reference to each clickable view so unbind can detach the listeners after the
 * activity fields are cleared. unbind works once; a second call throws.
 */
package com.gm.gumi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;
import com.gm.gumi.widget.PieChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views that FinancingAgreementActivity annotates, and sends their clicks to its handlers.
 */
public class FinancingAgreementActivity_ViewBinding<T extends FinancingAgreementActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; null afterwards marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Kept apart from the activity's fields so unbind can still reach the four clickable views after
   * it has nulled those fields.
   */
  private View viewTvTradeQuary;
  private View viewBtnBuy;
  private View viewBtnSell;
  private View viewTvMoreOperation;

  public FinancingAgreementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has another type, so a layout without one of these ids fails while binding instead of later
    // on use.
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvFinancingAmount = Utils.findRequiredViewAsType(source, R.id.tv_financing_amount, "field 'tvFinancingAmount'", TextView.class);
    target.tvManageFee = Utils.findRequiredViewAsType(source, R.id.tv_manage_fee, "field 'tvManageFee'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvProfitLoss = Utils.findRequiredViewAsType(source, R.id.tv_profit_loss, "field 'tvProfitLoss'", TextView.class);
    target.tvProfitLossPercent = Utils.findRequiredViewAsType(source, R.id.tv_profit_loss_percent, "field 'tvProfitLossPercent'", TextView.class);
    target.tvProfitDistribution = Utils.findRequiredViewAsType(source, R.id.tv_profit_distribution, "field 'tvProfitDistribution'", TextView.class);
    target.tvAgreementAmount = Utils.findRequiredViewAsType(source, R.id.tv_agreement_amount, "field 'tvAgreementAmount'", TextView.class);
    target.tvUsalbeBalance = Utils.findRequiredViewAsType(source, R.id.tv_usalbe_balance, "field 'tvUsalbeBalance'", TextView.class);
    target.tvFrozenAmount = Utils.findRequiredViewAsType(source, R.id.tv_frozen_amount, "field 'tvFrozenAmount'", TextView.class);
    target.tvTakeAPositionValue = Utils.findRequiredViewAsType(source, R.id.tv_take_a_position_value, "field 'tvTakeAPositionValue'", TextView.class);
    target.tvLoseWarnLine = Utils.findRequiredViewAsType(source, R.id.tv_lose_warn_line, "field 'tvLoseWarnLine'", TextView.class);
    target.tvLoseSellLine = Utils.findRequiredViewAsType(source, R.id.tv_lose_sell_line, "field 'tvLoseSellLine'", TextView.class);
    // The pv_chart id is read as a PieChart; the cast is checked, so a layout with a different
    // view type at that id fails here.
    target.pcChart = Utils.findRequiredViewAsType(source, R.id.pv_chart, "field 'pcChart'", PieChart.class);
    target.rvMyStock = Utils.findRequiredViewAsType(source, R.id.rv_my_stock, "field 'rvMyStock'", RecyclerView.class);
    target.tvTradeQuary = Utils.findRequiredViewAsType(source, R.id.tv_trade_quary, "field 'tvTradeQuary'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
    target.btnSell = Utils.findRequiredViewAsType(source, R.id.btn_sell, "field 'btnSell'", Button.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvProfitLossPercentSymbol = Utils.findRequiredViewAsType(source, R.id.tv_profit_loss_percent_symbol, "field 'tvProfitLossPercentSymbol'", TextView.class);
    target.tvApplicationAmount = Utils.findRequiredViewAsType(source, R.id.tv_application_amount, "field 'tvApplicationAmount'", TextView.class);
    target.tvCashDeposit = Utils.findRequiredViewAsType(source, R.id.tv_cash_deposit, "field 'tvCashDeposit'", TextView.class);
    target.tvMoreOperation = Utils.findRequiredViewAsType(source, R.id.tv_more_operation, "field 'tvMoreOperation'", TextView.class);
    // tv_trade_quary was already bound as a field above; this second lookup returns the same view
    // and is used only to attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_trade_quary, "method 'onViewClicked'");
    viewTvTradeQuary = view;
    // Each of the four listeners passes the tapped view, since they all call the same
    // onViewClicked(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onViewClicked'");
    viewBtnBuy = view;
    // DebouncingOnClickListener drops a tap that arrives before its posted re-enable runs, so a
    // quick double tap on buy reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sell, "method 'onViewClicked'");
    viewBtnSell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_operation, "method 'onViewClicked'");
    viewTvMoreOperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy shadows the field; checking it for null is what rejects a second unbind,
    // since the last step below sets the field to null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets the views be collected while the activity object lives
    // on; activity code that touches them after unbind would hit null.
    target.tvTimes = null;
    target.tvNumber = null;
    target.tvFinancingAmount = null;
    target.tvManageFee = null;
    target.tvDate = null;
    target.tvDays = null;
    target.tvProfitLoss = null;
    target.tvProfitLossPercent = null;
    target.tvProfitDistribution = null;
    target.tvAgreementAmount = null;
    target.tvUsalbeBalance = null;
    target.tvFrozenAmount = null;
    target.tvTakeAPositionValue = null;
    target.tvLoseWarnLine = null;
    target.tvLoseSellLine = null;
    target.pcChart = null;
    target.rvMyStock = null;
    target.tvTradeQuary = null;
    target.btnBuy = null;
    target.btnSell = null;
    target.refreshLayout = null;
    target.tvProfitLossPercentSymbol = null;
    target.tvApplicationAmount = null;
    target.tvCashDeposit = null;
    target.tvMoreOperation = null;
    // The anonymous listeners capture the constructor's target directly, so removing them from the
    // views is what drops the views' path back to the activity; clearing the field alone would
    // not.
    viewTvTradeQuary.setOnClickListener(null);
    viewTvTradeQuary = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewBtnSell.setOnClickListener(null);
    viewBtnSell = null;
    viewTvMoreOperation.setOnClickListener(null);
    viewTvMoreOperation = null;

    this.target = null;
  }
}

/*
 * Connects the financing screen's fields to views in its layout and routes clicks to
 * onViewClicked. The constructor looks up each view by id from source, and for the four clickable
 * views (options row, coupon row, agreement link, apply button) it installs a debouncing listener
 * and keeps the view so that listener can be removed later. unbind reverses this: it nulls every
 * bound field, detaches those four listeners and clears target, so a second call throws.
 */
package com.gm.gumi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplyForFinancingActivity_ViewBinding<T extends ApplyForFinancingActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewTvMultiple;

  private View viewRlFinancingTiket;

  private View viewTvFinancingProtocol;

  private View viewBtnApply;

  /**
   * source must contain every bound id; the quoted descriptions name the field in the error raised
   * when a view is missing or has the wrong type.
   */
  public ApplyForFinancingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.etInvestCapital = Utils.findRequiredViewAsType(source, R.id.et_invest_capital, "field 'etInvestCapital'", EditText.class);
    View view;
    // Clickable views are fetched as a plain View and then cast, so one reference is both stored
    // in the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_multiple, "field 'tvMultiple' and method 'onViewClicked'");
    target.tvMultiple = Utils.castView(view, R.id.tv_multiple, "field 'tvMultiple'", TextView.class);
    viewTvMultiple = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open two dialogs
    // or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSigleTicket = Utils.findRequiredViewAsType(source, R.id.tv_sigle_ticket, "field 'tvSigleTicket'", TextView.class);
    target.tvDelayTime = Utils.findRequiredViewAsType(source, R.id.tv_delay_time, "field 'tvDelayTime'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvLossWarnLine = Utils.findRequiredViewAsType(source, R.id.tv_loss_warn_line, "field 'tvLossWarnLine'", TextView.class);
    target.tvStopLossLine = Utils.findRequiredViewAsType(source, R.id.tv_stop_loss_line, "field 'tvStopLossLine'", TextView.class);
    target.tvManageFeeTab = Utils.findRequiredViewAsType(source, R.id.tv_manage_fee_tab, "field 'tvManageFeeTab'", TextView.class);
    target.tvManageFee = Utils.findRequiredViewAsType(source, R.id.tv_manage_fee, "field 'tvManageFee'", TextView.class);
    target.tvManageFeeTips = Utils.findRequiredViewAsType(source, R.id.tv_manage_fee_tips, "field 'tvManageFeeTips'", TextView.class);
    target.tvCashDeposit = Utils.findRequiredViewAsType(source, R.id.tv_cash_deposit, "field 'tvCashDeposit'", TextView.class);
    target.tvProfitDistribution = Utils.findRequiredViewAsType(source, R.id.tv_profit_distribution, "field 'tvProfitDistribution'", TextView.class);
    target.tvFinancingTiketAmount = Utils.findRequiredViewAsType(source, R.id.tv_financing_tiket_amount, "field 'tvFinancingTiketAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_financing_tiket, "field 'rlFinancingTiket' and method 'onViewClicked'");
    target.rlFinancingTiket = Utils.castView(view, R.id.rl_financing_tiket, "field 'rlFinancingTiket'", RelativeLayout.class);
    viewRlFinancingTiket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_financing_protocol, "field 'tvFinancingProtocol' and method 'onViewClicked'");
    target.tvFinancingProtocol = Utils.castView(view, R.id.tv_financing_protocol, "field 'tvFinancingProtocol'", TextView.class);
    viewTvFinancingProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvReserveFund = Utils.findRequiredViewAsType(source, R.id.tv_reserve_fund, "field 'tvReserveFund'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onViewClicked'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
    viewBtnApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.tvSubTitle = null;
    target.etInvestCapital = null;
    target.tvMultiple = null;
    target.tvSigleTicket = null;
    target.tvDelayTime = null;
    target.tvAmount = null;
    target.tvLossWarnLine = null;
    target.tvStopLossLine = null;
    target.tvManageFeeTab = null;
    target.tvManageFee = null;
    target.tvManageFeeTips = null;
    target.tvCashDeposit = null;
    target.tvProfitDistribution = null;
    target.tvFinancingTiketAmount = null;
    target.rlFinancingTiket = null;
    target.tvFinancingProtocol = null;
    target.tvPayAmount = null;
    target.tvPoint = null;
    target.tvReserveFund = null;
    target.btnApply = null;

    // The anonymous listeners hold the target, so removing them lets the views stop referencing
    // the screen.
    viewTvMultiple.setOnClickListener(null);
    viewTvMultiple = null;
    viewRlFinancingTiket.setOnClickListener(null);
    viewRlFinancingTiket = null;
    viewTvFinancingProtocol.setOnClickListener(null);
    viewTvFinancingProtocol = null;
    viewBtnApply.setOnClickListener(null);
    viewBtnApply = null;

    this.target = null;
  }
}

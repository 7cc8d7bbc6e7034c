/*
 * Fills eleven view fields of WithdrawCashActivity: the text labels, the bank-card row and its
 * icon, the amount input and the confirm button. It routes debounced clicks on the confirm button
 * and the bank-card row to the activity's onViewClicked(View). Both clickable views are also kept
 * here as plain Views so unbind can detach their listeners after nulling the fields, and unbind
 * throws on a second call.
 */
package com.gm.gumi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds the views that WithdrawCashActivity annotates, and sends their clicks to its handlers.
 */
public class WithdrawCashActivity_ViewBinding<T extends WithdrawCashActivity> implements Unbinder {
  protected T target;

  /**
   * Private handles for the two clickable views; they refer to the same objects as
   * target.btnConfirm and target.llBanckCard.
   */
  private View viewBtnConfirm;
  private View viewLlBanckCard;

  public WithdrawCashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Any of these ids missing from the layout, or bound to a view of another class, aborts
    // construction with an exception that names the quoted field.
    target.tvWarmTipsQuick = Utils.findRequiredViewAsType(source, R.id.tv_warm_tips_quick, "field 'tvWarmTipsQuick'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvUsableAmount = Utils.findRequiredViewAsType(source, R.id.tv_usable_amount, "field 'tvUsableAmount'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.llBanckCard = Utils.findRequiredViewAsType(source, R.id.ll_banck_card, "field 'llBanckCard'", LinearLayout.class);
    target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'ivBankIcon'", ImageView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    target.tvWarmTipsBanks = Utils.findRequiredViewAsType(source, R.id.tv_warm_tips_banks, "field 'tvWarmTipsBanks'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.tvWarmTipsServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_warm_tips_service_charge, "field 'tvWarmTipsServiceCharge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The bank-card row is a LinearLayout, yet it gets the same handler as the button, so
    // onViewClicked must switch on the id to tell a row tap from a confirm tap.
    view = Utils.findRequiredView(source, R.id.ll_banck_card, "method 'onViewClicked'");
    viewLlBanckCard = view;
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

    target.tvWarmTipsQuick = null;
    target.tvRealName = null;
    target.tvUsableAmount = null;
    target.tvBankName = null;
    target.llBanckCard = null;
    target.ivBankIcon = null;
    target.tvLimit = null;
    target.tvWarmTipsBanks = null;
    target.etAmount = null;
    target.btnConfirm = null;
    target.tvWarmTipsServiceCharge = null;
    // Nulling the fields first does not matter, because the listeners are reached through the
    // private handles rather than the fields.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewLlBanckCard.setOnClickListener(null);
    viewLlBanckCard = null;

    this.target = null;
  }
}

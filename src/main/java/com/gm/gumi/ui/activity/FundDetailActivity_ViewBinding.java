/*
 * Assigns ten display views of the fund detail screen from the inflated layout to the activity,
 * checking each id and class, and sets no listeners. unbind nulls the same ten fields and then the
 * target, so calling it a second time throws IllegalStateException.
 */
package com.gm.gumi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds the views that FundDetailActivity annotates, and sends their clicks to its handlers.
 */
public class FundDetailActivity_ViewBinding<T extends FundDetailActivity> implements Unbinder {
  protected T target;

  public FundDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The lookups run in order and the first missing or mistyped view throws, leaving the fields
    // before it already assigned on the activity.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankCardLastFourNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_last_four_number, "field 'tvBankCardLastFourNumber'", TextView.class);
    // llAccountId is a LinearLayout rather than a TextView; changing its type in the layout breaks
    // this cast at bind time.
    target.llAccountId = Utils.findRequiredViewAsType(source, R.id.ll_account_id, "field 'llAccountId'", LinearLayout.class);
    target.tvTransferIntoAmount = Utils.findRequiredViewAsType(source, R.id.tv_transfer_into_amount, "field 'tvTransferIntoAmount'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the field is set only by the constructor.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvType = null;
    target.tvAmount = null;
    target.tvBankName = null;
    target.tvBankCardLastFourNumber = null;
    target.llAccountId = null;
    target.tvTransferIntoAmount = null;
    target.tvRemark = null;

    this.target = null;
  }
}

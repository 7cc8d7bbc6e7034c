/*
 * Looks up the radio button, bank icon, two text views and card-number layout of a bank-card row
 * by id and stores them in the holder, and unbind() later nulls all five fields. All lookups run
 * in the constructor.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class TopUpSelectBankCardAdapter$ViewHolder_ViewBinding<T extends TopUpSelectBankCardAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public TopUpSelectBankCardAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent or
    // the view has another type, so a row layout lacking any of these ids cannot be bound.
    target.rbCheck = Utils.findRequiredViewAsType(source, R.id.rb_check, "field 'rbCheck'", RadioButton.class);
    target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'ivBankIcon'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankLastFourNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_last_four_number, "field 'tvBankLastFourNumber'", TextView.class);
    target.llCardNumber = Utils.findRequiredViewAsType(source, R.id.ll_card_number, "field 'llCardNumber'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbCheck = null;
    target.ivBankIcon = null;
    target.tvBankName = null;
    target.tvBankLastFourNumber = null;
    target.llCardNumber = null;

    this.target = null;
  }
}

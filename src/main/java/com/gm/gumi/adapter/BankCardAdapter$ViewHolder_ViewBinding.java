/*
 * Binds the five views of BankCardAdapter.ViewHolder from a row view and clears them in unbind().
 * ButterKnife.bind, called in that holder's constructor, finds this class by the holder's binary
 * name plus the _ViewBinding suffix, so renaming either side breaks binding. It writes the
 * holder's package-private fields, so it must stay in com.gm.gumi.adapter.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gm.gumi.R;

public class BankCardAdapter$ViewHolder_ViewBinding<T extends BankCardAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BankCardAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view has another class.
    target.ivBankIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'ivBankIcon'", ImageView.class);
    target.tvBankName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankLastFourNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_bank_last_four_number, "field 'tvBankLastFourNumber'", TextView.class);
    target.ivDelete = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.llCardNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_card_number, "field 'llCardNumber'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call fails here because the first call nulls target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBankIcon = null;
    target.tvBankName = null;
    target.tvBankLastFourNumber = null;
    target.ivDelete = null;
    target.llCardNumber = null;

    this.target = null;
  }
}

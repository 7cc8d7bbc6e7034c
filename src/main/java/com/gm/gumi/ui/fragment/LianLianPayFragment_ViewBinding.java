/*
 * Binds LianLianPayFragment's views. The constructor looks up five views by id and stores them in
 * the fragment's fields. It also attaches a debouncing click listener to the bank-card row, the
 * confirm button and the limit link, and each listener forwards to onViewClicked. The lookups are
 * required, so a layout missing any of these ids fails at bind time instead of later. unbind
 * undoes all of this: it nulls the fields, removes the three listeners and clears target, so a
 * second unbind throws.
 */
package com.gm.gumi.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class LianLianPayFragment_ViewBinding<T extends LianLianPayFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View viewBankCard;

  private View viewConfirm;

  private View viewAmountLimit;

  public LianLianPayFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup casts the view to the given class; the quoted field name is used only in the
    // error raised when the id is absent.
    target.tvReceiverId = Utils.findRequiredViewAsType(source, R.id.tv_receiver_id, "field 'tvReceiverId'", TextView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_banck_card, "method 'onViewClicked'");
    viewBankCard = view;
    // DebouncingOnClickListener drops extra clicks that arrive right after one is handled, so a
    // quick double tap on confirm does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_amount_limit, "method 'onViewClicked'");
    viewAmountLimit = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvReceiverId = null;
    target.tvReceiverName = null;
    target.etAmount = null;
    target.etPhoneNumber = null;
    target.tvBankName = null;

    viewBankCard.setOnClickListener(null);
    viewBankCard = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewAmountLimit.setOnClickListener(null);
    viewAmountLimit = null;

    this.target = null;
  }
}

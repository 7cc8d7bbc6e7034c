/*
 * Fills QuickTopUpFragment's four inputs (amount, bank card number, ID number and SMS code) from
 * the layout. It wires the apply, confirm and resend buttons to onViewClicked(View), which picks
 * the action by the clicked view's id. unbind nulls the inputs, removes the three listeners and
 * detaches the fragment; a second call throws.
 */
package com.gm.gumi.ui.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class QuickTopUpFragment_ViewBinding<T extends QuickTopUpFragment> implements Unbinder {
  protected T target;

  /**
   * The buttons are not fields of the fragment; these holders exist only so unbind can remove
   * their listeners.
   */
  private View viewApply;

  private View viewConfirm;

  private View viewResendCode;

  public QuickTopUpFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each input lookup throws if the layout lacks the id or the view is not an EditText.
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.etBankCardNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_card_number, "field 'etBankCardNumber'", EditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    target.etSmsAuthCode = Utils.findRequiredViewAsType(source, R.id.et_sms_auth_code, "field 'etSmsAuthCode'", EditText.class);
    // Each button listener is debounced, so repeated taps in quick succession are filtered before
    // they reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
    viewApply = view;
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
    view = Utils.findRequiredView(source, R.id.btn_resend_code, "method 'onViewClicked'");
    viewResendCode = view;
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

    target.etAmount = null;
    target.etBankCardNumber = null;
    target.etIdNumber = null;
    target.etSmsAuthCode = null;

    viewApply.setOnClickListener(null);
    viewApply = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewResendCode.setOnClickListener(null);
    viewResendCode = null;

    this.target = null;
  }
}

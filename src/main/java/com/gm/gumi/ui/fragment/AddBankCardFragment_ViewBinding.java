/*
 * Fills AddBankCardFragment's six form fields, five text inputs and the bank name label, from the
 * inflated layout, and makes the bank name label clickable. A click on it calls the fragment's
 * no-argument onViewClicked. unbind undoes all of it in one pass.
 */
package com.gm.gumi.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

import android.widget.EditText;
import android.widget.TextView;

/**
 * Binds the views that AddBankCardFragment annotates, and sends their clicks to its handlers.
 */
public class AddBankCardFragment_ViewBinding<T extends AddBankCardFragment> implements Unbinder {
  protected T target;

  /**
   * The only view with a listener; held so unbind can remove it.
   */
  private View viewTvSelectBankName;

  public AddBankCardFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    target.etBankNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'etBankNumber'", EditText.class);
    target.tvSelectBankName = Utils.findRequiredViewAsType(source, R.id.tv_select_bank_name, "field 'tvSelectBankName'", TextView.class);
    target.etSelectBankAddress = Utils.findRequiredViewAsType(source, R.id.et_select_bank_address, "field 'etSelectBankAddress'", EditText.class);
    target.etSelectBankBranch = Utils.findRequiredViewAsType(source, R.id.et_select_bank_branch, "field 'etSelectBankBranch'", EditText.class);
    // The same view as tvSelectBankName, found again by id to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_select_bank_name, "method 'onViewClicked'");
    viewTvSelectBankName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped because only one view is wired to this handler.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before touching the listener field the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etRealName = null;
    target.etIdNumber = null;
    target.etBankNumber = null;
    target.tvSelectBankName = null;
    target.etSelectBankAddress = null;
    target.etSelectBankBranch = null;
    viewTvSelectBankName.setOnClickListener(null);
    viewTvSelectBankName = null;

    this.target = null;
  }
}

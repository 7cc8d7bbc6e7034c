/*
 * Connects BankTransferFragment to its layout: the constructor looks up each view by id, casts it
 * to the field's type, stores it in the target and wires the confirm button to onViewClicked.
 * Every lookup is required, so a layout missing any of these ids fails at bind time, with the
 * description string in the error. unbind reverses this by nulling every field and removing the
 * click listener, and a second call throws.
 */
package com.gm.gumi.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BankTransferFragment_ViewBinding<T extends BankTransferFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from the same view it was set on.
   */
  private View confirmButtonView;

  public BankTransferFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvAccountId = Utils.findRequiredViewAsType(source, R.id.tv_account_id, "field 'tvAccountId'", TextView.class);
    target.tvAccoutName = Utils.findRequiredViewAsType(source, R.id.tv_accout_name, "field 'tvAccoutName'", TextView.class);
    target.tvBranckName = Utils.findRequiredViewAsType(source, R.id.tv_branck_name, "field 'tvBranckName'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.etBankCardNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_card_number, "field 'etBankCardNumber'", EditText.class);
    target.etSerialNumber = Utils.findRequiredViewAsType(source, R.id.et_serial_number, "field 'etSerialNumber'", EditText.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmButtonView = view;
    // The debouncing listener passes the clicked view through, which lets onViewClicked switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check turns a repeated unbind into an
    // explicit error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvAccountId = null;
    target.tvAccoutName = null;
    target.tvBranckName = null;
    target.ivImage = null;
    target.etAmount = null;
    target.etBankCardNumber = null;
    target.etSerialNumber = null;
    target.etRemarks = null;
    target.btnConfirm = null;
    target.refreshLayout = null;

    // Removing the listener drops its captured reference to the target, so the fragment is no
    // longer reachable through the button.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;

    this.target = null;
  }
}

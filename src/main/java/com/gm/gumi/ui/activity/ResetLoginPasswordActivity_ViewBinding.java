/*
 * Fills eight view fields of ResetLoginPasswordActivity from its layout and routes debounced
 * clicks on the SMS-code and confirm buttons to its onViewClicked(View), which must tell them
 * apart by view id. unbind must come once, after construction: it nulls every bound field, removes
 * both listeners and then clears the target.
 */
package com.gm.gumi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.gm.gumi.widget.TimeCountButton;

/**
 * Binds the views that ResetLoginPasswordActivity annotates, and sends their clicks to its handlers.
 */
public class ResetLoginPasswordActivity_ViewBinding<T extends ResetLoginPasswordActivity> implements Unbinder {
  protected T target;

  private View viewBtnGetSmsAuthCode;
  private View viewBtnConfirm;

  public ResetLoginPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a view missing from the layout, or of a class other than the one
    // given, stops construction with an exception naming the quoted field.
    target.etSmsSuthCode = Utils.findRequiredViewAsType(source, R.id.et_sms_suth_code, "field 'etSmsSuthCode'", EditText.class);
    target.btnGetSmsAuthCode = Utils.findRequiredViewAsType(source, R.id.btn_get_sms_auth_code, "field 'btnGetSmsAuthCode'", TimeCountButton.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.rlPhoneNumber = Utils.findRequiredViewAsType(source, R.id.rl_phone_number, "field 'rlPhoneNumber'", LinearLayout.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    // btn_get_sms_auth_code and btn_confirm were just fetched as typed fields. Fetching them again
    // as plain Views keeps a private handle for detaching listeners that does not depend on the
    // activity's fields.
    view = Utils.findRequiredView(source, R.id.btn_get_sms_auth_code, "method 'onViewClicked'");
    viewBtnGetSmsAuthCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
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

    target.etSmsSuthCode = null;
    target.btnGetSmsAuthCode = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.btnConfirm = null;
    target.etPhoneNumber = null;
    target.rlPhoneNumber = null;
    target.tvPhoneNumber = null;
    // Listeners are removed after the fields are nulled, through the private handles. This step is
    // still needed because each listener holds the activity through the captured target.
    viewBtnGetSmsAuthCode.setOnClickListener(null);
    viewBtnGetSmsAuthCode = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;

    this.target = null;
  }
}

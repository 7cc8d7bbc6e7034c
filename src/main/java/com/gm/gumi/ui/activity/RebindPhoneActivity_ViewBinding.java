/*
 * Wires RebindPhoneActivity to its layout. The constructor looks up four views by id, stores them
 * in the activity's fields, and hangs debounced click listeners on the SMS-code and confirm
 * buttons, both forwarding to the activity's onViewClicked(View). unbind reverses each step and
 * may run only once.
 */
package com.gm.gumi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

import android.widget.EditText;
import android.widget.TextView;
import com.gm.gumi.widget.TimeCountButton;

/**
 * Binds the views that RebindPhoneActivity annotates, and sends their clicks to its handlers.
 */
public class RebindPhoneActivity_ViewBinding<T extends RebindPhoneActivity> implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  protected T target;

  private View viewBtnGetSmsAuthCode;
  private View viewBtnConfirm;

  public RebindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: an id missing from the layout makes ButterKnife throw here, with
    // the quoted description in the message.
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etSmsAuthCode = Utils.findRequiredViewAsType(source, R.id.et_sms_auth_code, "field 'etSmsAuthCode'", EditText.class);
    target.btnGetSmsAuthCode = Utils.findRequiredViewAsType(source, R.id.btn_get_sms_auth_code, "field 'btnGetSmsAuthCode'", TimeCountButton.class);
    // The SMS-code button is fetched a second time as a plain View and kept privately so unbind
    // can remove its listener. The handler receives the tapped view and tells the two buttons
    // apart by id.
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

    target.tvPhoneNumber = null;
    target.etPhoneNumber = null;
    target.etSmsAuthCode = null;
    target.btnGetSmsAuthCode = null;
    // Each listener captures target, so removing them stops the views from holding the activity.
    viewBtnGetSmsAuthCode.setOnClickListener(null);
    viewBtnGetSmsAuthCode = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;

    this.target = null;
  }
}

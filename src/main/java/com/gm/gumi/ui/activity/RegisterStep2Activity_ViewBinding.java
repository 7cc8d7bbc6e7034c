/*
 * Binds RegisterStep2Activity's two password fields and next-step button, and routes that button's
 * debounced clicks to the activity's no-argument onViewClicked. unbind clears the three fields and
 * the listener, and throws if it was already called.
 */
package com.gm.gumi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

import android.widget.Button;
import android.widget.EditText;

/**
 * Binds the views that RegisterStep2Activity annotates, and sends their clicks to its handlers.
 */
public class RegisterStep2Activity_ViewBinding<T extends RegisterStep2Activity> implements Unbinder {
  protected T target;

  private View viewBtnNextStep;

  public RegisterStep2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
    target.btnNextStep = Utils.findRequiredViewAsType(source, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    // The button is looked up a second time as a plain View, so unbind can remove the listener
    // without relying on the activity's btnNextStep field.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onViewClicked'");
    viewBtnNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped because the activity's handler takes no arguments; only this
        // one button leads to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPassword = null;
    target.etPasswordAgain = null;
    target.btnNextStep = null;
    viewBtnNextStep.setOnClickListener(null);
    viewBtnNextStep = null;

    this.target = null;
  }
}

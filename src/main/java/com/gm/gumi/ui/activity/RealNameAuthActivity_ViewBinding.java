/*
 * Binds the real-name and ID-number inputs of the activity and routes debounced taps on the
 * confirm button to onViewClicked(View). The button has no activity field, so only the binder
 * holds it for unbind, which clears both inputs, removes the listener and drops target.
 */
package com.gm.gumi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

import android.widget.EditText;

/**
 * Binds the views that RealNameAuthActivity annotates, and sends their clicks to its handlers.
 */
public class RealNameAuthActivity_ViewBinding<T extends RealNameAuthActivity> implements Unbinder {
  protected T target;

  private View viewBtnConfirm;

  public RealNameAuthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
    // The listener keeps the activity through the captured constructor argument until unbind sets
    // it to null on the button.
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

    target.etRealName = null;
    target.etIdNumber = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;

    this.target = null;
  }
}

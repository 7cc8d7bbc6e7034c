/*
 * Binds the sign-in success dialog's two text fields and routes its confirm and close clicks to
 * onViewClicked, in Butter Knife's pattern. The two buttons have no fields on the dialog, so only
 * this class holds them, and unbind uses those references to detach their listeners.
 */
package com.gm.gumi.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class SignInSuccessDialog_ViewBinding<T extends SignInSuccessDialog> implements Unbinder {
  protected T target;

  private View btnConfirmView;

  private View ivCloseView;

  public SignInSuccessDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // Required even without a field: a layout lacking this id fails here with an exception.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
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
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDays = null;
    target.tvMessage = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}

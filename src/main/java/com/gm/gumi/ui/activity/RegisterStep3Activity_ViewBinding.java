/*
 * Binds no fields in RegisterStep3Activity. It only routes debounced clicks on the confirm button
 * to onViewClicked(View) and removes that listener in unbind, which fails if called a second time.
 */
package com.gm.gumi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

/**
 * Binds the views that RegisterStep3Activity annotates, and sends their clicks to its handlers.
 */
public class RegisterStep3Activity_ViewBinding<T extends RegisterStep3Activity> implements Unbinder {
  protected T target;

  private View viewBtnConfirm;

  public RegisterStep3Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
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
    // The cleared target marks this binding as spent, so a second call throws instead of touching
    // the button again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;

    this.target = null;
  }
}

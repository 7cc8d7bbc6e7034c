/*
 * Looks up the submit button in the inflated layout and routes its debounced taps to the
 * activity's no-argument onViewClicked. unbind later detaches that listener and drops the activity
 * reference, and may run only once.
 */
package com.gm.gumi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

/**
 * Binds the views that AddBankCardActivity annotates, and sends their clicks to its handlers.
 */
public class AddBankCardActivity_ViewBinding<T extends AddBankCardActivity> implements Unbinder {
  protected T target;

  private View viewSubmitButton;

  public AddBankCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this method when the layout has no
    // submit_button, so a missing id fails while binding rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onViewClicked'");
    viewSubmitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewSubmitButton.setOnClickListener(null);
    viewSubmitButton = null;

    this.target = null;
  }
}

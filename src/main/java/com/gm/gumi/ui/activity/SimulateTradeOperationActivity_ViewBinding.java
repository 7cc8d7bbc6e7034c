/*
 * Binds SimulateTradeOperationActivity's back view to its no-argument onViewClicked through a
 * debounced listener. unbind removes the listener and drops the view and target references, and it
 * throws if target is already null from an earlier call.
 */
package com.gm.gumi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class SimulateTradeOperationActivity_ViewBinding<T extends SimulateTradeOperationActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  public SimulateTradeOperationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming onViewClicked if iv_back is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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

    // Removing the listener releases the anonymous class that holds target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}

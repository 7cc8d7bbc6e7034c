/*
 * Binds SimulateMatchCommonActivity's back view to its no-argument onViewClicked through a
 * debounced click listener. unbind detaches that listener and drops both references, and it throws
 * if called a second time because target is null by then.
 */
package com.gm.gumi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class SimulateMatchCommonActivity_ViewBinding<T extends SimulateMatchCommonActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  public SimulateMatchCommonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming onViewClicked if the layout has no iv_back.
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
    // This is the double-unbind guard: the first unbind sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}

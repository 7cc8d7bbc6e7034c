/*
 * Connects LotteryNoChanceDialog's confirm button and close icon to its onViewClicked(View)
 * handler and passes the clicked view, so the dialog can tell the two apart. The constructor finds
 * both views in the inflated layout and installs debounced listeners. unbind removes the listeners
 * and drops the dialog, and a second call to it throws.
 */
package com.gm.gumi.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class LotteryNoChanceDialog_ViewBinding<T extends LotteryNoChanceDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener again.
   */
  private View viewConfirm;

  private View viewClose;

  public LotteryNoChanceDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewClose.setOnClickListener(null);
    viewClose = null;

    this.target = null;
  }
}

/*
 * Binds the dialog's RecyclerView and message label, and forwards debounced taps on the close icon
 * to its no-argument onViewClicked. unbind nulls both fields, detaches that listener and clears
 * the target, throwing if called twice.
 */
package com.gm.gumi.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class FinancingAgreementSelectDialog_ViewBinding<T extends FinancingAgreementSelectDialog> implements Unbinder {
  protected T target;

  private View viewClose;

  public FinancingAgreementSelectDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // The close icon has no field of its own, so this private handle is the only reference unbind
    // can use to remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvMsg = null;

    viewClose.setOnClickListener(null);
    viewClose = null;

    this.target = null;
  }
}

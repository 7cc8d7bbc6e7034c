/*
 * Binds MonthMatchActivity's refresh layout and routes taps on btn_sign_up to onViewClicked. It
 * keeps the button so that unbind can remove the listener and clear both references. A second
 * unbind throws IllegalStateException.
 */
package com.gm.gumi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MonthMatchActivity_ViewBinding<T extends MonthMatchActivity> implements Unbinder {
  protected T target;

  private View viewSignUp;

  public MonthMatchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'onViewClicked'");
    viewSignUp = view;
    // The debouncing listener ignores a tap that arrives while a previous tap is still being
    // handled, so a quick double tap sends one sign-up.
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

    target.refreshLayout = null;

    viewSignUp.setOnClickListener(null);
    viewSignUp = null;

    this.target = null;
  }
}

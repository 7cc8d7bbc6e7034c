/*
 * Binds the gesture-password settings screen: the enable icon and the reset row are stored on the
 * activity. Both also get debounced listeners that call onViewClicked(View) with the tapped view.
 * unbind nulls both fields, detaches both listeners and clears target, after which a second call
 * throws.
 */
package com.gm.gumi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Binds the views that PatterLockSettingActivity annotates, and sends their clicks to its handlers.
 */
public class PatterLockSettingActivity_ViewBinding<T extends PatterLockSettingActivity> implements Unbinder {
  protected T target;

  private View viewIvEnable;
  private View viewLlResetGesturePwd;

  public PatterLockSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both views bound here are looked up again below for their listeners; each pair of lookups
    // returns the same view object.
    target.ivEnable = Utils.findRequiredViewAsType(source, R.id.iv_enable, "field 'ivEnable'", ImageView.class);
    target.llResetGesturePwd = Utils.findRequiredViewAsType(source, R.id.ll_reset_gesture_pwd, "field 'llResetGesturePwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_enable, "method 'onViewClicked'");
    viewIvEnable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reset_gesture_pwd, "method 'onViewClicked'");
    viewLlResetGesturePwd = view;
    // The reset row is a LinearLayout, so the whole row, not just its text, is the tap area.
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

    target.ivEnable = null;
    target.llResetGesturePwd = null;
    viewIvEnable.setOnClickListener(null);
    viewIvEnable = null;
    viewLlResetGesturePwd.setOnClickListener(null);
    viewLlResetGesturePwd = null;

    this.target = null;
  }
}

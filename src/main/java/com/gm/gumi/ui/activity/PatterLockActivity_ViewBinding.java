/*
 * Binds the pattern-lock screen: eight activity fields, two PatternLockView instances among them,
 * come from the inflated layout. The confirm, clear and forget buttons each get a debounced
 * listener calling onViewClicked(View) with the tapped button. These three buttons are looked up
 * twice, as typed fields and as plain views for the listeners, and both lookups return the same
 * view. unbind nulls the fields, then detaches the three listeners, then clears target.
 */
package com.gm.gumi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.andrognito.patternlockview.PatternLockView;

/**
 * Binds the views that PatterLockActivity annotates, and sends their clicks to its handlers.
 */
public class PatterLockActivity_ViewBinding<T extends PatterLockActivity> implements Unbinder {
  protected T target;

  /**
   * These three references let unbind reach the buttons after the btnConfirm, btnClear and
   * btnForget fields have been nulled.
   */
  private View viewBtnConfirm;
  private View viewBtnClear;
  private View viewBtnForget;

  public PatterLockActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // The preview and the input pattern view use distinct ids, so each field gets its own
    // PatternLockView.
    target.patternLockViewPreview = Utils.findRequiredViewAsType(source, R.id.pattern_lock_view_preview, "field 'patternLockViewPreview'", PatternLockView.class);
    target.patternLockView = Utils.findRequiredViewAsType(source, R.id.pattern_lock_view, "field 'patternLockView'", PatternLockView.class);
    target.btnForget = Utils.findRequiredViewAsType(source, R.id.btn_forget, "field 'btnForget'", Button.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
    // DebouncingOnClickListener keeps its enabled flag across all instances, so a tap on clear
    // that follows confirm before the re-enable runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
    viewBtnClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget, "method 'onViewClicked'");
    viewBtnForget = view;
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

    target.ivLogo = null;
    target.ivBg = null;
    target.tvMessage = null;
    target.patternLockViewPreview = null;
    target.patternLockView = null;
    target.btnForget = null;
    target.btnClear = null;
    target.btnConfirm = null;
    // Removing each listener drops the captured target reference that the view would otherwise
    // keep after the activity's fields are gone.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnClear.setOnClickListener(null);
    viewBtnClear = null;
    viewBtnForget.setOnClickListener(null);
    viewBtnForget = null;

    this.target = null;
  }
}

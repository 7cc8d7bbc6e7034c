/*
 * Wires SimulateMatchApplySuccessActivity to its layout. The constructor stores the gold-light
 * image in the activity's field and gives the back, rules, prize and apply views debounced
 * listeners that all call onViewClicked(View). unbind nulls that field, detaches the four
 * listeners and clears target. The per-view fields are kept only so unbind can reach the views it
 * changed.
 */
package com.gm.gumi.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class SimulateMatchApplySuccessActivity_ViewBinding<T extends SimulateMatchApplySuccessActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View ivRulesView;

  private View ivPrizeView;

  private View btnApplyView;

  /**
   * Every findRequired call throws if its id is absent, with the quoted text naming the field or
   * method. So a layout change that drops one of these ids fails here rather than at first use.
   */
  public SimulateMatchApplySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The type check means iv_gold_light must be an ImageView, because the activity rotates it as
    // one.
    target.ivGoldLight = Utils.findRequiredViewAsType(source, R.id.iv_gold_light, "field 'ivGoldLight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Debouncing lets one burst of taps reach onViewClicked only once. Passing v through lets the
    // activity switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rules, "method 'onViewClicked'");
    ivRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_prize, "method 'onViewClicked'");
    ivPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
    btnApplyView = view;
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
    // target is null only after an earlier unbind, so calling unbind twice throws instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoldLight = null;

    // Detaching the listeners removes the last links from these views back to the activity through
    // the captured target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRulesView.setOnClickListener(null);
    ivRulesView = null;
    ivPrizeView.setOnClickListener(null);
    ivPrizeView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;

    // Nulling target last marks the binding as released for the check above.
    this.target = null;
  }
}

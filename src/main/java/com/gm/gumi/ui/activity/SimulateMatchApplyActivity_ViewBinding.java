/*
 * Connects a SimulateMatchApplyActivity to its inflated views with ButterKnife. The constructor
 * looks up the apply-count text view and wires four views to the activity's onViewClicked(View),
 * and unbind undoes each of those steps. The four View fields exist only so unbind can detach the
 * listeners the constructor attached. The constructor has to run before unbind, and unbind can
 * succeed only once.
 */
package com.gm.gumi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class SimulateMatchApplyActivity_ViewBinding<T extends SimulateMatchApplyActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View ivRulesView;

  private View ivPrizeView;

  private View btnApplyView;

  /**
   * Each lookup requires its id to exist under source. The quoted description names the field or
   * method in the error raised when the view is missing.
   */
  public SimulateMatchApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCurrentApplyCount = Utils.findRequiredViewAsType(source, R.id.tv_current_apply_count, "field 'tvCurrentApplyCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener collapses rapid repeated taps into one onViewClicked call. It passes
    // the tapped view along so a single handler can serve all four ids.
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
    // A null target means unbind already ran, so a second call fails at once instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCurrentApplyCount = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRulesView.setOnClickListener(null);
    ivRulesView = null;
    ivPrizeView.setOnClickListener(null);
    ivPrizeView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;

    // Clearing target last is what makes the already-cleared check above fire on a repeat call.
    this.target = null;
  }
}

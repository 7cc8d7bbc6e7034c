/*
 * Attaches debounced click listeners to four views of TradeQueryActivity (tv_today_delegate,
 * tv_today_deal, tv_history_delegate, tv_history_deal) and routes every tap to its
 * onViewClicked(View); no view fields are filled. The four views are kept privately only so unbind
 * can detach them, and unbind then clears the target so it cannot run twice.
 */
package com.gm.gumi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

/**
 * Binds the views that TradeQueryActivity annotates, and sends their clicks to its handlers.
 */
public class TradeQueryActivity_ViewBinding<T extends TradeQueryActivity> implements Unbinder {
  protected T target;

  private View viewTvTodayDelegate;
  private View viewTvTodayDeal;
  private View viewTvHistoryDelegate;
  private View viewTvHistoryDeal;

  public TradeQueryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Reusing one local variable for every view is harmless, because each listener gets the
    // clicked view as its argument and never reads this variable.
    view = Utils.findRequiredView(source, R.id.tv_today_delegate, "method 'onViewClicked'");
    viewTvTodayDelegate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four views share one handler, so the activity must distinguish them by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_today_deal, "method 'onViewClicked'");
    viewTvTodayDeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history_delegate, "method 'onViewClicked'");
    viewTvHistoryDelegate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history_deal, "method 'onViewClicked'");
    viewTvHistoryDeal = view;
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

    // Each listener captures target; removing them lets the views stop holding the activity.
    viewTvTodayDelegate.setOnClickListener(null);
    viewTvTodayDelegate = null;
    viewTvTodayDeal.setOnClickListener(null);
    viewTvTodayDeal = null;
    viewTvHistoryDelegate.setOnClickListener(null);
    viewTvHistoryDelegate = null;
    viewTvHistoryDeal.setOnClickListener(null);
    viewTvHistoryDeal = null;

    this.target = null;
  }
}

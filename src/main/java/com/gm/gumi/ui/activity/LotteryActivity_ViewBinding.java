/*
 * Connects LotteryActivity's annotated fields and its click method to views found under the given
 * root view. Each required view is looked up by id and cast to the field's type. The wheel and the
 * pointer get debouncing click listeners that forward to onViewClicked. unbind undoes all of this
 * by nulling the fields and removing the listeners; it works once, and a second call throws.
 */
package com.gm.gumi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;
import com.gm.gumi.widget.ObservableScrollView;

public class LotteryActivity_ViewBinding<T extends LotteryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listeners after the target's own fields are cleared.
   */
  private View viewLotteryWheel;

  private View viewLotteryPointer;

  public LotteryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup throws, with the quoted field text in its message, if the layout lacks the
    // id.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    target.tvChanceTotal = Utils.findRequiredViewAsType(source, R.id.tv_chance_total, "field 'tvChanceTotal'", TextView.class);
    target.tvChanceTotalLeft = Utils.findRequiredViewAsType(source, R.id.tv_chance_total_left, "field 'tvChanceTotalLeft'", TextView.class);
    target.tvTimeHour = Utils.findRequiredViewAsType(source, R.id.tv_time_hour, "field 'tvTimeHour'", TextView.class);
    target.tvTimeMinute = Utils.findRequiredViewAsType(source, R.id.tv_time_minute, "field 'tvTimeMinute'", TextView.class);
    target.tvTimeSecond = Utils.findRequiredViewAsType(source, R.id.tv_time_second, "field 'tvTimeSecond'", TextView.class);
    View view;
    // One lookup serves both the field and the listener, so its message names both.
    view = Utils.findRequiredView(source, R.id.iv_lottery_wheel, "field 'ivLotteryWheel' and method 'onViewClicked'");
    target.ivLotteryWheel = Utils.castView(view, R.id.iv_lottery_wheel, "field 'ivLotteryWheel'", ImageView.class);
    viewLotteryWheel = view;
    // The debouncing listener drops rapid repeat clicks, on top of the clickable switch the
    // activity uses during a spin.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lottery_pointer, "field 'ivLotteryPointer' and method 'onViewClicked'");
    target.ivLotteryPointer = Utils.castView(view, R.id.iv_lottery_pointer, "field 'ivLotteryPointer'", ImageView.class);
    viewLotteryPointer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvChanceTimeOfUser = Utils.findRequiredViewAsType(source, R.id.tv_chance_time_of_user, "field 'tvChanceTimeOfUser'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.tvChanceTotal = null;
    target.tvChanceTotalLeft = null;
    target.tvTimeHour = null;
    target.tvTimeMinute = null;
    target.tvTimeSecond = null;
    target.ivLotteryWheel = null;
    target.ivLotteryPointer = null;
    target.tvChanceTimeOfUser = null;

    viewLotteryWheel.setOnClickListener(null);
    viewLotteryWheel = null;
    viewLotteryPointer.setOnClickListener(null);
    viewLotteryPointer = null;

    this.target = null;
  }
}

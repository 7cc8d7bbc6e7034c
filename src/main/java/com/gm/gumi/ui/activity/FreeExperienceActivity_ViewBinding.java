/*
 * Binds FreeExperienceActivity's annotated fields to views found under the given root, and wires
 * the next-step button to onViewClicked. The constructor looks up each id with
 * findRequiredViewAsType, which throws if the view is absent or of the wrong type. unbind reverses
 * every assignment, detaches the click listener and may run only once.
 */
package com.gm.gumi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class FreeExperienceActivity_ViewBinding<T extends FreeExperienceActivity> implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View nextStepView;

  public FreeExperienceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.tvTenantAmount = Utils.findRequiredViewAsType(source, R.id.tv_tenant_amount, "field 'tvTenantAmount'", TextView.class);
    target.tvTenantAmountTips = Utils.findRequiredViewAsType(source, R.id.tv_tenant_amount_tips, "field 'tvTenantAmountTips'", TextView.class);
    target.tvUserAmount = Utils.findRequiredViewAsType(source, R.id.tv_user_amount, "field 'tvUserAmount'", TextView.class);
    target.tvUserAmountTips = Utils.findRequiredViewAsType(source, R.id.tv_user_amount_tips, "field 'tvUserAmountTips'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvTotalAmountTips = Utils.findRequiredViewAsType(source, R.id.tv_total_amount_tips, "field 'tvTotalAmountTips'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvDaysTips = Utils.findRequiredViewAsType(source, R.id.tv_days_tips, "field 'tvDaysTips'", TextView.class);
    target.tvLossTips = Utils.findRequiredViewAsType(source, R.id.tv_loss_tips, "field 'tvLossTips'", TextView.class);
    target.tvHotLine = Utils.findRequiredViewAsType(source, R.id.tv_hot_line, "field 'tvHotLine'", TextView.class);

    nextStepView = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onViewClicked'");
    // The debouncing listener ignores repeat taps in quick succession, so a fast double tap
    // reaches onViewClicked once.
    nextStepView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSubTitle = null;
    target.ivBanner = null;
    target.tvTenantAmount = null;
    target.tvTenantAmountTips = null;
    target.tvUserAmount = null;
    target.tvUserAmountTips = null;
    target.tvTotalAmount = null;
    target.tvTotalAmountTips = null;
    target.tvDays = null;
    target.tvDaysTips = null;
    target.tvLossTips = null;
    target.tvHotLine = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    nextStepView.setOnClickListener(null);
    nextStepView = null;

    // Nulling the target is what makes any later unbind call throw.
    this.target = null;
  }
}

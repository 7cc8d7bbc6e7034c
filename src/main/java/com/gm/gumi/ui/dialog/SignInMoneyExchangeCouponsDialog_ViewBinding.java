/*
 * Connects the coupon-exchange dialog's fields and click handler to views found under a root view,
 * in Butter Knife's binding pattern. The constructor looks up each required view by id and casts
 * it into the matching field on the dialog. For the five clickable views it also installs a
 * debouncing listener that forwards to onViewClicked, and keeps the view privately so the listener
 * can be removed later. unbind reverses all of this exactly once and nulls the dialog's fields.
 */
package com.gm.gumi.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;
import com.gm.gumi.widget.SquareTextView;

public class SignInMoneyExchangeCouponsDialog_ViewBinding<T extends SignInMoneyExchangeCouponsDialog> implements Unbinder {
  /**
   * Null once unbind has run; that null is how a second unbind is detected.
   */
  protected T target;

  private View stvZeroView;

  private View stvOneView;

  private View stvTwoView;

  private View btnCreateCouponsView;

  private View ivCloseView;

  public SignInMoneyExchangeCouponsDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is absent from
    // the layout, so the layout and this binding must stay in step.
    view = Utils.findRequiredView(source, R.id.stv_zero, "field 'stvZero' and method 'onViewClicked'");
    target.stvZero = Utils.castView(view, R.id.stv_zero, "field 'stvZero'", SquareTextView.class);
    stvZeroView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has finished with
    // the previous one, so a fast double tap forwards a single click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_one, "field 'stvOne' and method 'onViewClicked'");
    target.stvOne = Utils.castView(view, R.id.stv_one, "field 'stvOne'", SquareTextView.class);
    stvOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_two, "field 'stvTwo' and method 'onViewClicked'");
    target.stvTwo = Utils.castView(view, R.id.stv_two, "field 'stvTwo'", SquareTextView.class);
    stvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The marker and the amount container get fields but no listener, so no extra reference is
    // kept for unbinding.
    target.stvTarget = Utils.findRequiredViewAsType(source, R.id.stv_target, "field 'stvTarget'", SquareTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_create_coupons, "field 'btnCreateCoupons' and method 'onViewClicked'");
    target.btnCreateCoupons = Utils.castView(view, R.id.btn_create_coupons, "field 'btnCreateCoupons'", Button.class);
    btnCreateCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCreateCouponsAmount = Utils.findRequiredViewAsType(source, R.id.ll_create_coupons_amount, "field 'llCreateCouponsAmount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stvZero = null;
    target.stvOne = null;
    target.stvTwo = null;
    target.stvTarget = null;
    target.btnCreateCoupons = null;
    target.llCreateCouponsAmount = null;
    target.ivClose = null;

    // Listeners are detached from the saved views too, because they capture the dialog and would
    // otherwise keep it reachable from the view tree.
    stvZeroView.setOnClickListener(null);
    stvZeroView = null;
    stvOneView.setOnClickListener(null);
    stvOneView = null;
    stvTwoView.setOnClickListener(null);
    stvTwoView = null;
    btnCreateCouponsView.setOnClickListener(null);
    btnCreateCouponsView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}

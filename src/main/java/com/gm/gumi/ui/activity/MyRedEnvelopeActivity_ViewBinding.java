/*
 * Butterknife binding for MyRedEnvelopeActivity. The constructor looks up every annotated view in
 * source and stores it in the activity's fields. It also gives each view listed in onViewClicked's
 * annotation a debouncing click listener that forwards to that single method. Those clickable
 * views are kept in this object's own fields so unbind can detach their listeners after clearing
 * the activity's fields. unbind may run once; a second call throws.
 */
package com.gm.gumi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;
import com.gm.gumi.widget.SquareTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyRedEnvelopeActivity_ViewBinding<T extends MyRedEnvelopeActivity> implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a repeat call is detected.
   */
  protected T target;

  /**
   * Each View field like this one is kept only so unbind can remove the click listener it was
   * given.
   */
  private View viewWithdrawCashTitle;

  private View viewStvZero;

  private View viewStvOne;

  private View viewStvTwo;

  private View viewStvThree;

  private View viewWithdrawConfirm;

  private View viewCreateCouponsTitle;

  private View viewCreateCoupons;

  public MyRedEnvelopeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Reused for each clickable view through lookup, cast, storing and listener setup.
    View view;
    // Views without click handling use findRequiredViewAsType in one step. The description string
    // names the field in the error Butterknife raises if the view is missing or of the wrong type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.etWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.et_withdraw_amount, "field 'etWithdrawAmount'", EditText.class);
    target.llWithdrawCashContent = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_cash_content, "field 'llWithdrawCashContent'", LinearLayout.class);
    // Clickable views are looked up untyped, then cast, so the same View can be both stored for
    // unbind and given a listener. The message names the field and the handler method.
    view = Utils.findRequiredView(source, R.id.stv_zero, "field 'stvZero' and method 'onViewClicked'");
    target.stvZero = Utils.castView(view, R.id.stv_zero, "field 'stvZero'", SquareTextView.class);
    viewStvZero = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, then passes the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_one, "field 'stvOne' and method 'onViewClicked'");
    target.stvOne = Utils.castView(view, R.id.stv_one, "field 'stvOne'", SquareTextView.class);
    viewStvOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_two, "field 'stvTwo' and method 'onViewClicked'");
    target.stvTwo = Utils.castView(view, R.id.stv_two, "field 'stvTwo'", SquareTextView.class);
    viewStvTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_three, "field 'stvThree' and method 'onViewClicked'");
    target.stvThree = Utils.castView(view, R.id.stv_three, "field 'stvThree'", SquareTextView.class);
    viewStvThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // stvTarget and llCreateCouponsAmount get no listener; the activity only reads and animates
    // them.
    target.stvTarget = Utils.findRequiredViewAsType(source, R.id.stv_target, "field 'stvTarget'", SquareTextView.class);
    target.llCreateCouponsContent = Utils.findRequiredViewAsType(source, R.id.ll_create_coupons_content, "field 'llCreateCouponsContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_withdraw_cash_title, "field 'llWithdrawCashTitle' and method 'onViewClicked'");
    target.llWithdrawCashTitle = Utils.castView(view, R.id.ll_withdraw_cash_title, "field 'llWithdrawCashTitle'", LinearLayout.class);
    viewWithdrawCashTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw_confirm, "field 'btnWithdrawConfirm' and method 'onViewClicked'");
    target.btnWithdrawConfirm = Utils.castView(view, R.id.btn_withdraw_confirm, "field 'btnWithdrawConfirm'", Button.class);
    viewWithdrawConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_create_coupons_title, "field 'llCreateCouponsTitle' and method 'onViewClicked'");
    target.llCreateCouponsTitle = Utils.castView(view, R.id.ll_create_coupons_title, "field 'llCreateCouponsTitle'", LinearLayout.class);
    viewCreateCouponsTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCreateCouponsAmount = Utils.findRequiredViewAsType(source, R.id.ll_create_coupons_amount, "field 'llCreateCouponsAmount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_create_coupons, "field 'btnCreateCoupons' and method 'onViewClicked'");
    target.btnCreateCoupons = Utils.castView(view, R.id.btn_create_coupons, "field 'btnCreateCoupons'", Button.class);
    viewCreateCoupons = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.tvBalance = null;
    target.etWithdrawAmount = null;
    target.llWithdrawCashContent = null;
    target.stvZero = null;
    target.stvOne = null;
    target.stvTwo = null;
    target.stvThree = null;
    target.stvTarget = null;
    target.llCreateCouponsContent = null;
    target.llWithdrawCashTitle = null;
    target.btnWithdrawConfirm = null;
    target.llCreateCouponsTitle = null;
    target.llCreateCouponsAmount = null;
    target.btnCreateCoupons = null;

    viewWithdrawCashTitle.setOnClickListener(null);
    viewWithdrawCashTitle = null;
    viewStvZero.setOnClickListener(null);
    viewStvZero = null;
    viewStvOne.setOnClickListener(null);
    viewStvOne = null;
    viewStvTwo.setOnClickListener(null);
    viewStvTwo = null;
    viewStvThree.setOnClickListener(null);
    viewStvThree = null;
    viewWithdrawConfirm.setOnClickListener(null);
    viewWithdrawConfirm = null;
    viewCreateCouponsTitle.setOnClickListener(null);
    viewCreateCouponsTitle = null;
    viewCreateCoupons.setOnClickListener(null);
    viewCreateCoupons = null;

    this.target = null;
  }
}

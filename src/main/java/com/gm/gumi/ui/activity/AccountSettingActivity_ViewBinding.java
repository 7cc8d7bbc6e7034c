/*
 * Binds AccountSettingActivity by assigning six view fields and attaching debouncing listeners to
 * seven clickable ids, all of which call onViewClicked. The gesture-password row and the exit
 * button are both a field and a click source, so each is found once, then cast and stored. Every
 * clickable view is also kept in a private field here, because unbind needs it to remove the
 * listener. unbind clears the activity's fields first, then detaches each listener, then drops the
 * target.
 */
package com.gm.gumi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class AccountSettingActivity_ViewBinding<T extends AccountSettingActivity> implements Unbinder {
  protected T target;

  private View viewGesturePwd;

  private View viewExit;

  private View viewPriceRefreshFrequency;

  private View viewChangeLoginPwd;

  private View viewWithdrawPwd;

  private View viewCleanCache;

  private View viewCheckNewVersion;

  public AccountSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error from a missing id points to
    // both uses.
    view = Utils.findRequiredView(source, R.id.ll_gesture_pwd, "field 'llGesturePwd' and method 'onViewClicked'");
    // castView checks that the view found above is a LinearLayout before it is assigned.
    target.llGesturePwd = Utils.castView(view, R.id.ll_gesture_pwd, "field 'llGesturePwd'", LinearLayout.class);
    viewGesturePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGesturePwdStatus = Utils.findRequiredViewAsType(source, R.id.tv_gesture_pwd_status, "field 'tvGesturePwdStatus'", TextView.class);
    target.tvWithdrawPwdStatus = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_pwd_status, "field 'tvWithdrawPwdStatus'", TextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHotLine = Utils.findRequiredViewAsType(source, R.id.tv_hot_line, "field 'tvHotLine'", TextView.class);
    // Click-only rows like this one get no activity field and are held only by this binding.
    view = Utils.findRequiredView(source, R.id.ll_price_refresh_frequency, "method 'onViewClicked'");
    viewPriceRefreshFrequency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_login_pwd, "method 'onViewClicked'");
    viewChangeLoginPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_withdraw_pwd, "method 'onViewClicked'");
    viewWithdrawPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clean_cache, "method 'onViewClicked'");
    viewCleanCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_new_version, "method 'onViewClicked'");
    viewCheckNewVersion = view;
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
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point, any activity code that reads these view fields gets null.
    target.llGesturePwd = null;
    target.tvGesturePwdStatus = null;
    target.tvWithdrawPwdStatus = null;
    target.tvCacheSize = null;
    target.btnExit = null;
    target.tvHotLine = null;

    // Removing each listener stops the views from calling onViewClicked on a target that has been
    // unbound.
    viewGesturePwd.setOnClickListener(null);
    viewGesturePwd = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewPriceRefreshFrequency.setOnClickListener(null);
    viewPriceRefreshFrequency = null;
    viewChangeLoginPwd.setOnClickListener(null);
    viewChangeLoginPwd = null;
    viewWithdrawPwd.setOnClickListener(null);
    viewWithdrawPwd = null;
    viewCleanCache.setOnClickListener(null);
    viewCleanCache = null;
    viewCheckNewVersion.setOnClickListener(null);
    viewCheckNewVersion = null;

    // Clearing target is what makes a second unbind call fail the check above.
    this.target = null;
  }
}

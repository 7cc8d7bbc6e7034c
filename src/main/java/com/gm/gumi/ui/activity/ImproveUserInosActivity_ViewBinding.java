/*
 * Connects ImproveUserInosActivity to its layout: the constructor looks up each needed view by id
 * in source, stores 19 of them in the activity's fields, and gives ten views a debounced click
 * listener that forwards to onViewClicked. unbind reverses this, nulling those fields and
 * detaching every listener, and may succeed only once per binding.
 */
package com.gm.gumi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

/**
 * The type parameter lets this binding serve subclasses of the activity, since every field is
 * assigned through target.
 */
public class ImproveUserInosActivity_ViewBinding<T extends ImproveUserInosActivity> implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null, which is the state unbind checks to reject a
   * second call.
   */
  protected T target;

  /**
   * Each view-reference field keeps a clickable view so unbind can remove its listener; the change
   * login password, withdraw password and clean cache rows have no activity field, so these
   * references are the only handle on them.
   */
  private View viewIvAvatar;

  private View viewLlRealNameAuth;

  private View viewLlBanckCard;

  private View viewTvMobilePhoneBindStatus;

  private View viewBtnExit;

  private View viewLlGesturePwd;

  private View viewLlVipRiskAssess;

  private View viewLlChangeLoginPwd;

  private View viewLlWithdrawPwd;

  private View viewLlCleanCache;

  public ImproveUserInosActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the description names both the field and the method
    // so the error shows what depends on the view.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewIvAvatar = view;
    // ButterKnife's debouncing listener ignores clicks arriving in quick succession, so a double
    // tap does not run onViewClicked twice and open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one call, so a view of the wrong type
    // in the layout fails here rather than on first use.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvRealNameAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_real_name_auth_status, "field 'tvRealNameAuthStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_real_name_auth, "field 'llRealNameAuth' and method 'onViewClicked'");
    target.llRealNameAuth = Utils.castView(view, R.id.ll_real_name_auth, "field 'llRealNameAuth'", LinearLayout.class);
    viewLlRealNameAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBankCardBindStatus = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_bind_status, "field 'tvBankCardBindStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_banck_card, "field 'llBanckCard' and method 'onViewClicked'");
    target.llBanckCard = Utils.castView(view, R.id.ll_banck_card, "field 'llBanckCard'", LinearLayout.class);
    viewLlBanckCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMobilePhone = Utils.findRequiredViewAsType(source, R.id.tv_mobile_phone, "field 'tvMobilePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mobile_phone_bind_status, "field 'tvMobilePhoneBindStatus' and method 'onViewClicked'");
    target.tvMobilePhoneBindStatus = Utils.castView(view, R.id.tv_mobile_phone_bind_status, "field 'tvMobilePhoneBindStatus'", TextView.class);
    viewTvMobilePhoneBindStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMobilePhoneBind = Utils.findRequiredViewAsType(source, R.id.ll_mobile_phone_bind, "field 'llMobilePhoneBind'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
    viewBtnExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gesture_pwd, "field 'llGesturePwd' and method 'onViewClicked'");
    target.llGesturePwd = Utils.castView(view, R.id.ll_gesture_pwd, "field 'llGesturePwd'", LinearLayout.class);
    viewLlGesturePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGesturePwdStatus = Utils.findRequiredViewAsType(source, R.id.tv_gesture_pwd_status, "field 'tvGesturePwdStatus'", TextView.class);
    target.tvWithdrawPwdStatus = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_pwd_status, "field 'tvWithdrawPwdStatus'", TextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.tvHotLine = Utils.findRequiredViewAsType(source, R.id.tv_hot_line, "field 'tvHotLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_vip_risk_assess, "field 'llVipRiskAssess' and method 'onViewClicked'");
    target.llVipRiskAssess = Utils.castView(view, R.id.ll_vip_risk_assess, "field 'llVipRiskAssess'", LinearLayout.class);
    viewLlVipRiskAssess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVipRiskAssessStatus = Utils.findRequiredViewAsType(source, R.id.tv_vip_risk_assess_status, "field 'tvVipRiskAssessStatus'", TextView.class);
    // This row only carries a click handler, so the lookup description names just the method and
    // no activity field is set.
    view = Utils.findRequiredView(source, R.id.ll_change_login_pwd, "method 'onViewClicked'");
    viewLlChangeLoginPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_withdraw_pwd, "method 'onViewClicked'");
    viewLlWithdrawPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clean_cache, "method 'onViewClicked'");
    viewLlCleanCache = view;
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
    // A second call finds target already null and throws instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvLevel = null;
    target.tvRealNameAuthStatus = null;
    target.llRealNameAuth = null;
    target.tvBankCardBindStatus = null;
    target.llBanckCard = null;
    target.tvMobilePhone = null;
    target.tvMobilePhoneBindStatus = null;
    target.llMobilePhoneBind = null;
    target.btnExit = null;
    target.llGesturePwd = null;
    target.tvGesturePwdStatus = null;
    target.tvWithdrawPwdStatus = null;
    target.tvCacheSize = null;
    target.tvHotLine = null;
    target.llVipRiskAssess = null;
    target.tvVipRiskAssessStatus = null;

    // Each listener holds the final target, so leaving one attached would keep the activity
    // reachable from its view; all ten are detached before the references are dropped.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewLlRealNameAuth.setOnClickListener(null);
    viewLlRealNameAuth = null;
    viewLlBanckCard.setOnClickListener(null);
    viewLlBanckCard = null;
    viewTvMobilePhoneBindStatus.setOnClickListener(null);
    viewTvMobilePhoneBindStatus = null;
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
    viewLlGesturePwd.setOnClickListener(null);
    viewLlGesturePwd = null;
    viewLlVipRiskAssess.setOnClickListener(null);
    viewLlVipRiskAssess = null;
    viewLlChangeLoginPwd.setOnClickListener(null);
    viewLlChangeLoginPwd = null;
    viewLlWithdrawPwd.setOnClickListener(null);
    viewLlWithdrawPwd = null;
    viewLlCleanCache.setOnClickListener(null);
    viewLlCleanCache = null;

    // Clearing target last marks the binding as spent for the check at the top.
    this.target = null;
  }
}

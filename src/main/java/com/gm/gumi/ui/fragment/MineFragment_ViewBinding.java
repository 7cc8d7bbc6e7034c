/*
 * Connects MineFragment's layout to its fields and click handling. The constructor looks up each
 * required view by id in the source view and casts it into the matching target field. For nineteen
 * of those views it also installs a debouncing click listener that forwards to
 * target.onViewClicked, and it keeps each such view in a private field here. unbind is meant to
 * run once after construction: it nulls every target field assigned here, detaches each stored
 * listener, and drops the target; a second call throws.
 */
package com.gm.gumi.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets the same binding write into an instance of MineFragment or any subclass
 * of it.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null is what the guard in unbind reads as "bindings
   * already cleared".
   */
  protected T target;

  /**
   * This and the following view fields exist only so unbind can detach listeners; each is set once
   * in the constructor and nulled in unbind.
   */
  private View avatarView;

  private View nameView;

  private View arrowView;

  private View topUpView;

  private View withdrawCashView;

  private View myTradeView;

  private View fundDetailView;

  private View discountCouponView;

  private View popularizeEarnMoneyView;

  private View accountSettingView;

  private View settingView;

  private View backstageManagementSystemView;

  private View popularizeManagementSystemView;

  private View contactUsView;

  private View exitView;

  private View myLuckyRedPackageView;

  private View giftCouponsView;

  private View aboutUsView;

  private View commonProblemsView;

  /**
   * source is the root searched for every id, and target is final because each anonymous listener
   * captures it. A missing id makes the ButterKnife lookup throw, with the field or method from
   * the description string in the message, so the layout must contain every id listed here.
   */
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    // view is reused as a scratch reference for each clickable view: looked up once, cast into the
    // target field, remembered in the matching private field, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    // castView checks the found view against the expected class, so a layout that uses a different
    // widget for this id fails here rather than at first use.
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    avatarView = view;
    // Every listener forwards the clicked view to the same onViewClicked, so that handler must
    // tell items apart by the view's id. DebouncingOnClickListener drops a repeat click that
    // arrives before its pending re-enable runs, and the flag is shared across instances, so one
    // tap briefly blocks taps on the other items too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvPhone and tvLevel are display-only: they are bound by type with no listener, so they have
    // no private view field and unbind only nulls them.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_arrow, "field 'tvArrow' and method 'onViewClicked'");
    target.tvArrow = Utils.castView(view, R.id.tv_arrow, "field 'tvArrow'", TextView.class);
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five money text views take no clicks; they are bound only so the fragment can fill them.
    target.tvAccountAsset = Utils.findRequiredViewAsType(source, R.id.tv_account_asset, "field 'tvAccountAsset'", TextView.class);
    target.tvSecurityValue = Utils.findRequiredViewAsType(source, R.id.tv_security_value, "field 'tvSecurityValue'", TextView.class);
    target.tvFrozenAmount = Utils.findRequiredViewAsType(source, R.id.tv_frozen_amount, "field 'tvFrozenAmount'", TextView.class);
    target.tvUsalbeBalance = Utils.findRequiredViewAsType(source, R.id.tv_usalbe_balance, "field 'tvUsalbeBalance'", TextView.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_top_up, "field 'btnTopUp' and method 'onViewClicked'");
    target.btnTopUp = Utils.castView(view, R.id.btn_top_up, "field 'btnTopUp'", Button.class);
    topUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw_cash, "field 'btnWithdrawCash' and method 'onViewClicked'");
    target.btnWithdrawCash = Utils.castView(view, R.id.btn_withdraw_cash, "field 'btnWithdrawCash'", Button.class);
    withdrawCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_trade, "field 'llMyTrade' and method 'onViewClicked'");
    target.llMyTrade = Utils.castView(view, R.id.ll_my_trade, "field 'llMyTrade'", LinearLayout.class);
    myTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fund_detail, "field 'llFundDetail' and method 'onViewClicked'");
    target.llFundDetail = Utils.castView(view, R.id.ll_fund_detail, "field 'llFundDetail'", LinearLayout.class);
    fundDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discount_coupon, "field 'llDiscountCoupon' and method 'onViewClicked'");
    target.llDiscountCoupon = Utils.castView(view, R.id.ll_discount_coupon, "field 'llDiscountCoupon'", LinearLayout.class);
    discountCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_popularize_earn_money, "field 'llPopularizeEarnMoney' and method 'onViewClicked'");
    target.llPopularizeEarnMoney = Utils.castView(view, R.id.ll_popularize_earn_money, "field 'llPopularizeEarnMoney'", LinearLayout.class);
    popularizeEarnMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_setting, "field 'llAccountSetting' and method 'onViewClicked'");
    target.llAccountSetting = Utils.castView(view, R.id.ll_account_setting, "field 'llAccountSetting'", LinearLayout.class);
    accountSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id ll_setting is written to the target's llAboutUs field, and its private
    // reference is settingView; unbind clears both.
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llAboutUs' and method 'onViewClicked'");
    target.llAboutUs = Utils.castView(view, R.id.ll_setting, "field 'llAboutUs'", LinearLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_backstage_management_system, "field 'llBackstageManagementSystem' and method 'onViewClicked'");
    target.llBackstageManagementSystem = Utils.castView(view, R.id.ll_backstage_management_system, "field 'llBackstageManagementSystem'", LinearLayout.class);
    backstageManagementSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_popularize_management_system, "field 'llPopularizeManagementSystem' and method 'onViewClicked'");
    target.llPopularizeManagementSystem = Utils.castView(view, R.id.ll_popularize_management_system, "field 'llPopularizeManagementSystem'", LinearLayout.class);
    popularizeManagementSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_us, "field 'llContactUs' and method 'onViewClicked'");
    target.llContactUs = Utils.castView(view, R.id.ll_contact_us, "field 'llContactUs'", LinearLayout.class);
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llMoneyData is a display-only container with no listener.
    target.llMoneyData = Utils.findRequiredViewAsType(source, R.id.ll_money_data, "field 'llMoneyData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_lucky_red_package, "field 'llMyLuckyRedPackage' and method 'onViewClicked'");
    target.llMyLuckyRedPackage = Utils.castView(view, R.id.ll_my_lucky_red_package, "field 'llMyLuckyRedPackage'", LinearLayout.class);
    myLuckyRedPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gift_coupons, "field 'llGiftCoupons' and method 'onViewClicked'");
    target.llGiftCoupons = Utils.castView(view, R.id.ll_gift_coupons, "field 'llGiftCoupons'", LinearLayout.class);
    giftCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvRedEnvelopeBalance is display-only, like the other balance text views.
    target.tvRedEnvelopeBalance = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_balance, "field 'tvRedEnvelopeBalance'", TextView.class);
    // ll_about_us and ll_common_problems get only a listener and no target field, so the fragment
    // reaches them solely through onViewClicked, and unbind has nothing to null on the target for
    // them.
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onViewClicked'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_common_problems, "method 'onViewClicked'");
    commonProblemsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor in three steps: first the target fields, then the listeners, then the
   * target reference.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these lets the fragment drop its references to this layout's views even if the
    // fragment instance outlives the layout.
    target.refreshLayout = null;
    target.rlUserInfo = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvLevel = null;
    target.tvArrow = null;
    target.tvAccountAsset = null;
    target.tvSecurityValue = null;
    target.tvFrozenAmount = null;
    target.tvUsalbeBalance = null;
    target.tvAccountBalance = null;
    target.btnTopUp = null;
    target.btnWithdrawCash = null;
    target.llMyTrade = null;
    target.llFundDetail = null;
    target.llDiscountCoupon = null;
    target.llPopularizeEarnMoney = null;
    target.llAccountSetting = null;
    target.llAboutUs = null;
    target.llBackstageManagementSystem = null;
    target.llPopularizeManagementSystem = null;
    target.llContactUs = null;
    target.llMoneyData = null;
    target.btnExit = null;
    target.llMyLuckyRedPackage = null;
    target.llGiftCoupons = null;
    target.tvRedEnvelopeBalance = null;

    // Each listener captures target, so clearing it removes the path from the view back to the
    // fragment; nulling the field then stops this binding from holding the view.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
    topUpView.setOnClickListener(null);
    topUpView = null;
    withdrawCashView.setOnClickListener(null);
    withdrawCashView = null;
    myTradeView.setOnClickListener(null);
    myTradeView = null;
    fundDetailView.setOnClickListener(null);
    fundDetailView = null;
    discountCouponView.setOnClickListener(null);
    discountCouponView = null;
    popularizeEarnMoneyView.setOnClickListener(null);
    popularizeEarnMoneyView = null;
    accountSettingView.setOnClickListener(null);
    accountSettingView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    backstageManagementSystemView.setOnClickListener(null);
    backstageManagementSystemView = null;
    popularizeManagementSystemView.setOnClickListener(null);
    popularizeManagementSystemView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    myLuckyRedPackageView.setOnClickListener(null);
    myLuckyRedPackageView = null;
    giftCouponsView.setOnClickListener(null);
    giftCouponsView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    commonProblemsView.setOnClickListener(null);
    commonProblemsView = null;

    // Cleared last, so a later unbind call hits the guard above.
    this.target = null;
  }
}

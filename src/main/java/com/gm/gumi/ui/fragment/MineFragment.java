/*
 * Drives the account screen: it shows login state, balances and menu entries, and opens the pages
 * behind them. Three presenters are created in initPresenter and answer through the two onSuccess
 * overloads, told apart by response type, and through onUserLotteryInfoResult. User info and the
 * lottery balance reload on every resume, while contact info loads only in initData and on
 * pull-to-refresh, which reloads all three. Login state is read from the LoginUser singleton, and
 * updateLoginState repaints the header from it. Pages that need a login go through openPage, which
 * sends a logged-out user to the login screen instead.
 */
package com.gm.gumi.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.o;
import cn.droidlover.xdroidmvp.kit.s;

import com.gm.gumi.R;
import com.gm.gumi.event.BaseEvent;
import com.gm.gumi.event.SpacerItem;
import com.gm.gumi.kit.AgentConfig;
import com.gm.gumi.kit.FeatureSwitches;
import com.gm.gumi.model.entity.ContactUs;
import com.gm.gumi.model.entity.ContactUsSet;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.model.entity.OnlineCustomerServer;
import com.gm.gumi.model.response.GetContactUsResponse;
import com.gm.gumi.model.response.GetUserInfoResponse;
import com.gm.gumi.model.response.lottery.UserLotteryInfoResponse;
import com.gm.gumi.presenter.ContactUsPresenter;
import com.gm.gumi.presenter.UserInfoPresenter;
import com.gm.gumi.presenter.lottery.UserLotteryInfoPresenter;
import com.gm.gumi.ui.activity.AboutUsActivity;
import com.gm.gumi.ui.activity.AccountSettingActivity;
import com.gm.gumi.ui.activity.ContactUsActivity;
import com.gm.gumi.ui.activity.CouponListActivity;
import com.gm.gumi.ui.activity.FundDetailListActivity;
import com.gm.gumi.ui.activity.GiftCouponListActivity;
import com.gm.gumi.ui.activity.ImproveUserInosActivity;
import com.gm.gumi.ui.activity.MyRedEnvelopeActivity;
import com.gm.gumi.ui.activity.MyTradingListActivity;
import com.gm.gumi.ui.activity.NewsActivity;
import com.gm.gumi.ui.activity.PopularizeForMoneyActivity;
import com.gm.gumi.ui.activity.SettingActivity;
import com.gm.gumi.ui.activity.TopUpWithTabLayoutActivity;
import com.gm.gumi.ui.activity.WebActivity;
import com.gm.gumi.ui.activity.WithdrawCashActivity;
import com.gm.gumi.view.ContactUsView;
import com.gm.gumi.view.UserInfoView;
import com.gm.gumi.lottery.UserLotteryInfoCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment extends BaseMvpFragment implements UserLotteryInfoCallback, UserInfoView, ContactUsView {
    @BindView(R.id.tv_arrow)
    TextView tvArrow;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.tv_account_asset)
    TextView tvAccountAsset;
    @BindView(R.id.tv_security_value)
    TextView tvSecurityValue;
    @BindView(R.id.tv_usalbe_balance)
    TextView tvUsalbeBalance;
    @BindView(R.id.tv_frozen_amount)
    TextView tvFrozenAmount;
    @BindView(R.id.btn_withdraw_cash)
    Button btnWithdrawCash;
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @BindView(R.id.btn_top_up)
    Button btnTopUp;
    @BindView(R.id.tv_red_envelope_balance)
    TextView tvRedEnvelopeBalance;
    @BindView(R.id.ll_my_lucky_red_package)
    LinearLayout llMyLuckyRedPackage;
    @BindView(R.id.ll_discount_coupon)
    LinearLayout llDiscountCoupon;
    @BindView(R.id.ll_gift_coupons)
    LinearLayout llGiftCoupons;
    @BindView(R.id.ll_my_trade)
    LinearLayout llMyTrade;
    @BindView(R.id.ll_fund_detail)
    LinearLayout llFundDetail;
    @BindView(R.id.ll_account_setting)
    LinearLayout llAccountSetting;
    @BindView(R.id.ll_popularize_management_system)
    LinearLayout llPopularizeManagementSystem;
    @BindView(R.id.ll_backstage_management_system)
    LinearLayout llBackstageManagementSystem;
    @BindView(R.id.ll_contact_us)
    LinearLayout llContactUs;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_money_data)
    LinearLayout llMoneyData;
    @BindView(R.id.ll_popularize_earn_money)
    LinearLayout llPopularizeEarnMoney;
    private UserInfoPresenter userInfoPresenter;
    private ContactUsPresenter contactUsPresenter;
    private UserLotteryInfoPresenter userLotteryInfoPresenter;
    /**
     * Read once in initData and combined with isReferAdmin from the user-info reply.
     */
    private boolean showRefer;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle paramBundle) {
        initRefreshListener();
        try {
            // A null or a failure anywhere in this chain is caught and printed, leaving showRefer
            // false.
            showRefer = AgentConfig.getInstance().getAgent().getTenantInfo().isShowRefer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateLoginState();
        fetchContactUsInfo();
        // Both entries are made visible first. setupFeatureViews runs after this and may hide the
        // red package entry again, so the order matters.
        llMyLuckyRedPackage.setVisibility(View.VISIBLE);
        llGiftCoupons.setVisibility(View.VISIBLE);
        setupFeatureViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads user info and the lottery balance, so values changed on other
        // screens show up on return.
        refreshUserInfo(false);
        loadLotteryInfo();
    }

    private void setupFeatureViews() {
        FeatureSwitches featureSwitches = FeatureSwitches.getInstance();
        // Nothing changes when isPassed is true. Otherwise isFeature8 shows or hides the money,
        // trade, fund and red package sections together, and the earn-money entry is hidden in
        // both cases.
        if (!featureSwitches.isPassed()) {
            if (featureSwitches.isFeature8()) {
                llMoneyData.setVisibility(View.VISIBLE);
                llMyTrade.setVisibility(View.VISIBLE);
                llFundDetail.setVisibility(View.VISIBLE);
                llMyLuckyRedPackage.setVisibility(View.VISIBLE);
            } else {
                llMoneyData.setVisibility(View.GONE);
                llMyTrade.setVisibility(View.GONE);
                llFundDetail.setVisibility(View.GONE);
                llMyLuckyRedPackage.setVisibility(View.GONE);
            }
            llPopularizeEarnMoney.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initPresenter() {
        // Each presenter takes this fragment as both arguments and is registered with
        // addDisposable.
        userInfoPresenter = new UserInfoPresenter<>(this, this);
        contactUsPresenter = new ContactUsPresenter<>(this, this);
        addDisposable(userInfoPresenter);
        addDisposable(contactUsPresenter);
        userLotteryInfoPresenter = new UserLotteryInfoPresenter<>(this, this);
        addDisposable(userLotteryInfoPresenter);
    }

    /**
     * Returns true when logged in. On that path only the name and visibility are set, because the
     * balances come from the user-info reply. Logged out, the name shows the login text and the
     * five amount fields are reset to "0".
     */
    private boolean updateLoginState() {
        boolean loggedIn = false;
        if (LoginUser.getInstance().isLogin()) {
            showPhoneNumber(LoginUser.getInstance().getPhoneNumber());
            tvArrow.setVisibility(View.VISIBLE);
            tvLevel.setVisibility(View.VISIBLE);
            btnExit.setVisibility(View.VISIBLE);
            loggedIn = true;
        } else {
            tvName.setText(R.string.login);
            tvArrow.setVisibility(View.INVISIBLE);
            tvLevel.setVisibility(View.GONE);
            btnExit.setVisibility(View.GONE);
            tvAccountAsset.setText("0");
            tvSecurityValue.setText("0");
            tvUsalbeBalance.setText("0");
            tvFrozenAmount.setText("0");
            tvAccountBalance.setText("0");
        }
        return loggedIn;
    }

    /**
     * Returns false, shows a toast and opens the login page when nobody is logged in.
     */
    private boolean checkLoggedIn() {
        boolean loggedIn = true;
        if (!LoginUser.getInstance().isLogin()) {
            showToast(getString(R.string.user_no_login));
            navigateToLogin(true);
            loggedIn = false;
        }
        return loggedIn;
    }

    private void navigateToLogin(boolean hideBackBtn) {
        Bundle bundle = new Bundle();
        // The argument is stored unchanged under the SHOW_BACK key.
        bundle.putBoolean("SHOW_BACK", hideBackBtn);
        startLoginActivity(bundle);
    }

    // Masks the middle of the account name before showing it
    private void showPhoneNumber(String phoneNumber) {
        // Empty names and names that already contain "*" are shown unchanged. Otherwise o.a picks
        // the range passed to s.a: 3 to 7 when it returns true, or else 1 to length minus 1, so a
        // six-character name gives 1 to 5.
        if (!TextUtils.isEmpty(phoneNumber) && !phoneNumber.contains("*")) {
            boolean isPhone = o.a(phoneNumber);
            if (!isPhone) {
                tvName.setText(s.a(phoneNumber, "****", 1, phoneNumber.length() - 1));
            } else
                tvName.setText(s.a(phoneNumber, "****", 3, 7));
        } else
            tvName.setText(phoneNumber);
    }

    /**
     * requestCode is handed to startActivityForResult2; 113 and 103 are the codes that
     * onActivityResult reacts to.
     */
    public void openPage(boolean needLogin, Class<?> cl, Bundle bundle, int requestCode) {
        if (needLogin) {
            if (checkLoggedIn()) startActivityForResult2(cl, bundle, requestCode);
        } else startActivityForResult2(cl, bundle, requestCode);
    }

    @Override
    protected void initRefreshListener() {
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    private void refreshUserInfo(boolean silent) {
        // When logged out no request is made, so onFinish is called directly in place of one.
        if (LoginUser.getInstance().isLogin())
            userInfoPresenter.loadUserInfo(silent);
        else onFinish();
    }

    private void fetchContactUsInfo() {
        contactUsPresenter.fetchContactUs();
    }

    private void loadLotteryInfo() {
        userLotteryInfoPresenter.loadUserLotteryInfo();
    }

    /**
     * Pull-to-refresh entry point; unlike onResume it also reloads contact info.
     */
    @Override
    protected void refreshData() {
        /** 更新用户信息 */
        refreshUserInfo(false);
        /** 获取客服服务信息 */
        fetchContactUsInfo();

        /** 加载用户余额 */
        loadLotteryInfo();
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onSuccess(boolean success, int code, String msg, GetUserInfoResponse response) {
        if (success) {
            if (null != response) {
                GetUserInfoResponse.ResultBean result = response.getResult();
                showPhoneNumber(result.getPhoneNumber());
                tvPhone.setText("");
                // The grade follows the localized level text after a space, so grade 3 shows as
                // that text, then a space, then 3.
                tvLevel.setText(String.format("%s %d", getString(R.string.level), result.getReferUserGrade()));
                tvAccountAsset.setText(String.format("%s", result.getTotalAsset()));
                tvAccountBalance.setText(String.format("%s", result.getMoney()));
                tvUsalbeBalance.setText(String.format("%s", result.getUsableMoney()));
                tvFrozenAmount.setText(String.format("%s", result.getFrozenMoney()));
                tvArrow.setVisibility(View.VISIBLE);
                tvLevel.setVisibility(View.VISIBLE);
                btnExit.setVisibility(View.VISIBLE);
                // The whole result is handed to LoginUser through setUserInfos after the views are
                // filled.
                LoginUser.getInstance().setUserInfos(result);
                if (!result.isIdentityValidated()) {
                    // BaseEvent(8) is posted on the default EventBus on every reply that reports
                    // the identity as not validated.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new BaseEvent(8));
                }
                if (result.isTenantAdmin())
                    llBackstageManagementSystem.setVisibility(View.VISIBLE);
                else
                    llBackstageManagementSystem.setVisibility(View.GONE);

                // The referral management entry needs both the admin flag from the reply and
                // showRefer from the agent config.
                if (result.isReferAdmin() && showRefer)
                    llPopularizeManagementSystem.setVisibility(View.VISIBLE);
                else
                    llPopularizeManagementSystem.setVisibility(View.GONE);
            }
        } else {
            // An unauthorized reply marks the user logged out and resets the header and amounts.
            // The message is shown as a toast on every failure, unauthorized or not.
            if (null != response && response.isUnAuthorizedRequest()) {
                LoginUser.getInstance().setLogin(false);
                updateLoginState();
            }
            showToast(msg);
        }
    }

    @Override
    public void onFinish() {
        refreshLayout.g();
    }

    @Override
    public void onLoading(boolean isLoading) {
        if (isLoading) showLoading(null);
        else hideLoading();
    }

    @Override
    public void onError(boolean success, int code, String msg) {
    }

    @OnClick({R.id.iv_avatar, R.id.tv_name, R.id.tv_arrow, R.id.btn_top_up, R.id.btn_withdraw_cash, R.id.ll_my_trade, R.id.ll_my_lucky_red_package, R.id.ll_discount_coupon, R.id.ll_gift_coupons, R.id.ll_fund_detail, R.id.ll_popularize_earn_money, R.id.ll_account_setting,
            R.id.ll_backstage_management_system, R.id.ll_popularize_management_system, R.id.ll_common_problems, R.id.ll_setting, R.id.ll_about_us, R.id.ll_contact_us, R.id.btn_exit})
    public void onViewClicked(View view) {
        // Avatar and name open login only when logged out. Every other entry goes through
        // openPage, with needLogin true for the top-up, withdraw, trade, red package, coupon, fund
        // and earn-money pages.
        switch (view.getId()) {
            case R.id.iv_avatar:
            case R.id.tv_name:
                if (!LoginUser.getInstance().isLogin()) navigateToLogin(true);
                break;
            case R.id.tv_arrow:
                openPage(false, ImproveUserInosActivity.class, null, 0);
                break;
            case R.id.btn_top_up:
                openPage(true, TopUpWithTabLayoutActivity.class, null, 113);
                break;
            case R.id.btn_withdraw_cash:
                openPage(true, WithdrawCashActivity.class, null, 103);
                break;
            case R.id.ll_my_trade:
                openPage(true, MyTradingListActivity.class, null, 0);
                break;
            case R.id.ll_my_lucky_red_package:
                openPage(true, MyRedEnvelopeActivity.class, null, 0);
                break;
            case R.id.ll_discount_coupon:
                openPage(true, CouponListActivity.class, null, 0);
                break;
            case R.id.ll_gift_coupons:
                openPage(true, GiftCouponListActivity.class, null, 0);
                break;
            case R.id.ll_fund_detail:
                openPage(true, FundDetailListActivity.class, null, 0);
                break;
            case R.id.ll_popularize_earn_money:
                openPage(true, PopularizeForMoneyActivity.class, null, 0);
                break;
            case R.id.ll_account_setting:
                openPage(false, AccountSettingActivity.class, null, 0);
                break;
            case R.id.ll_backstage_management_system:
                openWebPage(getString(R.string.backstage_management_system), "admin/#/");
                break;
            case R.id.ll_popularize_management_system:
                openWebPage(getString(R.string.popularize_management_system), "admin2/#/user/");
                break;
            case R.id.ll_common_problems:
                openPage(false, NewsActivity.class, null, 0);
                break;
            case R.id.ll_setting:
                openPage(false, SettingActivity.class, null, 0);
                break;
            case R.id.ll_about_us:
                openPage(false, AboutUsActivity.class, null, 0);
                break;
            case R.id.ll_contact_us:
                openPage(false, ContactUsActivity.class, null, 0);
                break;
            case R.id.btn_exit:
                // This does not repaint the screen itself; it clears LoginUser and then posts
                // SpacerItem on the default EventBus.
                LoginUser.getInstance().logout();
                org.greenrobot.eventbus.EventBus.getDefault().post(new SpacerItem());
                break;
        }
    }

    private void openWebPage(String title, String path) {
        // The path is appended straight to the agent host URL, so the backstage entry opens the
        // host followed by "admin/#/".
        String url = AgentConfig.getInstance().getAgent().getHostUrl() + path;
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putBoolean("SCREEN_ORIENTATION_SENSOR", true);
        // Both admin pages require a login because needLogin is fixed to true here; WebActivity
        // gets url, title and SCREEN_ORIENTATION_SENSOR set to true.
        openPage(true, WebActivity.class, bundle, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only the top-up (113) and withdraw (103) requests refresh user info, and only when
            // they return RESULT_OK; other codes are ignored.
            case 113:
            case 103:
                if (resultCode == Activity.RESULT_OK) refreshUserInfo(false);
                break;
        }
    }

    public void updateLoginStateIfResumed() {
        if (isResumed()) updateLoginState();
    }

    public void refreshAfterLogin() {
        // Does nothing unless resumed. After repainting from LoginUser, it reloads user info and
        // the lottery balance only when someone is logged in.
        if (isResumed()) {
            boolean loggedIn = updateLoginState();
            if (loggedIn) {
                refreshUserInfo(false);
                loadLotteryInfo();
            }
        }
    }

    @Override
    public void onSuccess(boolean success, int code, String msg, GetContactUsResponse response) {
        if (success && null != response) {
            ContactUsSet contactUsSet = response.getResult();
            if (null != contactUsSet) {
                ContactUs contactUs = contactUsSet.getContactUs();
                OnlineCustomerServer customerServer = contactUsSet.getOnlineCustomerServer();
                // Both values are passed to the agent even when null, before the entry's
                // visibility is decided.
                AgentConfig.getInstance().getAgent().setContactUs(contactUs);
                AgentConfig.getInstance().getAgent().setOnlineCustomerServer(customerServer);

                // The contact entry shows only for a non-null, enabled contact record.
                if (null != contactUs && contactUs.isEnable()) {
                    llContactUs.setVisibility(View.VISIBLE);
                } else {
                    llContactUs.setVisibility(View.GONE);
                }
                // The QQ value and the service URL are set only when their source object is
                // non-null.
                if (null != contactUs) AgentConfig.getInstance().setQq(contactUs.getQq());
                if (null != customerServer)
                    AgentConfig.getInstance().setServiceUrl(customerServer.getUrl());
            }
        }
    }

    @Override
    public void onUserLotteryInfoResult(boolean success, int code, String msg, UserLotteryInfoResponse response) {
        // The success flag is not checked; any reply that carries a result updates the balance.
        if (null != response && null != response.getResult()) {
            double money = response.getResult().getMoney();
            // The money is passed through s.a with 2, and the localized currency text is appended
            // after it.
            tvRedEnvelopeBalance.setText(String.format("%s%s", s.a(money, 2), getString(R.string.rmb)));
        }
    }
}

/*
 * Drives the activity-zone screen, which shows a red-envelope money total, a five-day sign-in
 * strip and a list of activity entries. onInit creates two presenters that report back to this
 * class. initData builds the views with zeroed values and then calls refreshData.
 * UserLotteryInfoPresenter's result fills the cached money, and onFinish runs after each result. A
 * coupon exchange goes from the dialog callback through a check against the cached money to
 * TextRequestPresenter. Its answer arrives in onModelResult, and a success reloads the money.
 */
package com.gm.gumi.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gm.gumi.R;
import com.gm.gumi.adapter.activity.ActivityAdapter;
import com.gm.gumi.adapter.activity.SignInDateAdapter;
import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.lottery.UserLotteryInfoCallback;
import com.gm.gumi.model.BaseModel;
import com.gm.gumi.model.entity.activity.SignInDate;
import com.gm.gumi.model.entity.activity.XFActivity;
import com.gm.gumi.model.response.lottery.UserLotteryInfoResponse;
import com.gm.gumi.presenter.TextRequestPresenter;
import com.gm.gumi.presenter.lottery.UserLotteryInfoPresenter;
import com.gm.gumi.ui.dialog.CommonLayoutDialog;
import com.gm.gumi.ui.dialog.SignInMoneyExchangeCouponsDialog;
import com.gm.gumi.ui.dialog.SignInSuccessDialog;
import com.gm.gumi.view.ModelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 活动专区
 */
public class ActivityZoneActivity extends BaseActivity implements ModelView, UserLotteryInfoCallback {

    /**
     * ActivityZoneActivity_ViewBinding assigns these fields directly as target.x from the same
     * package, so they must not be made private.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_exchange_coupons)
    ImageView ivExchangeCoupons;
    @BindView(R.id.iv_sign_in)
    ImageView ivSignIn;
    @BindView(R.id.tv_sign_in_days)
    TextView tvSignInDays;
    @BindView(R.id.rv_date)
    RecyclerView rvDate;
    @BindView(R.id.rv_activity)
    RecyclerView rvActivity;

    private TextRequestPresenter textRequestPresenter;
    private UserLotteryInfoPresenter redEnvelopePresenter;

    private SignInDateAdapter signInDateAdapter;
    private ActivityAdapter activityAdapter;

    /**
     * Last balance received from the lottery-info result. exchangeCoupons compares requested
     * amounts against it, so while it is still 0 before the first load, any positive amount is
     * rejected.
     */
    private double money = 0;
    /**
     * Only the initial value is displayed by initData.
     */
    private int signInDays = 0;

    @Override
    protected void onInit() {
        // Both presenters get this activity for both constructor arguments, and each is passed to
        // addReleasable straight after creation.
        textRequestPresenter = new TextRequestPresenter<>(this, this);
        addReleasable(textRequestPresenter);
        redEnvelopePresenter = new UserLotteryInfoPresenter<>(this, this);
        addReleasable(redEnvelopePresenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity_zone;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.activity_zone);

        // The pull-to-refresh listener is attached before the first refreshData call below.
        onReady();

        // Shows zero placeholders until the first lottery-info result replaces the money.
        setTotalMoney(money);
        setSignInDays(signInDays);

        // Layout managers are set before initAdapters attaches adapters to the same RecyclerViews.
        initGridLayout(rvDate);
        setupLinearLayout(rvActivity);

        // Must run before initSignInDates and initActivityList, because both call setData on the
        // adapters created here and would hit null fields otherwise.
        initAdapters();
        initSignInDates();
        initActivityList();

        refreshData();
    }

    @Override
    protected void onReady() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    private void setTotalMoney(double money) {
        tvMoney.setText(String.format(getString(R.string.grand_total_money_format), money));
    }

    private void setSignInDays(int days) {
        tvSignInDays.setText(String.format(getString(R.string.sign_in_days), days));
    }

    /**
     * A linear manager that reports it cannot scroll vertically, so the list does not scroll by
     * itself.
     */
    private void setupLinearLayout(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    private void initGridLayout(RecyclerView recyclerView) {
        // Five columns match the five dates built by initSignInDates, so the dates fill exactly
        // one row. Both scroll directions are disabled.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5){
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
    }

    /**
     * The type codes 17, 4 and 1 are the ones the click switch in initAdapters handles, and list
     * order sets display order: lottery, share, then month match.
     */
    private void initActivityList() {
        ArrayList<XFActivity> list = new ArrayList<>();
        list.add(new XFActivity(17, R.drawable.img_activity_lottery));
        list.add(new XFActivity(4, R.drawable.img_activity_share));
        list.add(new XFActivity(1, R.drawable.img_activity_month_match));
        activityAdapter.setData(list);
        rvActivity.setAdapter(activityAdapter);
    }

    private void initAdapters() {
        signInDateAdapter = new SignInDateAdapter(this);
        rvDate.setAdapter(signInDateAdapter);

        activityAdapter = new ActivityAdapter(this);
        // Dispatches on the item's type, not its position, so reordering initActivityList keeps
        // each target. A type with no case does nothing.
        activityAdapter.setOnItemClickListener(new cn.droidlover.xrecyclerview.d<XFActivity, ActivityAdapter.ViewHolder>() {

            @Override
            public void a(int position, XFActivity item, int action, ActivityAdapter.ViewHolder viewHolder) {
                switch (item.getType()) {
                    case 1:// 月月比赛
                        openActivity(MonthMatchActivity.class, null);
                        break;
                    case 4:
                        openActivity(PopularizeForMoneyActivity.class, null);// 推广赚钱
                        break;
                    case 17:
                        openActivity(LotteryActivity.class, null);// 转盘抽奖
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds five consecutive month-day labels starting today, without zero padding or year.
     * Calendar.MONTH is zero-based, hence the +1. Example on 30 December: 12-30, 12-31, then day
     * equals the maximum of 31, so month wraps from 12 to 1 and day resets, giving 1-1, 1-2, 1-3.
     */
    private void initSignInDates() {
        ArrayList<SignInDate> list = new ArrayList<>();

        Calendar instance = Calendar.getInstance();
        int month = instance.get(Calendar.MONTH) + 1;
        int day  = instance.get(Calendar.DAY_OF_MONTH);
        int dayMaximum = instance.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < 5; i++) {
            list.add(new SignInDate(false, month + "-" + day));

            if (day < dayMaximum) {
                day += 1;
            }else{
                month = month == 12 ? 1 : month + 1;
                day = 1;
            }
        }
        signInDateAdapter.setData(list);
        rvDate.setAdapter(signInDateAdapter);
    }

    /**
     * The first entry is the date initSignInDates added first, today's. It is flagged, and the
     * whole grid is redrawn.
     */
    private void markTodaySignedIn() {
        SignInDate signInDate = (SignInDate) signInDateAdapter.f().get(0);
        signInDate.setSignedIn(true);
        signInDateAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_sign_in, R.id.iv_exchange_coupons})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sign_in:
                markTodaySignedIn();// 将最左边的日期标为已签到
                ivSignIn.setImageResource(R.drawable.icon_sign_in_y);
                showSignInDialog();
                break;
            case R.id.iv_exchange_coupons:
                showExchangeCouponsDialog();
                break;
        }
    }

    private void showSignInDialog() {
        SignInSuccessDialog signInSuccessDialog = SignInSuccessDialog.newInstance(1, 10.0);
        signInSuccessDialog.show(getSupportFragmentManager(), "");
    }

    private void showExchangeCouponsDialog() {
        SignInMoneyExchangeCouponsDialog signInSuccessDialog = new SignInMoneyExchangeCouponsDialog();
        // Acts only on RESULT_OK; the dialog's value string is passed on as the amount to
        // exchange.
        signInSuccessDialog.setCallback(new GenericResultCallback<String>() {
            @Override
            public void onGenericResult(int requestCode, int resultCode, int index, String value) {
                if (resultCode == RESULT_OK) {
                    exchangeCoupons(value);
                }
            }
        });
        signInSuccessDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * On success the server message is always replaced by the fixed success text. On failure the
     * server message is kept, and the fixed failure text is used only when it is null or empty.
     */
    private void showCouponResult(boolean success, String message) {
        if (success) {
            message = getString(R.string.create_discount_coupons_dialog_success_message);
        }else {
            if (TextUtils.isEmpty(message)) {
                message = getString(R.string.create_discount_coupons_dialog_failed_message);
            }
        }
        CommonLayoutDialog dialog = CommonLayoutDialog.newInstance(R.layout.dialog_yellow_button_confirm_common_with_close, 1, message, true);
        dialog.setConfirmText(getString(R.string.i_known));
        dialog.show(getSupportFragmentManager(), "");
    }

    private void exchangeCoupons(String value) {
        // value must be a decimal integer string, since parseInt throws otherwise. It is compared
        // with the cached double: with money 8.5, "10" shows the balance toast and stops, while
        // "8" goes on to the request.
        if (Integer.parseInt(value) > money) {
            showShortToast(R.string.red_envelope_balance_no_enough_create_discount_coupons);
            return;
        }
        textRequestPresenter.fetchByText(value);
    }

    //================================================================
    // MODEL VIEW
    //================================================================

    private void refreshData() {
        // Called for the first load, for each pull-to-refresh, and after a successful coupon
        // exchange.
        redEnvelopePresenter.loadUserLotteryInfo();
    }

    /**
     * onFinish runs for every result, including failed ones, not only when money is updated.
     */
    @Override
    public void onUserLotteryInfoResult(boolean success, int code, String msg, UserLotteryInfoResponse response) {
        // A missing response or result leaves the previous money unchanged.
        if (response != null && response.getResult() != null) {
            money = response.getResult().getMoney();
            setTotalMoney(money);
        }
        onFinish();
    }

    @Override
    public void onLoading(boolean loading) {
        if (loading) {
            showLoading(null);
        }else{
            hideLoading();
        }
    }

    @Override
    protected void onFinish() {
        refreshLayout.g();
    }

    /**
     * Success reloads the balance so the cached money reflects the exchange.
     */
    @Override
    public void onModelResult(boolean success, int code, String message, BaseModel model) {
        // textRequestPresenter is the only presenter that reports here, so every result is shown
        // as a coupon result.
        showCouponResult(success, message);
        if (success) {
            refreshData();
        }
    }
}

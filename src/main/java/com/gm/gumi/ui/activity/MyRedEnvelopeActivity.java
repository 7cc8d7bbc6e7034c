/*
 * Shows the user's red-envelope balance and lets them either withdraw it as cash or turn part of
 * it into a coupon. The balance is fetched through redEnvelopePresenter on start and on
 * pull-to-refresh. Its result updates the label and also sets the limit that submitWithdrawal and
 * submitCouponCreation check against. Two collapsible panels share the screen, and the coupon
 * amount is picked by sliding stvTarget over one of four choices, whose label becomes the value
 * submitted. After a withdrawal or coupon result a dialog is shown, a success reloads the balance,
 * and confirming the dialog opens LotteryActivity.
 */
package com.gm.gumi.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.s;

import com.gm.gumi.R;
import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.lottery.UserLotteryInfoCallback;
import com.gm.gumi.view.ModelFailView;
import com.gm.gumi.view.ModelView;
import com.gm.gumi.presenter.ModelPresenter;
import com.gm.gumi.presenter.TextRequestPresenter;
import com.gm.gumi.presenter.lottery.UserLotteryInfoPresenter;
import com.gm.gumi.model.BaseModel;
import com.gm.gumi.model.response.lottery.UserLotteryInfoResponse;
import com.gm.gumi.ui.dialog.CommonLayoutDialog;
import com.gm.gumi.widget.SquareTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MyRedEnvelopeActivity extends BaseActivity implements UserLotteryInfoCallback, ModelFailView, ModelView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.et_withdraw_amount)
    EditText etWithdrawAmount;
    @BindView(R.id.ll_withdraw_cash_content)
    LinearLayout llWithdrawCashContent;
    @BindView(R.id.stv_zero)
    SquareTextView stvZero;
    @BindView(R.id.stv_one)
    SquareTextView stvOne;
    @BindView(R.id.stv_two)
    SquareTextView stvTwo;
    @BindView(R.id.stv_three)
    SquareTextView stvThree;
    @BindView(R.id.stv_target)
    SquareTextView stvTarget;
    @BindView(R.id.ll_create_coupons_content)
    LinearLayout llCreateCouponsContent;
    @BindView(R.id.ll_withdraw_cash_title)
    LinearLayout llWithdrawCashTitle;
    @BindView(R.id.btn_withdraw_confirm)
    Button btnWithdrawConfirm;
    @BindView(R.id.ll_create_coupons_title)
    LinearLayout llCreateCouponsTitle;
    @BindView(R.id.ll_create_coupons_amount)
    LinearLayout llCreateCouponsAmount;
    @BindView(R.id.btn_create_coupons)
    Button btnCreateCoupons;
    /**
     * Receives the entered withdrawal amount as a digit string from submitWithdrawal.
     */
    private ModelPresenter withdrawPresenter;
    /**
     * Receives the selected coupon amount text from submitCouponCreation.
     */
    private TextRequestPresenter couponPresenter;
    /**
     * Used by loadBalance, both on start and on pull-to-refresh.
     */
    private UserLotteryInfoPresenter redEnvelopePresenter;
    /**
     * Last balance taken from a non-null response. It stays 0 until one arrives, so any positive
     * amount is rejected as too large before then.
     */
    private double balance;
    /**
     * Slot 0-3 that stvTarget currently sits over; animateSelector starts its slide from here.
     */
    private int selectedIndex = 0;

    private int animStartX = 0;
    private int animTargetX;
    /**
     * Overwritten on every move as 100 ms per slot travelled.
     */
    private long animDuration = 100;
    /**
     * A quarter of llCreateCouponsAmount's width, one slot per choice, so slot n starts n steps
     * from the left.
     */
    private int stepWidth;
    /**
     * 0 means not yet measured; animateSelector keeps re-reading the width until it gets a
     * positive value.
     */
    private int couponAmountWidth;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_red_envelope;
    }

    @Override
    public boolean shouldShowMore() {
        return true;
    }

    @Override
    public void onMoreClick() {
        openActivity(RedEnvelopeDetailListActivity.class, null);
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    protected void onInit() {
        withdrawPresenter = new ModelPresenter<>(this, this);
        addReleasable(withdrawPresenter);

        couponPresenter = new TextRequestPresenter<>(this, this);
        addReleasable(couponPresenter);

        redEnvelopePresenter = new UserLotteryInfoPresenter<>(this, this);
        addReleasable(redEnvelopePresenter);
    }

    /**
     * onReady runs before the first balance load, so pull-to-refresh and the digit filter are in
     * place from the start.
     */
    @Override
    public void initData(Bundle bundle) {
        setTitle(R.string.my_lucky_red_package);
        setMoreBackgroundDrawable(null);
        setMoreText(R.string.details);
        onReady();

        loadBalance();
    }

    @Override
    protected void onReady() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadBalance();
            }
        });
        // Typed input is limited to the digits 0-9, so parseInt in submitWithdrawal never sees a sign,
        // decimal point or separator.
        etWithdrawAmount.setKeyListener(new NumberKeyListener() {
            // The phone input type brings up a numeric keypad; getAcceptedChars still decides
            // which characters are kept.
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }

            @Override
            protected char[] getAcceptedChars() {
                return new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};
            }
        });
    }

    /**
     * All clickable views share this handler, wired by MyRedEnvelopeActivity_ViewBinding, and the
     * switch routes on view id.
     */
    @OnClick({
            R.id.ll_withdraw_cash_title,
            R.id.btn_withdraw_confirm,
            R.id.ll_create_coupons_title,
            R.id.stv_zero,
            R.id.stv_one,
            R.id.stv_two,
            R.id.stv_three,
            R.id.btn_create_coupons})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // Opening either panel closes the other, so at most one is visible after a header
            // click.
            case R.id.ll_withdraw_cash_title:
                if(llWithdrawCashContent.getVisibility() == View.VISIBLE)
                    llWithdrawCashContent.setVisibility(View.GONE);
                else
                    llWithdrawCashContent.setVisibility(View.VISIBLE);

                llCreateCouponsContent.setVisibility(View.GONE);
                break;
            case R.id.btn_withdraw_confirm:
                submitWithdrawal();
                break;

            case R.id.ll_create_coupons_title:
                llWithdrawCashContent.setVisibility(View.GONE);
                if(llCreateCouponsContent.getVisibility() == View.VISIBLE)
                    llCreateCouponsContent.setVisibility(View.GONE);
                else
                    llCreateCouponsContent.setVisibility(View.VISIBLE);

                break;
            // Each choice passes its slot index and its own label, which becomes stvTarget's text
            // once the slide ends.
            case R.id.stv_zero:

                animateSelector(0, stvZero.getText().toString());

                break;
            case R.id.stv_one:
                animateSelector(1, stvOne.getText().toString());
                break;
            case R.id.stv_two:
                animateSelector(2, stvTwo.getText().toString());
                break;
            case R.id.stv_three:
                animateSelector(3, stvThree.getText().toString());
                break;
            case R.id.btn_create_coupons:
                submitCouponCreation();

                break;
        }
    }

    private void loadBalance() {
        redEnvelopePresenter.loadUserLotteryInfo();
    }

    /**
     * Checks run in order: empty input, multiple of 100, then not above balance. With a balance of
     * 250.5, "250" fails the hundred check and "300" gets the not-enough toast with "300"
     * formatted in. "200" is sent to withdrawPresenter as the string "200".
     */
    private void submitWithdrawal() {
        String withdrawAmount = etWithdrawAmount.getText().toString().trim();
        if(TextUtils.isEmpty(withdrawAmount)) {
            showShortToast(R.string.red_envelope_balance_withdraw_cash_hint);
        } else {
            final int amount = Integer.parseInt(withdrawAmount);
            if ((amount) % 100 != 0) {
                showShortToast(R.string.red_envelope_balance_withdraw_cash_hundred);
            } else {
                if ((amount) > balance) {
                    showShortToastText(String.format(getString(R.string.red_envelope_balance_no_enough_withdraw_format), withdrawAmount));
                } else {
                    withdrawPresenter.loadModelData(withdrawAmount);
                }
            }
        }
    }

    /**
     * stvTarget is blank while a slide animates, so a tap on the button during the slide returns
     * here without a request.
     */
    private void submitCouponCreation() {
        String amount = stvTarget.getText().toString().trim();
        if(TextUtils.isEmpty(amount))
            return;
        // stvTarget holds a choice label, which parseInt needs to be a plain integer.
        if(Integer.parseInt(amount) > balance) {
            showShortToast(R.string.red_envelope_balance_no_enough_create_discount_coupons);
        } else {
            couponPresenter.fetchByText(amount);
        }
    }

    @Override
    public void onLoading(boolean loading) {
        if(loading) {
            showLoading(null);
        } else {
            hideLoading();
        }
    }

    @Override
    protected void onFinish() {
        refreshLayout.g();
    }

    /**
     * Balance and label change only when both the response and its result are non-null; otherwise
     * the previous balance still limits submissions. onFinish runs in every case.
     */
    @Override
    public void onUserLotteryInfoResult(boolean isOk, int code, String msg, UserLotteryInfoResponse response) {
        if(response != null && response.getResult() != null) {
            balance = response.getResult().getMoney();
            tvBalance.setText(String.format("%s", s.a(balance , 2)));
        }
        onFinish();
    }

    /**
     * Shows the withdrawal dialog for the outcome. On success it reloads the balance, so both the
     * label and the limit used by later checks take the server's new value.
     */
    @Override
    public void onModelResult2(boolean isOk, int code, String msg, BaseModel data2) {
        showWithdrawDialog(isOk, msg);

        if(isOk)
            loadBalance();
    }

    /**
     * Same flow as onModelResult2, but shows the coupon dialog.
     */
    @Override
    public void onModelResult(boolean isOk, int code, String msg, BaseModel data2) {
        showCouponDialog(isOk, msg);

        if(isOk)
            loadBalance();
    }

    /**
     * On success the server message is replaced by a fixed string. On failure it is kept unless
     * empty, in which case a fixed fallback is used. Confirming with RESULT_OK opens
     * LotteryActivity, and other result codes do nothing here.
     */
    private void showWithdrawDialog(boolean isOk, String msg) {
        if(isOk) {
            msg = getString(R.string.red_envelope_balance_withdraw_cash_dialog_success_message);
        } else {
            if(TextUtils.isEmpty(msg))
                msg = getString(R.string.red_envelope_balance_withdraw_cash_dialog_failed_message);
        }
        CommonLayoutDialog dialog = CommonLayoutDialog.newInstance(R.layout.dialog_yellow_button_confirm_common_with_close, 1, msg, isOk);
        dialog.setListener(new GenericResultCallback() {
            @Override
            public void onGenericResult(int requestCode, int resultCode, int keyCode, Object result) {
                if(resultCode == Activity.RESULT_OK) {
                    openLottery();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Same message rules as showWithdrawDialog, with a custom confirm label; the last newInstance
     * argument is true whatever the outcome.
     */
    private void showCouponDialog(boolean isOk, String msg) {
        if(isOk) {
            msg = getString(R.string.create_discount_coupons_dialog_success_message);
        } else {
            if(TextUtils.isEmpty(msg))
                msg = getString(R.string.create_discount_coupons_dialog_failed_message);
        }
        CommonLayoutDialog dialog = CommonLayoutDialog.newInstance(R.layout.dialog_yellow_button_confirm_common_with_close, 1, msg, true);
        dialog.setConfirmText(getString(R.string.i_known_and_i_wanna_earn_red_envelope));
        dialog.setListener(new GenericResultCallback() {
            @Override
            public void onGenericResult(int requestCode, int resultCode, int keyCode, Object result) {
                if(resultCode == Activity.RESULT_OK) {
                    openLottery();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Slides stvTarget from the previous slot to slot index. The width is read here rather than at
     * init because it is 0 until layout. Example: width 400 gives stepWidth 100, so moving from
     * slot 0 to 3 translates from 0 to 300 px over 300 ms. Reselecting the same slot gives a 0 ms
     * animation.
     */
    private void animateSelector(int  index, final String text) {
        if(couponAmountWidth <= 0) {
            couponAmountWidth = llCreateCouponsAmount.getWidth();
            stepWidth = couponAmountWidth / 4;
        }
        // The start offset comes from the old selectedIndex, so selectedIndex may be updated only
        // after both offsets are computed.
        animStartX = (stepWidth) * selectedIndex;
        animTargetX = (stepWidth) * index;
        animDuration = Math.abs(index - selectedIndex) * 100;
        selectedIndex = index;

        TranslateAnimation anim = new TranslateAnimation(animStartX, animTargetX, 0, 0);
        anim.setDuration(animDuration);
        // Fill-after keeps the view drawn at its end offset. The next slide starts from that same
        // offset, so the movement looks continuous.
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Blanking the text for the duration of the slide makes submitCouponCreation
                // ignore taps until the new amount is shown.
                stvTarget.setText(null);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The chosen label becomes the value submitCouponCreation will send.
                stvTarget.setText(text);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        stvTarget.startAnimation(anim);
    }

    private void openLottery() {
        openActivity(LotteryActivity.class, null);
    }
}

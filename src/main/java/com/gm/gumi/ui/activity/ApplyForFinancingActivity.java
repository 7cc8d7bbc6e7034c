/*
 * Screen where the user enters an investment amount, picks a leverage option and an optional
 * coupon, sees the derived totals and submits a financing contract. initData reads the financing
 * kind (1, 2 or 4) from the launching intent, sets the matching labels, then asks the charge-type
 * presenter for leverage options and the coupon presenter for coupons; their answers come back
 * through the ChargeTypeView and CouponsView callbacks and are kept in fields. Once an option is
 * chosen, each edit of the amount box reruns refreshPayInfo, which fills the summary views and the
 * strings later shown in the confirmation dialog. Applying needs a valid amount and a chosen
 * option, then a confirm dialog, before the presenter sends the request; the loads in initData
 * rely on onInit having created both presenters.
 */
package com.gm.gumi.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.s;

import com.gm.gumi.R;
import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.kit.AgentConfig;
import com.gm.gumi.kit.SpanUtils;
import com.gm.gumi.model.entity.FinancingAgreementType;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.model.entity.UserCoupon;
import com.gm.gumi.model.response.GetAllByChargeTypeResponse;
import com.gm.gumi.model.response.GetUserCouponsResponse;
import com.gm.gumi.presenter.ChargeTypePresenter;
import com.gm.gumi.presenter.CouponPresenter;
import com.gm.gumi.ui.dialog.BorrowTimesDialog;
import com.gm.gumi.ui.dialog.CommonDialog;
import com.gm.gumi.ui.dialog.UserCouponDialog;
import com.gm.gumi.view.ChargeTypeView;
import com.gm.gumi.view.CouponsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Locale;

/**
 * 配资申请
 */
public class ApplyForFinancingActivity extends BaseActivity implements CouponsView, ChargeTypeView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.et_invest_capital)
    EditText etInvestCapital;
    @BindView(R.id.tv_multiple)
    TextView tvMultiple;
    @BindView(R.id.tv_sigle_ticket)
    TextView tvSigleTicket;
    @BindView(R.id.tv_delay_time)
    TextView tvDelayTime;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_loss_warn_line)
    TextView tvLossWarnLine;
    @BindView(R.id.tv_stop_loss_line)
    TextView tvStopLossLine;
    @BindView(R.id.tv_manage_fee_tab)
    TextView tvManageFeeTab;
    @BindView(R.id.tv_manage_fee)
    TextView tvManageFee;
    @BindView(R.id.tv_manage_fee_tips)
    TextView tvManageFeeTips;
    @BindView(R.id.tv_cash_deposit)
    TextView tvCashDeposit;
    @BindView(R.id.tv_profit_distribution)
    TextView tvProfitDistribution;
    @BindView(R.id.tv_financing_tiket_amount)
    TextView tvFinancingTiketAmount;
    @BindView(R.id.rl_financing_tiket)
    RelativeLayout rlFinancingTiket;
    @BindView(R.id.tv_financing_protocol)
    TextView tvFinancingProtocol;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_reserve_fund)
    TextView tvReserveFund;
    @BindView(R.id.btn_apply)
    Button btnApply;

    /**
     * Read from the "TYPE" extra with default 1; 1, 2 and 4 choose the labels in initData and the
     * fee rules in refreshPayInfo, and any other value leaves both untouched.
     */
    private int financingType; // 配资类型
    /**
     * Leverage options from the charge-type presenter; while the list is non-empty,
     * loadAgreementTypes skips the request.
     */
    private List<FinancingAgreementType> agreementTypes;
    /**
     * Sent with the application; it changes from 0 only when a coupon was picked in the dialog
     * before submitting.
     */
    private int couponId = 0;
    private boolean autoDelay;
    /**
     * Latest coupon list; null until the first coupon response, and handed to the dialog each time
     * it opens.
     */
    private List<UserCoupon> coupons;
    private UserCouponDialog couponDialog;
    private UserCoupon selectedCoupon;
    /**
     * Option picked in BorrowTimesDialog; null until then, and refreshPayInfo and submitApply
     * dereference it, so callers check it first.
     */
    private FinancingAgreementType selectedType;
    private int agreementId;
    private ChargeTypePresenter agreementPresenter;
    private CouponPresenter couponPresenter;
    /**
     * Set by the text watcher and again by checkInvestAmount; empty or unparsable text gives 0.
     */
    private int investAmount; // 投入金额
    private double manageFee; // 管理费
    /**
     * Size of coupons, 0 when the list is null or empty; a value of 0 blocks the coupon dialog.
     */
    private int couponCount; // 优惠券张数

    /**
     * Texts for the confirmation dialog: the amount text saved by checkInvestAmount, and the total
     * and pay amounts last written by refreshPayInfo.
     */
    private String investCapitalText, totalAmountText, payAmountText;
    private String rmbUnit;
    private Intent intent;
    private double payTotal = 0; // 支付金额

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers the refresh and text listeners before any data is requested.
        onReady();

        intent = getIntent();
        // getIntExtra returns the default 1 when the extra is absent.
        try {
            financingType = intent.getIntExtra("TYPE", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (financingType) {
            case 1://日配配资
                setTitle(R.string.financing_by_day);
                tvSubTitle.setText(R.string.apply_for_finacing_sub_title_by_day);
                tvReserveFund.setText(R.string.reserve_fund_by_day);
                tvDelayTime.setText(R.string.auto_delay_time_by_day);
                break;
            case 2://月配配资
                setTitle(R.string.financing_by_month);
                tvSubTitle.setText(R.string.apply_for_finacing_sub_title_by_month);
                tvReserveFund.setText(R.string.reserve_fund_by_month);
                tvDelayTime.setText(R.string.auto_delay_time_by_month);
                // The month kind clears the fee tip text.
                tvManageFeeTips.setText("");
                break;
            case 4://"T+1"配资
                setTitle(R.string.financing_by_free_t_add_one);
                tvSubTitle.setText(R.string.apply_for_finacing_sub_title_by_free_t_add_one);
                // The T+1 kind hides the reserve-fund row entirely.
                tvReserveFund.setVisibility(View.GONE);
                tvDelayTime.setText(R.string.auto_delay_time_by_free_t_add_one);
                tvManageFeeTab.setText(R.string.fee_for_night);
                break;
            default:
                break;
        }

        rmbUnit = getString(R.string.rmb);
        // coupons is still null here, so this shows the count line with 0 until the coupon
        // response arrives.
        updateCouponText(false, null);
        loadAgreementTypes();
        loadCoupons();
    }

    @Override
    protected void onInit() {
        agreementPresenter = new ChargeTypePresenter<>(this, this);
        couponPresenter = new CouponPresenter<>(this, this);
        addReleasable(agreementPresenter);
        addReleasable(couponPresenter);
    }

    /**
     * With onSelected true, coupon must be non-null: an id of 0 shows only its type name, any
     * other id adds the currency symbol and total amount. Otherwise it recounts coupons, formats
     * the sentence and colours the first occurrence of the count text green, e.g. a count of 3
     * gives a one-character span starting where "3" first appears.
     */
    private void updateCouponText(boolean onSelected, UserCoupon coupon) {
        if (onSelected) {
            if (coupon.getId() == 0) {
                tvFinancingTiketAmount.setText(coupon.getTypeName());
            } else {
                tvFinancingTiketAmount.setText(String.format("%s %s%s", coupon.getTypeName(), getString(R.string.symbol_rmb), coupon.getTotalAmount()));
            }
        } else {
            couponCount = (coupons == null || coupons.isEmpty()) ? 0 : coupons.size();
            String countText = String.format(Locale.CHINA, "%d", couponCount);
            String couponText = String.format(getString(R.string.you_have_coupon_usable_format), couponCount);
            int greenColor = ContextCompat.getColor(this, R.color.green);
            int start = couponText.indexOf(countText);
            int end = start + countText.length();
            tvFinancingTiketAmount.setText(SpanUtils.setTextColorSpan(couponText, greenColor, start, end));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_for_financing;
    }

    @Override
    public Object createPresenter() {
        // The presenters are created in onInit rather than here.
        return null;
    }

    @Override
    protected void onReady() {
        super.onReady();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadAgreementTypes();
            }
        });
        // Keeps investAmount in step with the box so the summary updates while typing.
        etInvestCapital.addTextChangedListener(new TextWatcher() {
            String text;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                text = s.toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    try {
                        investAmount = Integer.parseInt(text);
                    } catch (Exception e) {
                        e.printStackTrace();
                        investAmount = 0;
                    }
                } else {
                    investAmount = 0;
                }

                // Totals are recomputed only after an option was chosen, because refreshPayInfo
                // reads selectedType.
                if (selectedType != null) {
                    refreshPayInfo(selectedType); // 有选择了倍数后才会计算费用
                }
            }
        });
    }

    /**
     * The options dialog opens only for a valid amount and a loaded, non-empty option list; the
     * coupon row does nothing but warn when couponCount is 0.
     */
    @OnClick({R.id.tv_multiple, R.id.rl_financing_tiket, R.id.tv_financing_protocol, R.id.btn_apply })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_multiple:
                if (checkInvestAmount()) {
                    if (agreementTypes == null || agreementTypes.isEmpty()) {
                        showShortToastText("获取倍数列表失败，请下拉刷新");
                    } else {
                        showBorrowTimesDialog();
                    }
                }
                break;
            case R.id.rl_financing_tiket:
                if (couponCount == 0) {
                    showShortToastText("您没有可用的优惠券");
                    return;
                }

                showCouponDialog();
                break;
            case R.id.tv_financing_protocol:
                openFinancingProtocol();
                break;
            case R.id.btn_apply:
                onApplyClicked();
                break;
        }
    }

    @Override
    public void onLoading(boolean show) {
        if (show) {
            showLoading("");
        } else {
            hideLoading();
        }
    }

    @Override
    public void onSuccess(GetAllByChargeTypeResponse response) {
        // Only stores the list; nothing is shown until the options dialog opens.
        agreementTypes = response.getResult();
    }

    @Override
    public void onError(boolean success, int errorCode, String error) {
        // An empty error text is replaced by a fixed submitted or failed message, and a true
        // success flag closes the screen.
        if(TextUtils.isEmpty(error)){
            showShortToastText(success ? "配资申请已提交" : "配资申请失败");
        }else{
            showShortToastText(error);
        }
        if (success) {
            finish();
        }
    }

    @Override
    public void onFinish() {
        // Also called directly by loadAgreementTypes when no request is made, so the refresh
        // layout gets this call whether or not the list was fetched.
        refreshLayout.g();
    }

    /**
     * Builds the agreement page address from the agent's host URL plus query parameters and opens
     * it in WebActivity. Warning and close amounts use the same formulas as refreshPayInfo: amount
     * 1000, 5 times and warn rate 0.7 give 1000*0.7 + 1000*5 = 5700. The fee parameter is the
     * manageFee left by the last refreshPayInfo, which has run whenever selectedType is set.
     */
    private void openFinancingProtocol() {
        if (checkInvestAmount() && checkMultipleSelected()) {
            Bundle bundle = new Bundle();
            String baseMoney = etInvestCapital.getText().toString().trim();
            int borrowTimes = selectedType.getBorrowTimes();
            double warnMoney = investAmount * selectedType.getWarnLineRate() + investAmount * borrowTimes;
            double cutMoney = investAmount * selectedType.getCloseLineRate() + investAmount * borrowTimes;
            String hostUrl = AgentConfig.getInstance().getAgent().getHostUrl();
            StringBuilder urlBuilder = new StringBuilder(hostUrl);
            urlBuilder.append("Protocol/Stock?type=").append(financingType).append("&BaseMoney=").append(baseMoney).append("&fee=").append(s.a(manageFee, 2));
            urlBuilder.append("&Multiplicity=").append(borrowTimes).append("&WarnMoney=").append(warnMoney).append("&CutMoney=").append(cutMoney).append("&userId=").append(LoginUser.getInstance().getUserId());
            String url = urlBuilder.toString();
            bundle.putString("title", getString(R.string.gumi_stock_trading_protocol));
            bundle.putString("url", url);
            openActivity(WebActivity.class, bundle);
        }
    }

    private void showBorrowTimesDialog() {
        // Dialog id 1005; only RESULT_OK stores the choice and refreshes totals, so cancelling
        // keeps the previous option.
        BorrowTimesDialog dialog = BorrowTimesDialog.newInstance(1005);
        dialog.setTimes(agreementTypes);
        dialog.setListener(new GenericResultCallback<FinancingAgreementType>() {
            @Override
            public void onGenericResult(int dialogId, int resultCode, int which, FinancingAgreementType data) {
                if (resultCode == Activity.RESULT_OK) {
                    selectedType = data;
                    refreshPayInfo(selectedType);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Derives every summary figure from investAmount and the option. Example: amount 1000,
     * borrowTimes 5, interest rate 0.001, minPeriods 2 give total 1000 + 5*1000 = 6000, manageFee
     * 5*1000*0.001 = 5 and feeTotal 10, so kind 1 or 2 pays 1010 while kind 4 pays 1000.
     */
    private void refreshPayInfo(FinancingAgreementType agreementType) {
        tvMultiple.setText(selectedType.getName());
        double totalAmount = investAmount + agreementType.getBorrowTimes() * investAmount;
        totalAmountText = s.a(totalAmount, 2);
        tvAmount.setText(String.format("%s%s", totalAmountText, rmbUnit));
        int borrowTimes = agreementType.getBorrowTimes();
        double userProfitRate = agreementType.getUserProfitRate() * 100;
        double warnLine = investAmount * agreementType.getWarnLineRate() + investAmount * borrowTimes;
        double closeLine = investAmount * agreementType.getCloseLineRate() + investAmount * borrowTimes;
        manageFee = borrowTimes * investAmount * agreementType.getInterestRate();
        double feeTotal = manageFee * agreementType.getMinPeriods();
        // A profit rate of exactly 1.0 (100 after scaling) shows the all-profit text; any other
        // rate shows the user's percentage.
        String profitDistributionText = userProfitRate == 100 ? "盈利全归您" : "您占" + s.a(userProfitRate, 2) + "%";
        tvProfitDistribution.setText(profitDistributionText);
        tvLossWarnLine.setText(String.format("%s%s", s.a(warnLine, 2), rmbUnit));
        tvStopLossLine.setText(String.format("%s%s", s.a(closeLine, 2), rmbUnit));
        tvCashDeposit.setText(String.format("%s%s", s.a(investAmount, 2), rmbUnit));
        // Kind 4 ignores feeTotal and shows a fixed minimum of 2 trading days instead of
        // minPeriods.
        switch (financingType) {
            case 1:
                tvDelayTime.setText(String.format(Locale.CHINA, "自动延期，最短%d个交易日", agreementType.getMinPeriods()));
                tvManageFee.setText(String.format("%s%s/交易日", s.a(manageFee, 2), rmbUnit));
                payTotal = investAmount + feeTotal;
                break;
            case 2:
                tvDelayTime.setText("自动延期");
                tvManageFee.setText(String.format("%s%s/月", s.a(manageFee, 2), rmbUnit));
                payTotal = investAmount + feeTotal;
                break;
            case 4:
                tvDelayTime.setText(String.format(Locale.CHINA, "自动延期，最短%d个交易日", 2));
                tvManageFee.setText(String.format("%s%s/交易日", s.a(manageFee, 2), rmbUnit));
                payTotal = investAmount;
                break;
            default:
                break;
        }
        payAmountText = s.a(payTotal, 2);
        tvPayAmount.setText(payAmountText);
    }

    private void showCouponDialog() {
        // Created once with id 1006 and reused; the coupon list is refreshed on every open.
        if (couponDialog == null) {
            couponDialog = UserCouponDialog.getInstance(1006);
            couponDialog.setListener(new GenericResultCallback<UserCoupon>() {
                @Override
                public void onGenericResult(int dialogId, int resultCode, int position, UserCoupon data) {
                    if (resultCode == Activity.RESULT_OK) {
                        selectedCoupon = data;
                        updateCouponText(true, selectedCoupon);
                    }
                }
            });
        }
        couponDialog.setCoupons(coupons);
        couponDialog.show(getSupportFragmentManager(), "");
    }

    private void showApplyConfirmDialog() {
        // Uses the text snapshots, which are current because onApplyClicked has just run
        // checkInvestAmount and refreshPayInfo ran when the option was chosen.
        String msg = "本次配资投入金额" + investCapitalText + "元，可操作资金" + totalAmountText + "元，共计应支付" + payAmountText + "元，您确定申请吗？";
        CommonDialog dialog = CommonDialog.newInstance(1, msg);
        dialog.setListener(new GenericResultCallback<String>() {
            @Override
            public void onGenericResult(int dialogId, int resultCode, int which, String data) {
                if (resultCode == Activity.RESULT_OK) {
                    submitApply();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    // 确认投入资金
    private boolean checkInvestAmount() {
        // Accepts whole numbers of at least 200 that are multiples of 100, e.g. 300 passes while
        // 250 and 100 fail; it also updates investCapitalText and investAmount as a side effect.
        boolean success = false;
        investCapitalText = etInvestCapital.getText().toString().trim();
        if (TextUtils.isEmpty(investCapitalText)) {
            showShortToastText("投入资金最少为200元，且是百的整数倍");
            etInvestCapital.requestFocus();
        } else {
            try {
                investAmount = Integer.parseInt(investCapitalText);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                investAmount = 0;
            }
            // Non-numeric text has become 0 above, so it fails this check too.
            if (investAmount < 200 || investAmount % 100 != 0) {
                showShortToastText("投入资金最少为200元，且是百的整数倍");
                etInvestCapital.requestFocus();
            } else {
                success = true;
            }
        }

        return success;
    }

    /**
     * Warns and returns false while no option has been chosen.
     */
    private boolean checkMultipleSelected() {
        boolean selected = true;
        if (selectedType == null) {
            selected = false;
            showShortToastText(getString(R.string.select_times));
        }

        return selected;
    }

    private void loadAgreementTypes() {
        // A cached non-empty list means a pull-to-refresh does not fetch again.
        if (agreementTypes != null && !agreementTypes.isEmpty()) {
            onFinish();
            return;
        }

        agreementPresenter.loadChargeTypes(financingType);
    }

    private void loadCoupons() {
        couponPresenter.fetchCoupons(1);
    }

    private void submitApply() {
        // Without a selected coupon, couponId keeps its previous value.
        if (selectedCoupon != null) {
            couponId = selectedCoupon.getId();
        }
        // selectedType is non-null here because onApplyClicked checked it before the confirm
        // dialog.
        agreementId = selectedType.getId();
        agreementPresenter.applyContract(agreementId, investAmount, autoDelay, couponId);
    }

    private void onApplyClicked() {
        if (checkInvestAmount() && checkMultipleSelected()) {
            showApplyConfirmDialog();
        }
    }

    @Override
    public void onSuccess(boolean success, int code, String msg, GetUserCouponsResponse response) {
        // A null response leaves the coupon list and text unchanged.
        if (response != null) {
            coupons = response.getResult();
            updateCouponText(false, null);
        }
    }
}

/*
 * Drives the cash withdrawal form: it shows the usable amount, real name and highlighted tips from
 * LoginUser and string resources, preselects the first bound bank card, and keeps the amount field
 * at no more than 50000 with two decimals. submitWithdraw validates the input and hands the card
 * id and amount text to OfflineWithdrawPresenter. The outcome comes back through onError, which on
 * success deducts the amount locally, opens the record screen and finishes. With no bound cards,
 * the card row opens AddBankCardActivity for request 110. A RESULT_OK there reloads user info,
 * whose callback stores it in LoginUser and rebuilds the card selection.
 */
package com.gm.gumi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.e;
import cn.droidlover.xrecyclerview.d;

import com.gm.gumi.R;
import com.gm.gumi.adapter.TopUpSelectBankCardAdapter;
import com.gm.gumi.kit.BankCardTextFormatter;
import com.gm.gumi.kit.SpanUtils;
import com.gm.gumi.model.entity.BankCard;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.model.response.GetUserInfoResponse;
import com.gm.gumi.presenter.OfflineWithdrawPresenter;
import com.gm.gumi.presenter.UserInfoPresenter;
import com.gm.gumi.ui.dialog.CommonSelectListDialog;
import com.gm.gumi.view.RawView;
import com.gm.gumi.view.UserInfoView;

import java.util.List;

public class WithdrawCashActivity extends BaseActivity implements UserInfoView, RawView {

    @BindView(R.id.tv_warm_tips_quick)
    TextView tvWarmTipsQuick;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_usable_amount)
    TextView tvUsableAmount;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.ll_banck_card)
    LinearLayout llBanckCard;
    @BindView(R.id.iv_bank_icon)
    ImageView ivBankIcon;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.tv_warm_tips_banks)
    TextView tvWarmTipsBanks;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_warm_tips_service_charge)
    TextView tvWarmTipsServiceCharge;

    private LoginUser loginUser;
    private int highlightColor;
    private int warnColor;

    /**
     * 0 means no card is chosen, and submitWithdraw refuses to submit while it is 0 or below.
     * loadBankCards and the card dialog set it.
     */
    private int selectedBankCardId;
    private String bankCardDisplayName;
    private String bankCardLimitText;
    private String amountText;
    private BankCard selectedBankCard;
    private List<BankCard> bankCards;

    /**
     * Scratch offsets reused by showRealName and showWarmTips for each span they apply; no value
     * carries over between calls.
     */
    private int spanStart;
    private int spanEnd;
    /**
     * Upper limit enforced both while typing and again in submitWithdraw; showBankCard prints it
     * as 50000元.
     */
    private final double maxAmount = 50000;
    // 可用总额
    private float usableAmount;
    /**
     * Parsed from amountText only after a successful submit, so it can be deducted from
     * usableAmount.
     */
    private float withdrawnAmount;
    private OfflineWithdrawPresenter withdrawPresenter;
    private UserInfoPresenter userInfoPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_cash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // onReady runs first to attach the amount watcher. Both colors are read before
        // showRealName and showWarmTips, which paint spans with them; until then the fields are 0.
        onReady();
        setTitle(R.string.withdraw_cash);
        setMoreBackgroundResource(R.color.transparent);
        setMoreText(R.string.record);
        highlightColor = ContextCompat.getColor(this, R.color.yellow);
        warnColor = ContextCompat.getColor(this, R.color.orange);
        loginUser = LoginUser.getInstance();
        usableAmount = loginUser.getUsableMoney();
        showUsableAmount(usableAmount);
        showRealName(loginUser.getRealName());
        showWarmTips();
        loadBankCards();
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    protected void onInit() {
        withdrawPresenter = new OfflineWithdrawPresenter<>(this, this);
        userInfoPresenter = new UserInfoPresenter<>(this, this);
        addReleasable(withdrawPresenter);
        addReleasable(userInfoPresenter);
    }

    @Override
    protected void onReady() {
        super.onReady();
        // Each edit is trimmed and checked in afterTextChanged. Every delete on s makes Android
        // call this watcher again with the shorter text, so the checks repeat until the text
        // passes.
        etAmount.addTextChangedListener(new TextWatcher() {
            String text = null;
            int p = 0;
            double number = 0d;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                text = s.toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    // A leading point is rejected by removing the last character, e.g. typing "."
                    // into an empty field leaves it empty.
                    if (text.startsWith(".")) {
                        s.delete(s.length() - 1, s.length());
                        return;
                    } else {
                        number = Double.parseDouble(text);
                        // 最大只能50000
                        if (number > maxAmount) {
                            // Over the limit, the last character is dropped and text is re-read,
                            // e.g. "50001" becomes "5000" before the decimal check below.
                            s.delete(s.length() - 1, s.length());
                            text = s.toString().trim();
                        }
                        // p > 0 means a point after at least one digit. With more than two digits
                        // after it, the third decimal is removed, e.g. "12.345" has p = 2 and 3
                        // decimals, so delete(5, 6) gives "12.34".
                        p = text.indexOf(".");
                        if (p > 0 && (text.length() - p - 1) > 2) {
                            s.delete(p + 3, p + 4);
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean shouldShowMore() {
        return true;
    }

    @Override
    public void onMoreClick() {
        e.a(WithdrawCashActivity.this,
                WithdrawCashRecordActivity.class);
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    /**
     * The label uses the card's display name through BankCardTextFormatter, while the limit line
     * uses getName plus the fixed 50000 limit. A null card leaves both views unchanged.
     */
    private void showBankCard(BankCard bankCard) {
        if (bankCard != null) {
            BankCardTextFormatter.setBankCardText(bankCard.getDisplayName(), tvBankName);
            bankCardDisplayName = bankCard.getName();
            bankCardLimitText = (int) maxAmount + "元";
            String limitText = String.format(getString(R.string.withdraw_cash_limit_format), bankCardDisplayName, bankCardLimitText);
            tvLimit.setText(limitText);
        }
    }

    private void showUsableAmount(float amount) {
        tvUsableAmount.setText(String.format(getString(R.string.usable_amount_format), amount));
    }

    private void showRealName(String realName) {
        // 非空显示真实姓名否则不显示
        if (!TextUtils.isEmpty(realName)) {
            String realNameText = String.format(getString(R.string.user_real_name_format), realName);
            // The span offsets come from searching the formatted text for the name, so the
            // highlight lands wherever the format placed it.
            spanStart = realNameText.indexOf(realName);
            spanEnd = spanStart + realName.length();
            tvRealName.setText(SpanUtils.setTextColorSpan(realNameText, highlightColor, spanStart, spanEnd));
        }
    }

    private void showWarmTips() {
        String warmTipsQuick = getString(R.string.warm_tips_quick);
        String quickStartTime = getString(R.string.warm_tips_quick_start_time);
        String quickEndTime = getString(R.string.warm_tips_quick_end_time);
        String quickStartTimeSettledTime = getString(R.string.warm_tips_quick_start_time_settled_time);
        String quickEndTimeSettledTime = getString(R.string.warm_tips_quick_end_time_settled_time);
        String warmTipsBanks = getString(R.string.warm_tips_banks);
        String warmTipsBanksRecommend = getString(R.string.warm_tips_banks_recommand);

        // Four spans are laid on one SpannableString: the start and end times in highlightColor
        // and the two settled times in warnColor. Each covers the first occurrence of its resource
        // string in warmTipsQuick.
        spanStart = warmTipsQuick.indexOf(quickStartTime);
        spanEnd = spanStart + quickStartTime.length();
        SpannableString warmTipsQuickSpanable = new SpannableString(warmTipsQuick);
        warmTipsQuickSpanable.setSpan(new ForegroundColorSpan(highlightColor), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanStart = warmTipsQuick.indexOf(quickEndTime);
        spanEnd = spanStart + quickEndTime.length();
        warmTipsQuickSpanable.setSpan(new ForegroundColorSpan(highlightColor), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanStart = warmTipsQuick.indexOf(quickStartTimeSettledTime);
        spanEnd = spanStart + quickStartTimeSettledTime.length();
        warmTipsQuickSpanable.setSpan(new ForegroundColorSpan(warnColor), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanStart = warmTipsQuick.indexOf(quickEndTimeSettledTime);
        spanEnd = spanStart + quickEndTimeSettledTime.length();
        warmTipsQuickSpanable.setSpan(new ForegroundColorSpan(warnColor), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvWarmTipsQuick.setText(warmTipsQuickSpanable);

        spanStart = warmTipsBanks.indexOf(warmTipsBanksRecommend);
        // The recommendation is coloured only when it is found past position 0. If it is missing
        // (-1) or starts the text (0), the plain string is shown.
        if (spanStart > 0) {
            spanEnd = spanStart + warmTipsBanksRecommend.length();
            tvWarmTipsBanks.setText(SpanUtils.setTextColorSpan(warmTipsBanks, highlightColor, spanStart, spanEnd));
        } else {
            tvWarmTipsBanks.setText(warmTipsBanks);
        }
    }

    /**
     * 弹出银行卡选择列表
     */
    private void showBankCardDialog() {
        // dialog is final so the item listener below can dismiss it after a pick.
        final CommonSelectListDialog dialog =
                CommonSelectListDialog.newInstanceWithPadding(1007,
                        getResources().getDimensionPixelSize(R.dimen.splite_line_height_content));
        TopUpSelectBankCardAdapter adapter = new TopUpSelectBankCardAdapter(this);
        adapter.setData(bankCards);
        // Picking a card selects it for the withdrawal and shows it through showBankCard.
        adapter.setOnItemClickListener(new d<BankCard, TopUpSelectBankCardAdapter.ViewHolder>() {
            @Override
            public void a(int pos, BankCard data, int type, TopUpSelectBankCardAdapter.ViewHolder holder) {
                super.a(pos, data, type, holder);
                selectedBankCard = data;
                selectedBankCardId = data.getId();
                showBankCard(data);
                dialog.dismiss();
            }
        });
        dialog.setAdapter(adapter);
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 校验并提交提现申请
     */
    private void submitWithdraw() {
        // amountText is kept in a field because onError parses it again after a successful submit.
        amountText = etAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amountText)) {
            showShortToastText(getString(R.string.withdraw_cash_amount_hint));
            etAmount.requestFocus();
            return;
        } else {
            // The limit is rechecked at submit time; the presenter receives the trimmed text, not
            // the parsed number.
            if (Double.parseDouble(amountText) > maxAmount) {
                showShortToastText("提现金额不能大于"+ maxAmount +"元");
                etAmount.requestFocus();
                return;
            }
        }

        if (selectedBankCardId <= 0) {
            showShortToastText("请选择到账银行卡");
            return;
        }
        withdrawPresenter.commitOfflineWithdraw(selectedBankCardId,amountText);
    }

    private void reloadUserInfo() {
        userInfoPresenter.loadUserInfo(false);
    }

    /**
     * Whenever the list is non-empty, the first card is preselected, so after a reload from
     * request 110 any earlier pick is replaced. With no cards it prompts the user to bind one and
     * leaves the selection fields as they were.
     */
    private void loadBankCards() {
        bankCards = loginUser.getUserBanks();
        if (bankCards != null && !bankCards.isEmpty()) {
            selectedBankCard = bankCards.get(0);
            selectedBankCardId = selectedBankCard.getId();
            showBankCard(selectedBankCard);
        }else{
            tvBankName.setText("请绑定银行卡");
        }
    }

    @OnClick({R.id.btn_confirm, R.id.ll_banck_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // 提交提现申请
                submitWithdraw();
                break;
            case R.id.ll_banck_card:
                // 提示先去绑定
                if (bankCards == null || bankCards.size() == 0) {
                    openActivityForResult(AddBankCardActivity.class, null,
                            110);
                } else {
                    showBankCardDialog();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onLoading(boolean showLoading) {
        if (showLoading) {
            showLoading("");
        } else {
            hideLoading();
        }
    }

    /**
     * Receives the withdrawal outcome, replacing an empty msg with a default for success or
     * failure. On success the field is cleared and the stored amountText is deducted from
     * usableAmount, e.g. 1000.00 minus "200.5" gives 799.5. The record screen then opens and this
     * one finishes.
     */
    @Override
    public void onError(boolean isSuccess, int statusCode, String msg) {
        if (TextUtils.isEmpty(msg)) {
            if (isSuccess)
                msg = "提现申请已提交";
            else
                msg = "提现申请失败";
        }
        showShortToastText(msg);
        if (isSuccess) {
            // The deduction reads amountText, so clearing the EditText first does not affect it.
            etAmount.setText("");
            withdrawnAmount = Float.parseFloat(amountText);
            usableAmount -= withdrawnAmount;
            showUsableAmount(usableAmount);
            openActivity(WithdrawCashRecordActivity.class, null);
            finish();
        }
    }

    /**
     * Stores the refreshed profile in LoginUser and rebuilds the card selection; the usable amount
     * on screen is not refreshed here. A null response does nothing.
     */
    @Override
    public void onSuccess(boolean isSuccess, int statusCode, String msg, GetUserInfoResponse data) {
        if (data != null) {
            GetUserInfoResponse.ResultBean resultBean = data.getResult();
            LoginUser.getInstance().setUserInfos(resultBean);
            loadBankCards();
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 110:
                if (resultCode == RESULT_OK)
                    reloadUserInfo();
                break;
            default:
                break;
        }
    }
}

/*
 * Shows one fund record passed in the launching intent. The integer "tag" extra picks the layout,
 * and the record object comes from the "OBJECT" extra. initData stores the intent and dispatches
 * to one of three show methods. Each method casts the extra to its own record type and fills the
 * shared labels through small setters. No presenter is created, so all data comes from the intent.
 */
package com.gm.gumi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.FundDetail;
import com.gm.gumi.model.entity.TopUpRecord;
import com.gm.gumi.model.entity.WithdrawCashRecord;

public class FundDetailActivity extends BaseActivity {

    private int fundType;

    /**
     * Kept in a field so the show methods can read the "OBJECT" extra after initData.
     */
    private Intent intent;
    
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_card_last_four_number)
    TextView tvBankCardLastFourNumber;
    @BindView(R.id.ll_account_id)
    LinearLayout llAccountId;
    @BindView(R.id.tv_transfer_into_amount)
    TextView tvTransferIntoAmount;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fund_detail;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.fund_detail);
        intent = getIntent();
        try {
            // A missing tag defaults to 1, the top-up layout. Any value outside 1 to 3 leaves the
            // screen with only its title set.
            fundType = intent.getIntExtra("tag", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 1: top-up record, 2: withdraw record, 3: general fund record
        switch (fundType) {
            case 1:
                showTopUpRecord();
                break;
            case 2:
                showWithdrawRecord();
                break;
            case 3:
                showFundDetail();
                break;
            default:
                break;
        }
    }

    private void showFundDetail() {
        // The caller must put a FundDetail here when tag is 3. Any other type makes this cast
        // throw ClassCastException.
        FundDetail fundDetail = (FundDetail) intent.getSerializableExtra("OBJECT");

        // General records have no status, so the icon, the status line and the account row are
        // hidden.
        ivIcon.setVisibility(View.GONE);
        tvStatus.setVisibility(View.GONE);
        llAccountId.setVisibility(View.GONE);

        setTime(fundDetail.getTime());
        setType(fundDetail.getActionTypeName());
        setAmount(fundDetail.getMoney());
        // The bank-name row is reused to show the action type, prefixed with "fund type:".
        setBankName("资金类型：" + fundDetail.getActionTypeName());
        setTransferIntoAmount("金额：" + fundDetail.getMoney() + "元");
        setRemark("备注：" + fundDetail.getRemark());
    }

    private void showTopUpRecord() {
        TopUpRecord topUpRecord = (TopUpRecord) intent.getSerializableExtra("OBJECT");

        // Status 4 picks the success icon. Every other status shows the failure icon.
        setStatusIcon(topUpRecord.getStatus() == 4);
        setStatus(topUpRecord.getStatusName());
        setTime(topUpRecord.getTime());
        setType(getString(R.string.top_up));
        setAmount(topUpRecord.getMoneyStr());
        // The account row is hidden for top-ups too, so the payment method in the bank row is the
        // only account detail shown.
        llAccountId.setVisibility(View.GONE);
        setBankName("支付方式：" + topUpRecord.getPayTypeName());
        setTransferIntoAmount("充值金额：" + topUpRecord.getMoneyStr() + "元");
    }

    private void showWithdrawRecord() {
        WithdrawCashRecord withdrawCashRecord = (WithdrawCashRecord) intent.getSerializableExtra("OBJECT");

        setStatusIcon(withdrawCashRecord.getStatus() == 4);
        setStatus(withdrawCashRecord.getStatusName());
        setTime(withdrawCashRecord.getTime());
        setType(getString(R.string.withdraw_cash));
        // Withdrawals get a leading minus, e.g. a money string of "100.00" is shown as "-100.00".
        setAmount("-" + withdrawCashRecord.getMoneyStr());
        // The bank row reads "transfer into <card> account", using getBankCard as returned.
        setBankName("转入" + withdrawCashRecord.getBankCard() + "账户");
        llAccountId.setVisibility(View.GONE);
        setTransferIntoAmount("转入金额：" + withdrawCashRecord.getMoneyStr() + "元");
    }

    private void setStatusIcon(boolean isResultOk) {
        ivIcon.setImageResource(isResultOk ? R.drawable.icon_success : R.drawable.icon_failure);
    }

    private void setStatus(String status) {
        tvStatus.setText(status);
    }

    private void setTime(String time) {
        tvTime.setText(time);
    }

    private void setType(String type) {
        tvType.setText(type);
    }

    private void setAmount(String amount) {
        tvAmount.setText(amount);
    }

    private void setBankName(String bankName) {
        tvBankName.setText(bankName);
    }

    private void setTransferIntoAmount(String transferIntoAmount) {
        tvTransferIntoAmount.setText(transferIntoAmount);
    }

    private void setRemark(String remark) {
        tvRemark.setText(remark);
    }
}

/*
 * Shows the receiving bank account taken from the agent's pay settings, and submits an offline
 * recharge request built from the amount, card number, serial number and remarks the user types.
 * initData runs initBankInfo once to fill the labels and image, or to show the unsupported notice
 * when transfers are off. A confirm click goes through submitTransfer, which validates the input
 * and hands it to the OfflineRechargePresenter created in initPresenter. The presenter answers
 * through onLoading, which toggles a loading dialog, and through onError, whose first argument
 * separates success from failure; success opens the top-up record screen and finishes the host
 * activity.
 */
package com.gm.gumi.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gm.gumi.R;
import com.gm.gumi.kit.AgentConfig;
import com.gm.gumi.model.entity.pay.BankTransferInfo;
import com.gm.gumi.model.entity.pay.PaySetInfo;
import com.gm.gumi.presenter.OfflineRechargePresenter;
import com.gm.gumi.ui.activity.TopUpRecordActivity;
import com.gm.gumi.view.SimpleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BankTransferFragment extends BaseFragment implements SimpleView {
    @BindView(R.id.tv_account_id)
    TextView tvAccountId;
    @BindView(R.id.tv_accout_name)
    TextView tvAccoutName;
    @BindView(R.id.tv_branck_name)
    TextView tvBranckName;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.et_bank_card_number)
    EditText etBankCardNumber;
    @BindView(R.id.et_serial_number)
    EditText etSerialNumber;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initPresenter; submitTransfer calls it with no null check, so initPresenter must
     * have run before the first confirm click.
     */
    private OfflineRechargePresenter offlineRechargePresenter;
    private BankTransferInfo bankTransferInfo;

    /**
     * Read from the form fields on each submit; only amount and cardNumber are required, and
     * serialNumber and remarks may be empty strings.
     */
    private String amount;
    private String cardNumber;
    private String serialNumber;
    private String remarks;

    /**
     * Display values for the receiving account, set only when bank transfer is enabled.
     */
    private String branchName;
    private String bankImage;
    private String accountName;

    @Override
    protected void initPresenter() {
        offlineRechargePresenter = new OfflineRechargePresenter<>(this, this);
        addDisposable(offlineRechargePresenter);
    }

    public static BankTransferFragment newInstance() {
        return new BankTransferFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bank_transfer;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initBankInfo();
    }

    private void initBankInfo() {
        // A null PaySetInfo and a missing or disabled BankTransferInfo both end in
        // showTransferUnsupported, so the screen shows either the full account data or the notice.
        PaySetInfo paySetInfo = AgentConfig.getInstance().getAgent().getPaySetInfo();
        if (paySetInfo == null) {
            showTransferUnsupported();
        }
        else {
            bankTransferInfo = paySetInfo.getBankTransferInfo();
            if (bankTransferInfo != null && bankTransferInfo.isEnable()) {
                // Here cardNumber holds the receiving card number for display; submitTransfer
                // later replaces it with the number the user typed.
                cardNumber = bankTransferInfo.getCardNumber();
                accountName = bankTransferInfo.getAccountName();
                branchName = bankTransferInfo.getBranchName();
                bankImage = bankTransferInfo.getBankImage();

                tvAccountId.setText(String.format(getString(R.string.bank_transfer_account_id_format), cardNumber));
                tvAccoutName.setText(String.format(getString(R.string.bank_transfer_account_name_format), accountName));
                tvBranckName.setText(String.format(getString(R.string.bank_transfer_branck_name_format), branchName));
                // A null or empty image URL hides the image view instead of handing Glide an empty
                // source.
                if (!TextUtils.isEmpty(bankImage)) {
                    Glide.with((Activity) activity)
                            .load(bankImage)
                            .into(ivImage);
                }
                else {
                    ivImage.setVisibility(View.GONE);
                }
            }
            else {
                showTransferUnsupported();
            }
        }
    }

    /**
     * Clears the account and branch labels, puts a fixed notice in the account-name label and
     * hides the image; the input fields and confirm button stay usable.
     */
    private void showTransferUnsupported() {
        tvAccountId.setText("");
        tvAccoutName.setText("暂不支持银行转账");
        tvBranckName.setText("");
        ivImage.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                submitTransfer();
                break;
        }
    }

    private void submitTransfer() {
        // Every field is trimmed, so input made only of spaces counts as empty in the checks
        // below.
        amount = etAmount.getText().toString().trim();
        cardNumber = etBankCardNumber.getText().toString().trim();
        serialNumber = etSerialNumber.getText().toString().trim();
        remarks = etRemarks.getText().toString().trim();

        // The checks run in order and stop at the first failure: a toast names the problem and
        // focus moves to that field. An empty amount, for example, never reaches the card number
        // check.
        if (TextUtils.isEmpty(amount) || isZeroOrInvalid(amount)) {
            showToast(getString(R.string.transfer_amount_hint));
            etAmount.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(cardNumber)) {
            showToastResource(R.string.your_bank_card_number_hint);
            etBankCardNumber.requestFocus();
            return;
        }
        // Serial number and remarks are sent as typed, even when they are empty.
        offlineRechargePresenter.commitOfflineRecharge(amount, cardNumber, serialNumber, remarks, 1);
    }

    @Override
    public void onLoading(boolean flag) {
        // true shows the dialog with no message text; false hides it.
        if (flag) {
            showLoading(null);
        }
        else {
            hideLoading();
        }
    }

    /**
     * @param response 是否是请求成功的回调,false为失败的回调
     */
    @Override
    public void onError(boolean response, int code, String msg) {
        // On success a server message is preferred over the fixed default text; the record screen
        // is then started and the host activity finished, which closes this form.
        if (response) {
            if (TextUtils.isEmpty(msg)) {
                showToast("充值申请已提交");
            }else {
                showToast(msg);
            }
            startActivity2(TopUpRecordActivity.class, null);
            activity.finish();
        }else {
            // On failure the form stays open with its entries kept, so the user can correct them
            // and submit again.
            if (TextUtils.isEmpty(msg)) {
                showToast("充值申请失败");
            }else {
                showToast(msg);
            }
        }
    }
}

package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.o;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.model.response.ApplyAuthTopUpResponse;
import com.gm.gumi.presenter.AuthRechargePresenter;
import com.gm.gumi.ui.activity.TopUpRecordActivity;
import com.gm.gumi.view.AuthTopUpView;

/**
 * 快捷充值：the amount, bank card number and ID number are sent as an application, the bank's SMS
 * code then confirms it, and the code can be sent again. Confirm and resend name the application
 * by the logged-in user's id.
 */
public class QuickTopUpFragment extends BaseMvpFragment<AuthRechargePresenter> implements AuthTopUpView {

    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.et_bank_card_number)
    EditText etBankCardNumber;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.et_sms_auth_code)
    EditText etSmsAuthCode;

    private AuthRechargePresenter presenter;

    public static QuickTopUpFragment newInstance() {
        return new QuickTopUpFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quick_top_up;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    protected void initPresenter() {
        presenter = new AuthRechargePresenter<>(this, this);
        addDisposable(presenter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.btn_apply, R.id.btn_confirm, R.id.btn_resend_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_apply:
                applyTopUp();
                break;
            case R.id.btn_confirm:
                confirmTopUp();
                break;
            case R.id.btn_resend_code:
                presenter.resendAuthCode(LoginUser.getInstance().getUserId());
                break;
        }
    }

    /**
     * Checks run in order: amount, card number (12 to 22 characters), ID number. The first failure
     * focuses its field and stops. The amount is whole yuan.
     */
    private void applyTopUp() {
        String amountText = etAmount.getText().toString().trim();
        String cardNumber = etBankCardNumber.getText().toString().trim();
        String idNumber = etIdNumber.getText().toString().trim();

        int amount = 0;
        if (!TextUtils.isEmpty(amountText)) {
            amount = Integer.parseInt(amountText);
        }
        if (amount <= 0) {
            showToast(getString(R.string.transfer_amount_hint));
            etAmount.requestFocus();
            return;
        }
        if (cardNumber.length() < 12 || cardNumber.length() > 22) {
            showToast("请输入12-22位的银行卡号");
            etBankCardNumber.requestFocus();
            return;
        }
        if (!o.b(idNumber)) {
            showToast("身份证号不正确");
            etIdNumber.requestFocus();
            return;
        }
        presenter.applyRecharge(amount, cardNumber, idNumber);
    }

    private void confirmTopUp() {
        String smsCode = etSmsAuthCode.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            showToast("请输入短信验证码");
            etSmsAuthCode.requestFocus();
            return;
        }
        presenter.confirmRecharge(LoginUser.getInstance().getUserId(), smsCode);
    }

    @Override
    public void onLoading(boolean isLoading) {
        if (isLoading) {
            showLoading(null);
        } else {
            hideLoading();
        }
    }

    @Override
    public void onError(boolean isFromCache, int code, String msg) {
        showToast(TextUtils.isEmpty(msg) ? "网络异常，请稍后重试" : msg);
    }

    /**
     * Result of the application. On success the bank has sent the SMS code.
     */
    @Override
    public void onSuccess(boolean success, int code, String msg, ApplyAuthTopUpResponse response) {
        if (success) {
            showToast(TextUtils.isEmpty(msg) ? "短信验证码已发送" : msg);
            etSmsAuthCode.requestFocus();
        } else {
            showToast(TextUtils.isEmpty(msg) ? "充值申请失败" : msg);
        }
    }

    /**
     * Result of the confirmation. Success submits the top-up, which is credited once paid, opens
     * the top-up records and closes the top-up screen; a wrong code keeps the form with the
     * server's message.
     */
    @Override
    public void onFailure(boolean success, int code, String msg) {
        if (success) {
            showToast(TextUtils.isEmpty(msg) ? "充值申请已提交" : msg);
            startActivity2(TopUpRecordActivity.class, null);
            activity.finish();
        } else {
            showToast(TextUtils.isEmpty(msg) ? "充值失败" : msg);
        }
    }

    /**
     * Result of sending the code again.
     */
    @Override
    public void onRetry(boolean success, int code, String msg) {
        if (success) {
            showToast(TextUtils.isEmpty(msg) ? "短信验证码已重新发送" : msg);
        } else {
            showToast(TextUtils.isEmpty(msg) ? "短信验证码发送失败" : msg);
        }
    }
}

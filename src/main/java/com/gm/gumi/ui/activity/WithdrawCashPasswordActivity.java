/*
 * Lets the user set a withdrawal password, confirmed by an SMS code sent to the phone number from
 * LoginUser. The presenter comes from createPresenter and is reached by casting getPresenter(). It
 * reports back through onSmsResult, which starts the button countdown on success. It also calls
 * onPasswordResult, which returns RESULT_OK and finishes on success.
 */
package com.gm.gumi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.presenter.WithdrawCashPasswordPresenter;
import com.gm.gumi.widget.TimeCountButton;

public class WithdrawCashPasswordActivity extends BaseActivity {
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.btn_get_sms_auth_code)
    TimeCountButton btnGetSmsAuthCode;
    @BindView(R.id.et_sms_suth_code)
    EditText etSmsSuthCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private String smsCode;
    private String password;
    private String phoneNumber;
    private String passwordAgain;

    private Intent intent;
    private int pageTag;

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_withdraw_cash_password;
    }

    public WithdrawCashPasswordPresenter newPresenter() {
        return new WithdrawCashPasswordPresenter<>(this, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.set_withdraw_pwd_hint);
        intent = getIntent();
        try {
            // The "tag" extra defaults to 1; submitPassword sends the phone number only when the
            // tag is not 1.
            pageTag = intent.getIntExtra("tag", 1);
        } catch (Exception e) {
        }
        phoneNumber = LoginUser.getInstance().getPhoneNumber();
        tvPhoneNumber.setText(getString(R.string.sms_auth_code_will_send_to) + phoneNumber);
    }


    @OnClick({R.id.btn_get_sms_auth_code, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Requests the SMS code with argument 1; the countdown starts only after onSmsResult
            // reports success.
            case R.id.btn_get_sms_auth_code:
                ((WithdrawCashPasswordPresenter) getPresenter()).onPasswordChange(1);
                break;
            case R.id.btn_confirm:
                submitPassword();

                break;
            default:
                break;
        }
    }

    public void onSmsResult(boolean isSuccess, int code, String msg) {
        if (isSuccess) {
            showShortToastText("验证码已发送，请注意查看");
            btnGetSmsAuthCode.startCountDown();
        } else {
            // A failure with no message shows the numeric code instead.
            showShortToastText(TextUtils.isEmpty(msg) ? "验证码获取失败 : code = " + code : msg);
        }
    }

    public void onPasswordResult(boolean isSuccess, int code, String msg) {
        if (isSuccess) {
            showShortToastText("提现密码设置成功");
            setResult(RESULT_OK);
            finish();
        } else {
            showShortToastText(TextUtils.isEmpty(msg) ? "提现密码设置失败" : msg);
        }
    }

    /**
     * Checks run in order and stop at the first failure, focusing the field at fault: a non-empty
     * password, a trimmed length of 6 to 32, a matching confirmation, then a non-empty SMS code.
     * For example "abc12" (5 characters) is rejected before the confirmation or code are looked
     * at.
     */
    private void submitPassword() {
        smsCode = etSmsSuthCode.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        passwordAgain = etPasswordAgain.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showShortToastText("请输入密码");
            etPassword.requestFocus();
        } else if (password.length() < 6
                || password.length() > 32) {
            showShortToastText("密码长度必须在6~32之间");
            etPassword.requestFocus();
        } else if (!password.equals(passwordAgain)) {
            showShortToastText("再次输入密码不一致");
            etPasswordAgain.requestFocus();
        } else if(TextUtils.isEmpty(smsCode)) {
            showShortToastText("请输入短信验证码");
            etSmsSuthCode.requestFocus();
        }else {
            // With tag 1 the phone argument is null; any other tag passes the number shown on
            // screen.
            if (pageTag == 1)
                ((WithdrawCashPasswordPresenter) getPresenter()).onPasswordSubmit(password, smsCode, null);
            else
                ((WithdrawCashPasswordPresenter) getPresenter()).onPasswordSubmit(password, smsCode, phoneNumber);
        }
    }
}

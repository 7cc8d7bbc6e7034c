/*
 * First registration screen: collects a phone number, SMS code, password twice and an optional
 * referral key. The next-step button's enabled state follows the agreement checkbox. The SMS
 * button checks the number, opens a VerifyCodeDialog and, on its RESULT_OK, sends the registration
 * SMS with the returned image code through RegisterPresenter; onFailure then reports the outcome.
 * The next-step button validates all fields and calls registByPhone, whose result arrives in
 * onRegisterResult. The scan icon starts a QR scan whose result fills the referral key, and three
 * text links open protocol pages under the agent host URL in WebActivity.
 */
package com.gm.gumi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.o;

import com.gm.gumi.R;
import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.kit.AgentConfig;
import com.gm.gumi.kit.qrcode.QrCodeHelper;
import com.gm.gumi.presenter.RegisterPresenter;
import com.gm.gumi.model.entity.VerifyCode;
import com.gm.gumi.ui.dialog.VerifyCodeDialog;
import com.gm.gumi.view.ProgressView;
import com.gm.gumi.widget.TimeCountButton;

public class RegisterStep1Activity extends BaseActivity implements ProgressView {
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_sms_auth_code)
    EditText etSmsAuthCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.cb_read)
    CheckBox cbRead;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    @BindView(R.id.btn_get_sms_auth_code)
    TimeCountButton btnGetSmsAuthCode;
    @BindView(R.id.ll_refer_key)
    LinearLayout llReferKey;
    @BindView(R.id.et_refer_key)
    EditText etReferKey;

    private String phoneNumber;
    /**
     * Image code text and id from the last successful VerifyCodeDialog; null until then and sent
     * unchanged with the registration.
     */
    private String verifyCode, verifyCodeId;

    private RegisterPresenter registerPresenter;
    /**
     * Agent host URL read once in initData; page paths such as "Protocol/rgpro" are appended to it
     * with no separator added.
     */
    private String baseUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_step_one;
    }

    @Override
    public Object createPresenter() {
        // The instance returned here is separate from registerPresenter, which onInit creates and
        // which every request in this class uses.
        return new RegisterPresenter<>(this, this);
    }

    @Override
    protected void onInit() {
        registerPresenter = new RegisterPresenter<>(this, this);
        addReleasable(registerPresenter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.register);
        baseUrl = AgentConfig.getInstance().getAgent().getHostUrl();
        // The referral row is hidden, but submitRegister still reads the field and a scan result
        // can still fill it.
        llReferKey.setVisibility(View.GONE);
        // onReady is called directly, so the checkbox listener is attached during initData.
        onReady();
    }

    @Override
    protected void onReady() {
        super.onReady();
        cbRead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnNextStep.setEnabled(isChecked);
            }
        });
    }

    @OnClick({R.id.btn_get_sms_auth_code, R.id.btn_next_step, R.id.iv_scan,
            R.id.tv_register_protocol, R.id.tv_investor_declare, R.id.tv_risk_revelation_book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_sms_auth_code:
                requestSmsCode();
                break;
            case R.id.btn_next_step:
                submitRegister();
                break;
            case R.id.iv_scan:
                // This request code must match the case in onActivityResult, or the scan result is
                // never read.
                QrCodeHelper.startScanActivity(this, 0x76);
                break;
            case R.id.tv_register_protocol:
                // replaceAll removes that character from the link text before it is used as the
                // page title; the risk link's title is passed unchanged.
                openWebPage(baseUrl + "Protocol/rgpro", getString(R.string.register_protocol).replaceAll("、", ""));
                break;
            case R.id.tv_investor_declare:
                openWebPage(baseUrl + "Protocol/dcpro", getString(R.string.investor_declare).replaceAll("、", ""));
                break;
            case R.id.tv_risk_revelation_book:
                openWebPage(baseUrl + "Protocol/riskpro", getString(R.string.risk_revelation_book));
                break;
        }
    }

    /**
     * Passes the url and title to WebActivity in a Bundle under the keys "url" and "title".
     */
    private void openWebPage(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        openActivity(WebActivity.class, bundle);
    }

    @Override
    public void onLoading(boolean isLoading) {
        if (isLoading) {
            showLoading(null);
        } else {
            hideLoading();
        }
    }

    /**
     * Trims the field into phoneNumber; empty input, or a value for which o.a returns false, shows
     * a toast, focuses the field and returns false.
     */
    private boolean checkPhoneNumber() {
        boolean isPass = false;
        phoneNumber = etPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            showShortToastText("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
            etPhoneNumber.requestFocus();
        } else if (!o.a(phoneNumber)) {
            showShortToastText("\u624b\u673a\u53f7\u7801\u4e0d\u6b63\u786e");
            etPhoneNumber.requestFocus();
        } else {
            isPass = true;
        }
        return isPass;
    }

    private void sendSmsCode(String verifyCodeId, String verifyCode) {
        // Checked again because the number may have changed while the dialog was open; the
        // parameters shadow the fields.
        if (!checkPhoneNumber()) {
            return;
        }
        registerPresenter.sendRegistSms(phoneNumber, verifyCodeId, verifyCode);
    }

    private void requestSmsCode() {
        if (!checkPhoneNumber()) {
            return;
        }
        VerifyCodeDialog verifyCodeDialog = VerifyCodeDialog.newInstance(1);
        verifyCodeDialog.setCallback(new GenericResultCallback<VerifyCode>() {
            @Override
            public void onGenericResult(int requestCode, int resultCode, int position, VerifyCode data) {
                // Only RESULT_OK with non-null data triggers the send; otherwise the earlier image
                // code fields are kept.
                if (resultCode == RESULT_OK && data != null) {
                    verifyCodeId = data.getId();
                    verifyCode = data.getCode();
                    sendSmsCode(verifyCodeId, verifyCode);
                }
            }
        });
        verifyCodeDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Validation stops at the first failure and focuses that field, in this order: number,
     * non-empty SMS code, non-empty password, length 6 to 32 after trimming, then equality with
     * the repeat. For example, "abc12" (5 characters) fails the length check, while a 32-character
     * password passes. The referral key may be empty and the image code fields may still be null.
     */
    private void submitRegister() {
        if (!checkPhoneNumber()) {
            return;
        }
        String smsAuthCode = etSmsAuthCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String passwordAgain = etPasswordAgain.getText().toString().trim();
        String referKey = etReferKey.getText().toString().trim();   //推荐码

        if (TextUtils.isEmpty(smsAuthCode)) {
            showShortToastText("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
            etSmsAuthCode.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            showShortToastText("\u8bf7\u8f93\u5165\u5bc6\u7801");
            etPassword.requestFocus();
        } else if (password.length() < 6 || password.length() > 32) {
            showShortToastText("\u5bc6\u7801\u957f\u5ea6\u5fc5\u987b\u57286~32\u4e4b\u95f4");
            etPassword.requestFocus();
        } else if (!password.equals(passwordAgain)) {
            showShortToastText("\u518d\u6b21\u8f93\u5165\u5bc6\u7801\u4e0d\u4e00\u81f4");
            etPasswordAgain.requestFocus();
        } else {
            requestRegister(phoneNumber, password, smsAuthCode, referKey, verifyCodeId, verifyCode);
        }
    }

    private void requestRegister(String phoneNumber, String password, String smsAuthCode,
                                 String referKey, String verifyCodeId, String verifyCode) {
        registerPresenter.registByPhone(phoneNumber, password, smsAuthCode, referKey, verifyCodeId, verifyCode);
    }

    @Override
    public void onFailure(boolean isSuccess, int code, String errorMessage) {
        // A non-empty server message is shown as it is; otherwise a fixed success or failure text
        // is shown. The countdown starts only on success, so a failure can be retried at once.
        if (TextUtils.isEmpty(errorMessage)) {
            if (isSuccess) {
                showShortToastText("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001\uff0c\u8bf7\u6ce8\u610f\u67e5\u770b");
            } else {
                showShortToastText("\u9a8c\u8bc1\u7801\u83b7\u53d6\u5931\u8d25");
            }
        } else {
            showShortToastText(errorMessage);
        }
        if (isSuccess) {
            btnGetSmsAuthCode.startCountDown();
        }
    }

    /**
     * On success, finishes with RESULT_OK; on failure, shows the server message or a fixed
     * fallback when it is empty.
     */
    public void onRegisterResult(boolean isSuccess, int code, String errorMessage) {
        if (isSuccess) {
            showShortToastText("\u6ce8\u518c\u6210\u529f");
            setResult(RESULT_OK);
            finish();
        } else {
            showShortToastText(TextUtils.isEmpty(errorMessage) ? "\u6ce8\u518c\u5931\u8d25" : errorMessage);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0x76:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            String result = bundle.getString("SCAN_RESULT");
                            // Everything after the first "key=" becomes the referral key. For
                            // example, "a?key=XY" gives index 2 + 4 = 6 and the key "XY". Any
                            // later parameters stay attached, and a result without "key=" leaves
                            // the field unchanged.
                            if (!TextUtils.isEmpty(result) && result.contains("key=")) {
                                int index = result.indexOf("key=") + 4;
                                String referKey = result.substring(index, result.length());
                                etReferKey.setText(referKey);
                            }
                        }
                    }
                }
                break;
        }
    }
}

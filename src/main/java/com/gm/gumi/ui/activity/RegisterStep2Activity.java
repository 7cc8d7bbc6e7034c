/*
 * Registration step that takes the phone number and SMS code from the launching Intent and asks
 * for a password twice. Checks stop at the first failing field and focus it. Once the password is
 * 6 to 32 characters after trimming and both entries match, it passes RegisterStep3Activity.class,
 * the SMS code, phone number and password to the cn.droidlover.xdroidmvp.f.a builder. These use
 * the same extra keys that RegisterStep3Activity reads.
 */
package com.gm.gumi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gm.gumi.R;

public class RegisterStep2Activity extends BaseActivity {
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;

    private Intent intent;

    private String phoneNumber;
    private String smsAuthCode;
    private String password, passwordAgain;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_step_two;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.register);
        intent = getIntent();
        try {
            // Missing extras leave these fields null, and they are passed on unchanged.
            phoneNumber = intent.getStringExtra("PHONE_NUMBER");
            smsAuthCode = intent.getStringExtra("SMS_AUTH_CODE");
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.btn_next_step)
    public void onViewClicked() {
        goToNextStep();
    }

    private void goToNextStep() {
        password = etPassword.getText().toString().trim();
        passwordAgain = etPasswordAgain.getText().toString().trim();

        if (TextUtils.isEmpty(password)) {
            showShortToastText("\u8bf7\u8f93\u5165\u5bc6\u7801");
            etPassword.requestFocus();
        } else if (password.length() < 6 || password.length() > 32) {
            showShortToastText("\u5bc6\u7801\u957f\u5ea6\u5fc5\u987b\u57286~32\u4e4b\u95f4");
            etPassword.requestFocus();
        }else if (!password.equals(passwordAgain)) {
            showShortToastText("\u518d\u6b21\u8f93\u5165\u5bc6\u7801\u4e0d\u4e00\u81f4");
            etPasswordAgain.requestFocus();
        } else {
            // The keys match those read in RegisterStep3Activity.initData.
            cn.droidlover.xdroidmvp.f.a.a(this)
                    .a(RegisterStep3Activity.class)
                    .a("SMS_AUTH_CODE", smsAuthCode)
                    .a("PHONE_NUMBER", phoneNumber)
                    .a("PASSWORD", password)
                    .a();
        }
    }

}

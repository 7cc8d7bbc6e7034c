/*
 * Lets the user reset the login password with an SMS code, in one of two modes read from the
 * launch intent: the logged-in user's phone number shown as text, or a number typed in and
 * checked. Requesting a code first opens a picture-code dialog; its answer is kept and sent with
 * the SMS request through SmsPresenter. Confirming validates the form and passes it, with that
 * same picture answer, to ResetPasswordPresenter. The presenters report back through ProgressView
 * and onPasswordResetResult, and a successful reset wipes cookies, cache and login state before
 * finishing with RESULT_OK.
 */
package com.gm.gumi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.o;

import com.gm.gumi.R;
import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.kit.CacheManager;
import com.gm.gumi.kit.SessionCookieStore;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.model.entity.VerifyCode;
import com.gm.gumi.presenter.ResetPasswordPresenter;
import com.gm.gumi.presenter.SmsPresenter;
import com.gm.gumi.ui.dialog.VerifyCodeDialog;
import com.gm.gumi.view.ProgressView;
import com.gm.gumi.widget.TimeCountButton;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class ResetLoginPasswordActivity extends BaseActivity implements ProgressView {
    @BindView(R.id.et_sms_suth_code)
    EditText etSmsSuthCode;
    @BindView(R.id.btn_get_sms_auth_code)
    TimeCountButton btnGetSmsAuthCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.rl_phone_number)
    LinearLayout rlPhoneNumber;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    /**
     * Both presenters are built in onInit and registered with addReleasable, so their release is
     * tied to the activity.
     */
    private ResetPasswordPresenter resetPresenter;
    private SmsPresenter<ResetLoginPasswordActivity, ActivityEvent> smsPresenter;
    /**
     * In mode 2 this is read again from the input field on every checkPhoneNumber call; otherwise
     * it is set once from LoginUser in initData.
     */
    private String phoneNumber;
    private String smsAuthCode;
    private String newPassword;
    private String confirmPassword;
    /**
     * The picture-code id and text from the dialog stay null until the dialog returns RESULT_OK
     * with data. They are then sent with both the SMS request and the reset request.
     */
    private String verifyCodeId;
    private String verifyCodeText;
    /**
     * Kept so the same intent goes back to the caller with RESULT_OK after a successful reset.
     */
    private Intent launchIntent;
    // 1: phone number of the logged-in user, 2: phone number entered by hand
    private int resetMode = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.update_login_password);
        launchIntent = getIntent();
        try {
            // A missing "tag" extra falls back to 1, and any value other than 2 takes the
            // logged-in branch below.
            resetMode = launchIntent.getIntExtra("tag", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resetMode == 2) {
            tvPhoneNumber.setVisibility(View.GONE);
            rlPhoneNumber.setVisibility(View.VISIBLE);
        } else {
            tvPhoneNumber.setVisibility(View.VISIBLE);
            rlPhoneNumber.setVisibility(View.GONE);
            phoneNumber = LoginUser.getInstance().getPhoneNumber();
            // The two %s slots put the prompt text directly before the number, with no separator.
            tvPhoneNumber.setText(String.format("%s%s"
                    , getString(R.string.sms_auth_code_will_send_to), phoneNumber));
        }
    }

    @Override
    protected void onInit() {
        resetPresenter = new ResetPasswordPresenter<>(this, this);
        smsPresenter = new SmsPresenter<>(this, this);
        addReleasable(resetPresenter);
        addReleasable(smsPresenter);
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
    public void onFinish() {

    }

    /**
     * A server-side result restarts the SMS button countdown and shows the server message, or a
     * fixed text when that message is empty. A local failure shows "code = N, msg".
     */
    @Override
    public void onFailure(boolean isFromServer, int code, String msg) {
        if (isFromServer) {
            btnGetSmsAuthCode.startCountDown();
            if (!TextUtils.isEmpty(msg)) {
                showShortToastText(msg);
            } else {
                showShortToastText("短信验证码已发送");
            }
        } else {
            showShortToastText("code = " + code + ", " + msg);
        }
    }

    public void onPasswordResetResult(boolean success, int code, String msg) {
        if (success) {
            if (TextUtils.isEmpty(msg)) {
                showShortToastText("密码修改成功");
            } else {
                showShortToastText(msg);
            }
            // Cookies are cleared and saved, the cache is emptied and the user is logged out
            // before the result is set, so the caller gets control back with no live session.
            clearSessionAndLogout();
            setResult(RESULT_OK, launchIntent);
            finish();
        } else {
            showShortToastText("code = " + code + ", " + msg);
        }
    }

    private void clearSessionAndLogout() {
        SessionCookieStore cookieStore = SessionCookieStore.getInstance();
        cookieStore.clear();
        cookieStore.save();
        CacheManager.getInstance().clear();
        LoginUser.getInstance().logout();
    }

    @OnClick({R.id.btn_get_sms_auth_code, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_sms_auth_code:
                showVerifyCodeDialog();
                break;
            case R.id.btn_confirm:
                submitNewPassword();
                break;
        }
    }

    /**
     * Only mode 2 validates. The trimmed input must be non-empty and pass o.a; each failure shows
     * a message, focuses the field and returns false. In other modes it returns true without
     * touching phoneNumber.
     */
    private boolean checkPhoneNumber() {
        if (resetMode == 2) {
            phoneNumber = etPhoneNumber.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNumber)) {
                showShortToast(R.string.register_phone_number_hint);
                etPhoneNumber.requestFocus();
                return false;
            }
            if (!o.a(phoneNumber)) {
                showShortToastText("手机号不正确");
                etPhoneNumber.requestFocus();
                return false;
            }
        }
        return true;
    }

    private void sendSms() {
        // Sends SMS type 1 with the picture-code answer. The phone check runs again because the
        // field may have changed while the dialog was open.
        if (checkPhoneNumber()) smsPresenter.sendSms(1, phoneNumber, verifyCodeId, verifyCodeText);
    }


    private void showVerifyCodeDialog() {
        if (checkPhoneNumber()) {
            VerifyCodeDialog dialog = VerifyCodeDialog.newInstance(3);
            dialog.setCallback(new GenericResultCallback<VerifyCode>() {
                @Override
                public void onGenericResult(int requestCode, int resultCode, int receiverCode, VerifyCode data) {
                    // A cancelled dialog or null data leaves the stored picture code untouched and
                    // sends no SMS.
                    if (resultCode == RESULT_OK && null != data) {
                        verifyCodeId = data.getId();
                        verifyCodeText = data.getCode();
                        sendSms();
                    }
                }
            });
            dialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Reads all three fields first, then checks phone, empty password, length, match and SMS code
     * in that order, stopping at the first failure and focusing its field. Passwords are trimmed
     * first, so " abc123 " counts as 6 characters, while "abc12" (5) and any 33-character value
     * fail the length check.
     */
    private void submitNewPassword() {
        smsAuthCode = etSmsSuthCode.getText().toString().trim();
        newPassword = etPassword.getText().toString().trim();
        confirmPassword = etPasswordAgain.getText().toString().trim();
        if (checkPhoneNumber()) {
            if (TextUtils.isEmpty(newPassword)) {
                showShortToastText("请输入密码");
                etPassword.requestFocus();
            } else if (newPassword.length() < 6
                    || newPassword.length() > 32) {
                showShortToastText("密码长度必须在6~32之间");
                etPassword.requestFocus();
            } else if (!newPassword.equals(confirmPassword)) {
                showShortToastText("再次输入密码不一致");
                etPasswordAgain.requestFocus();
            } else if (TextUtils.isEmpty(smsAuthCode)) {
                showShortToastText("请输入短信验证码");
                etSmsSuthCode.requestFocus();
            } else {
                // Mode 1 passes null for the phone number; any other mode passes the stored or
                // checked number.
                if (resetMode == 1) {
                    resetPresenter.resetPassword(newPassword, smsAuthCode, null, verifyCodeId, verifyCodeText);
                } else {
                    resetPresenter.resetPassword(newPassword, smsAuthCode, phoneNumber, verifyCodeId, verifyCodeText);
                }
            }
        }
    }
}

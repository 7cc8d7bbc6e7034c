/*
 * Lets the logged-in user change their phone number: it shows the current number from LoginUser,
 * gets an SMS code, then submits the new number. Tapping the SMS button checks the number and
 * opens a VerifyCodeDialog. Only when that dialog returns RESULT_OK with data are its id and code
 * kept and passed to SmsPresenter. Confirm checks the number again, requires a six-character SMS
 * code, and sends the number, SMS code and kept image code through RebindPhonePresenter. The SMS
 * outcome arrives in onFailure and the rebind outcome in onRebindResult.
 */
package com.gm.gumi.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.o;

import com.gm.gumi.R;
import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.presenter.RebindPhonePresenter;
import com.gm.gumi.presenter.SmsPresenter;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.model.entity.VerifyCode;
import com.gm.gumi.ui.dialog.VerifyCodeDialog;
import com.gm.gumi.view.ProgressView;
import com.gm.gumi.widget.TimeCountButton;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 重新绑定手机号码
 */
public class RebindPhoneActivity extends BaseActivity implements ProgressView {
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_sms_auth_code)
    EditText etSmsAuthCode;
    @BindView(R.id.btn_get_sms_auth_code)
    TimeCountButton btnGetSmsAuthCode;

    /**
     * Filled by checkSmsAuthCode and read by requestRebind.
     */
    private String smsAuthCode;
    /**
     * Overwritten from the input field on every checkPhoneNumber call, so it holds the last number
     * read; onRebindResult writes this value to LoginUser on success.
     */
    private String phoneNumber;
    /**
     * Image code text and id from the last successful VerifyCodeDialog; both stay null until then
     * and requestRebind sends them as they are.
     */
    private String verifyCode;
    private String verifyCodeId;

    /**
     * Both presenters are created in onInit and registered with addReleasable; createPresenter
     * returns null, so these two are the only presenters this screen uses.
     */
    private RebindPhonePresenter rebindPresenter;
    private SmsPresenter<RebindPhoneActivity, ActivityEvent> smsCodePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rebind_phone;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.rebind_phone_number);
        // This local variable shadows the phoneNumber field, so showing the old number does not
        // change the value later sent for the rebind.
        String phoneNumber = LoginUser.getInstance().getPhoneNumber();
        tvPhoneNumber.setText(String.format("%s%s",
                getString(R.string.original_phone_number), phoneNumber));
    }

    @Override
    protected void onInit() {
        rebindPresenter = new RebindPhonePresenter<>(this, this);
        smsCodePresenter = new SmsPresenter<>(this, this);
        addReleasable(rebindPresenter);
        addReleasable(smsCodePresenter);
    }

    @Override
    public void onLoading(boolean isLoading) {
        if (isLoading) {
            showLoading("");
        } else {
            hideLoading();
        }
    }

    @Override
    public void onFailure(boolean isSuccess, int code, String errorMessage) {
        // Handles the SMS send outcome, success included. Success shows the sent notice. Failure
        // shows the server message or, when it is empty, a fixed text with the numeric code
        // appended.
        if (isSuccess) {
            showShortToastText("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001\uff0c\u8bf7\u6ce8\u610f\u67e5\u770b");
        } else if (TextUtils.isEmpty(errorMessage)) {
            showShortToastText("\u9a8c\u8bc1\u7801\u83b7\u53d6\u5931\u8d25 : code = " + code);
        } else {
            showShortToastText(errorMessage);
        }
        // The countdown starts only on success, so a failed request can be retried at once.
        if (isSuccess) {
            btnGetSmsAuthCode.startCountDown();
        }
    }

    /**
     * A successful response that still carries a message is not treated as done: the message is
     * shown and the screen stays open. Only success with an empty message stores the number from
     * the last checkPhoneNumber in LoginUser, returns RESULT_OK and finishes.
     */
    public void onRebindResult(boolean isSuccess, int code, String errorMessage) {
        if (isSuccess) {
            if (TextUtils.isEmpty(errorMessage)) {
                showShortToastText("\u4fee\u6539\u7ed1\u5b9a\u6210\u529f");
                LoginUser.getInstance().setPhoneNumber(phoneNumber);
                setResult(RESULT_OK);
                finish();
            } else {
                showShortToastText(errorMessage);
            }
        } else if (TextUtils.isEmpty(errorMessage)) {
            showShortToastText("\u4fee\u6539\u7ed1\u5b9a\u5931\u8d25");
        } else {
            showShortToastText(errorMessage);
        }
    }

    @OnClick({R.id.btn_get_sms_auth_code, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_sms_auth_code:
                requestSmsCode();
                break;
            case R.id.btn_confirm:
                requestRebind();
                break;
        }
    }

    /**
     * Trims the field into phoneNumber before both checks, so input of only spaces counts as
     * empty. Empty input, or any value for which o.a returns false, shows a toast, focuses the
     * field and returns false.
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

    private boolean checkSmsAuthCode() {
        boolean isPass = false;
        smsAuthCode = etSmsAuthCode.getText().toString().trim();
        // Exactly six characters are required after trimming; for example "12345" and "1234567"
        // both fail and focus the field.
        if (TextUtils.isEmpty(smsAuthCode) || smsAuthCode.length() != 6) {
            showShortToast(R.string.sms_auth_code);
            etSmsAuthCode.requestFocus();
        } else {
            isPass = true;
        }
        return isPass;
    }

    private void sendSmsCode(String verifyCodeId, String verifyCode) {
        // The number is checked again because the user may have edited it while the dialog was
        // open; the parameters shadow the fields of the same name.
        if (!checkPhoneNumber()) {
            return;
        }
        smsCodePresenter.sendSms(3, phoneNumber, verifyCodeId, verifyCode);
    }

    private void requestSmsCode() {
        if (!checkPhoneNumber()) {
            return;
        }
        VerifyCodeDialog verifyCodeDialog = VerifyCodeDialog.newInstance(4);
        verifyCodeDialog.setCallback(new GenericResultCallback<VerifyCode>() {
            @Override
            public void onGenericResult(int requestCode, int resultCode, int position, VerifyCode data) {
                // A dismissed or failed dialog sends nothing and leaves any earlier image code in
                // the fields.
                if (resultCode == RESULT_OK && data != null) {
                    verifyCodeId = data.getId();
                    verifyCode = data.getCode();
                    sendSmsCode(verifyCodeId, verifyCode);
                }
            }
        });
        verifyCodeDialog.show(getSupportFragmentManager(), "");
    }

    private void requestRebind() {
        // Because of short-circuit order, the SMS code is checked only after the number passes, so
        // at most one error toast appears.
        if (!checkPhoneNumber() || !checkSmsAuthCode()) {
            return;
        }
        rebindPresenter.rebindPhone(phoneNumber, smsAuthCode, verifyCodeId, verifyCode);
    }
}

package com.gm.gumi.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gm.gumi.R;
import com.gm.gumi.event.BaseEvent;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.model.response.LoginResponse;
import com.gm.gumi.presenter.LoginPresenter;
import com.gm.gumi.view.LoginView;

/**
 * Phone and password login. The boolean extra "SHOW_BACK" shows the back icon (shown when
 * missing). A successful login finishes with RESULT_OK.
 */
public class LoginActivity extends BaseActivity implements LoginView {

    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cb_remember_pwd)
    CheckBox cbRememberPwd;

    private LoginPresenter loginPresenter;
    private String phoneNumber;
    private String password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    protected void onInit() {
        loginPresenter = new LoginPresenter<>(this, this);
        addReleasable(loginPresenter);
    }

    /**
     * Read while the title bar is set up, before initData.
     */
    @Override
    public boolean shouldShowBack() {
        return getIntent().getBooleanExtra("SHOW_BACK", true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.login);
        // The last account is always offered; the password only when the user chose to remember it.
        LoginUser loginUser = LoginUser.getInstance();
        etPhoneNumber.setText(loginUser.getUserName());
        if (loginUser.isRememberPwd()) {
            etPassword.setText(loginUser.getPassword());
            cbRememberPwd.setChecked(true);
        }
    }

    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                submitLogin();
                break;
            case R.id.tv_register:
                openActivity(RegisterStep1Activity.class, null);
                break;
            case R.id.tv_forget_password:
                // Mode 2: the phone number is typed on the reset screen.
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 2);
                openActivity(ResetLoginPasswordActivity.class, bundle);
                break;
        }
    }

    private void submitLogin() {
        phoneNumber = etPhoneNumber.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            showShortToast(R.string.register_phone_number_hint);
            etPhoneNumber.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            showShortToastText("请输入密码");
            etPassword.requestFocus();
        } else {
            // The password is sent as typed, the same way the auto-login sends the stored one.
            loginPresenter.login(true, phoneNumber, password, true);
        }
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

    }

    /**
     * The account and password are kept for the auto-login on the next start; LoginUser.logout
     * drops them again unless "remember password" was checked.
     */
    @Override
    public void onSuccess(boolean success, int code, String msg, LoginResponse response) {
        if (success) {
            LoginUser loginUser = LoginUser.getInstance();
            loginUser.setLogin(true);
            loginUser.setUserName(phoneNumber);
            loginUser.setPassword(password);
            loginUser.setRememberPwd(cbRememberPwd.isChecked());
            // MainActivity reloads the user info on event 4.
            org.greenrobot.eventbus.EventBus.getDefault().post(new BaseEvent(4));
            setResult(RESULT_OK);
            finish();
        } else {
            showShortToastText(TextUtils.isEmpty(msg) ? "登录失败" : msg);
        }
    }
}

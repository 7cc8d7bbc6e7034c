/*
 * Real-name verification form. The confirm button reads the trimmed name and ID number, checks
 * them locally, and only then calls RealNameAuthPresenter.realNameAuth. The presenter reports back
 * through PlainView: onLoading shows or hides the loading indicator, and onError carries both
 * outcomes, closing with RESULT_OK on success and staying open with a toast on failure.
 */
package com.gm.gumi.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.o;

import com.gm.gumi.R;
import com.gm.gumi.presenter.RealNameAuthPresenter;
import com.gm.gumi.view.PlainView;

public class RealNameAuthActivity extends BaseActivity implements PlainView {

    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;

    private String realName;
    private String idNumber;

    @Override
    public Object createPresenter() {
        // Unlike the other screens here, a presenter is returned; submitRealName later gets it
        // back through getPresenter and casts it.
        return newPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.real_name_auth);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name_auth;
    }

    public RealNameAuthPresenter newPresenter() {
        return new RealNameAuthPresenter<>(this, this);
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                submitRealName();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, focusing the field concerned: empty name,
     * name failing o.c, empty ID, ID failing o.b. Because the input is trimmed first, a field
     * holding only spaces counts as empty.
     */
    private void submitRealName() {
        realName = etRealName.getText().toString().trim();
        idNumber = etIdNumber.getText().toString().trim();

        if (TextUtils.isEmpty(realName)) {
            showShortToastText("请输入姓名");
            etRealName.requestFocus();
        } else if (!o.c(realName)) {
            showShortToastText("请输入中文姓名");
            etRealName.requestFocus();
        } else if (TextUtils.isEmpty(idNumber)) {
            showShortToastText("请输入身份证号码");
            etIdNumber.requestFocus();
        } else if (!o.b(idNumber)) {
            showShortToastText("身份证号码格式不正确");
            etIdNumber.requestFocus();
        } else {
            ((RealNameAuthPresenter) getPresenter()).realNameAuth(realName, idNumber);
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

    /**
     * Both outcomes arrive here. With success true, msg or a default text is shown and the screen
     * closes with RESULT_OK. Otherwise an empty msg falls back to the code, so code 1001 with no
     * message shows "实名认证失败：code = 1001".
     */
    @Override
    public void onError(boolean success, int code, String msg) {
        if (success) {
            if (TextUtils.isEmpty(msg)) {
                showShortToastText("实名认证成功");
            } else {
                showShortToastText(msg);
            }

            setResult(Activity.RESULT_OK);
            finish();
        } else {
            if (TextUtils.isEmpty(msg)) {
                showShortToastText("实名认证失败：code = " + code);
            } else {
                showShortToastText("实名认证失败：" + msg);
            }
        }
    }

    @Override
    public void onFinish() {

    }
}

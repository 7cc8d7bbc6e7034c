/*
 * Shows a fixed version label and, when the user taps the check-new-version row, asks
 * AppUpdatePresenter for update info. The presenter reports back through the AppUpdateView
 * callbacks: onLoading toggles the loading indicator, and onSuccess chooses between an update
 * dialog and a toast. An update dialog opens only when the server returns a version code above 43.
 * Every other successful reply shows an "already latest version" toast, and a failed reply shows
 * the server's message instead.
 */
package com.gm.gumi.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gm.gumi.R;
import com.gm.gumi.presenter.AppUpdatePresenter;
import com.gm.gumi.model.entity.AppUpdateInfo;
import com.gm.gumi.model.response.GetAppUpdateInfoResponse;
import com.gm.gumi.ui.dialog.AppUpdateDialog;
import com.gm.gumi.view.AppUpdateView;

public class AboutActivity extends BaseActivity implements AppUpdateView {

    @BindView(R.id.tv_version)
    TextView tvVersion;


    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public Object createPresenter() {
        // checkForUpdate casts getPresenter() to AppUpdatePresenter, so this method must keep
        // returning that type.
        return newPresenter();
    }

    public AppUpdatePresenter newPresenter() {
        return new AppUpdatePresenter<>(this, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(String.format("%s%s", getString(R.string.about_app), getString(R.string.app_name)));

        // The version is literal text, not read from the package, and it renders as "当前版本
        // V1.4.3_1".
        String version = String.format("当前版本 V%s_%s", "1.4.3", 1);
        tvVersion.setText(version);
    }

    @OnClick(R.id.ll_check_new_version)
    public void clickEvent(View view){
        switch (view.getId()){

            case R.id.ll_check_new_version://检查新版本
                checkForUpdate();
                break;
            default:
                break;
        }
    }
    /**
     * This cast depends on createPresenter returning the AppUpdatePresenter built by newPresenter.
     */
    private void checkForUpdate() {
        ((AppUpdatePresenter) getPresenter()).checkAppUpdate(true);
    }

    @Override
    public void onLoading(boolean show) {
        if (show) {
            // The empty string means the indicator is shown without a message.
            showLoading("");
        } else {
            hideLoading();
        }
    }

    @Override
    public void onError(boolean isSuccess, int errorCode, String message) {

    }

    @Override
    public void onSuccess(boolean isSuccess, int state, String message, GetAppUpdateInfoResponse data) {
        if (isSuccess) {
            if (data != null) {
                AppUpdateInfo entity = data.getResult();
                // A null response body and a null result both lead to the same "latest version"
                // toast.
                if (entity == null) {
                    showShortToastText("当前已是最新版本");
                } else if (entity.getVersionCode() > 43) {
                    AppUpdateDialog appUpdateDialog = AppUpdateDialog.newInstance(entity.getVersionName(),
                            entity.getUpdateInfo(), entity.getDownloadUrl(), entity.isForcedUpdate(), 0L);
                    appUpdateDialog.show(getSupportFragmentManager(), "");
                } else {
                    showShortToastText("当前已是最新版本");
                }
            } else {
                showShortToastText("当前已是最新版本");
            }
        } else {
            // When isSuccess is false, the message comes from the presenter as given.
            showShortToastText(message);
        }
    }


}

/*
 * Resets the login password and reports the result to
 * ResetLoginPasswordActivity.onPasswordResetResult. The request carries the phone, the new
 * password, its confirmation, the phone auth code and a validation code. b shows loading after
 * super.b and onComplete hides it. On failure, the overridden a reports false and calls onComplete
 * itself. The server's success flag is passed through unchanged.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.BaseModel;
import com.gm.gumi.model.reqest.ResetPasswordRequest;
import com.gm.gumi.ui.activity.ResetLoginPasswordActivity;
import com.trello.rxlifecycle2.LifecycleProvider;

public class ResetPasswordPresenter<LifecycleEvent> extends RxPresenter<ResetLoginPasswordActivity, LifecycleEvent> {

    public ResetPasswordPresenter(ResetLoginPasswordActivity view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    /**
     * newPassword and confirmPassword are not compared here. Both go to the server as given.
     */
    public void resetPassword(String phone, String newPassword, String confirmPassword, String phoneAuthCode,
                              String validCode) {
        ResetPasswordRequest request = new ResetPasswordRequest(phone, newPassword, confirmPassword, phoneAuthCode,
                validCode);
        applySchedulers(ApiProvider.getApiService().resetPassword(toRequestBody(request)))
                .subscribe(new a_2(BaseModel.class) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseModel) o);
                    }

                    @Override
                    protected void b() {
                        super.b();

                        getView().onLoading(true);
                    }

                    @Override
                    protected void a(int errorCode, String message) {
                        // Calls onComplete explicitly so loading stops after a failure.
                        getView().onPasswordResetResult(false, errorCode, message);
                        onComplete();
                    }

                    public void handleResponse(BaseModel model) {
                        // The view reads success from the first argument.
                        getView().onPasswordResetResult(model.isSuccess(), model.getCode(), model.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        getView().onLoading(false);
                    }
                });
    }
}

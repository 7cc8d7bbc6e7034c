/*
 * Sends a login request and reports the LoginResponse to the view through onSuccess. The request
 * is built from the account id, the MD5 password, a phone flag and a fixed "/" value. b shows
 * loading according to the showLoading argument, and onComplete always hides it. onComplete runs
 * either normally or from the overridden a after a failure.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.reqest.LoginRequestBody;
import com.gm.gumi.model.response.LoginResponse;
import com.gm.gumi.view.LoginView;
import com.trello.rxlifecycle2.LifecycleProvider;

public class LoginPresenter<V extends LoginView, LifecycleEvent> extends RxPresenter<V, LifecycleEvent> {

    public LoginPresenter(V view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    /**
     * showLoading only decides whether the indicator appears. Even with false, the call still ends
     * with onLoading(false).
     */
    public void login(boolean showLoading, String accountId, String passwordMD5, boolean isPhone) {
        LoginRequestBody requestBody = new LoginRequestBody(accountId, passwordMD5, isPhone, "/");
        applySchedulers(ApiProvider.getApiService().login(toRequestBody(requestBody)))
                .subscribe(new a_2(LoginResponse.class) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((LoginResponse) o);
                    }

                    @Override
                    protected void b() {
                        super.b();

                        getView().onLoading(showLoading);
                    }

                    @Override
                    protected void a(int errorCode, String message) {
                        // Failure passes a null response, so the view has to check the flag before
                        // reading it. onComplete then clears loading.
                        getView().onSuccess(false, errorCode, message, null);
                        onComplete();
                    }

                    public void handleResponse(LoginResponse response) {
                        getView().onSuccess(response.isSuccess(), response.getCode(), response.getMessage(), response);
                    }

                    @Override
                    public void onComplete() {
                        getView().onLoading(false);
                    }
                });
    }
}

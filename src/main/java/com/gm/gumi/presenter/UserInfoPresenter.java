/*
 * Loads the current user's info and reports it through onSuccess, with an optional loading
 * indicator. b shows loading only when showProgressBar is true. onComplete both hides it and calls
 * onFinish, so the view gets onFinish after a success and, through the explicit call in a, after a
 * failure too.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.GetUserInfoResponse;
import com.gm.gumi.view.UserInfoView;
import com.trello.rxlifecycle2.LifecycleProvider;

public class UserInfoPresenter<V extends UserInfoView, LifecycleEvent> extends RxPresenter<V, LifecycleEvent> {

    public UserInfoPresenter(V view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    public void loadUserInfo(boolean showProgressBar) {
        applySchedulers(ApiProvider.getApiService().getUserInfo())
                .subscribe(new a_2(GetUserInfoResponse.class) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((GetUserInfoResponse) o);
                    }

                    @Override
                    protected void b() {
                        super.b();

                        // Passing false still leads to onLoading(false) in onComplete, which has
                        // no visible effect.
                        getView().onLoading(showProgressBar);
                    }

                    @Override
                    protected void a(int errorCode, String message) {
                        // Failure sends a null response before onComplete runs.
                        getView().onSuccess(false, errorCode, message, null);
                        onComplete();
                    }

                    public void handleResponse(GetUserInfoResponse response) {
                        getView().onSuccess(response.isSuccess(), response.getCode(), response.getMessage(), response);
                    }

                    @Override
                    public void onComplete() {
                        getView().onLoading(false);
                        // onFinish comes after onLoading(false), so the indicator is already off
                        // when the view finishes.
                        getView().onFinish();
                    }
                });
    }
}

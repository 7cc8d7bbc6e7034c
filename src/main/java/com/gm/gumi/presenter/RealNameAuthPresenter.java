/*
 * Submits a real name and identity card number through setUserIdentity and reports the result to
 * RealNameAuthActivity. Loading is turned on in b and off in onComplete. The server's flag, code
 * and message go through onError on both success and failure.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.BaseModel;
import com.gm.gumi.model.reqest.RealNameAuthRequest;
import com.gm.gumi.ui.activity.RealNameAuthActivity;
import com.trello.rxlifecycle2.LifecycleProvider;

public class RealNameAuthPresenter<LifecycleEvent> extends RxPresenter<RealNameAuthActivity, LifecycleEvent> {

    public RealNameAuthPresenter(RealNameAuthActivity activity, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(activity, lifecycleProvider);
    }

    /**
     * No input checks are made here, so empty strings are sent as given.
     */
    public void realNameAuth(String realName, String identityCardNumber) {
        RealNameAuthRequest request = new RealNameAuthRequest(realName, identityCardNumber);
        applySchedulers(ApiProvider.getApiService().setUserIdentity(toRequestBody(request))).subscribe(new a_2(BaseModel.class) {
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
                // Reports false, then calls onComplete so the loading indicator is turned off.
                getView().onError(false, errorCode, message);
                onComplete();
            }

            public void handleResponse(BaseModel model) {
                getView().onError(model.isSuccess(), model.getCode(), model.getMessage());
            }

            @Override
            public void onComplete() {
                getView().onLoading(false);
            }
        });
    }
}

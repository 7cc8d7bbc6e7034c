/*
 * Requests a verification code of the given type and reports to a VerifyCodeView through
 * onSuccess. Unlike most presenters here it drives no loading indicator: b only calls super.b and
 * onComplete is empty. Both callbacks check the view for null. handleResponse turns a null
 * response into a failure report.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.GetVerifyCodeResponse;
import com.gm.gumi.view.VerifyCodeView;
import com.trello.rxlifecycle2.LifecycleProvider;

public class VerifyCodePresenter<LifecycleEvent> extends RxPresenter<VerifyCodeView, LifecycleEvent> {

    public VerifyCodePresenter(VerifyCodeView view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    /**
     * codeType goes to getVerifyCode unchanged.
     */
    public void sendVerifyCode(int codeType) {
        applySchedulers(ApiProvider.getApiService().getVerifyCode(codeType))
                .subscribe(new a_2(GetVerifyCodeResponse.class) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((GetVerifyCodeResponse) o);
                    }

                    @Override
                    public void b() {
                        super.b();
                    }

                    @Override
                    protected void a(int errorCode, String message) {
                        if (getView() != null) {
                            // Does not call onComplete, which does nothing here anyway.
                            getView().onSuccess(false, errorCode, message, null);
                        }
                    }

                    public void handleResponse(GetVerifyCodeResponse response) {
                        if (getView() != null) {
                            if (response != null) {
                                getView().onSuccess(response.isSuccess(), response.getCode(), response.getMessage(), response);
                            } else {
                                // A null response is reported as false with code 200 and the text
                                // "no response". The view therefore gets false even though the
                                // code is 200.
                                getView().onSuccess(false, 200, "no response", null);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

/*
 * Sends an SMS request built from a type, mobile number, mobile code and token, and reports the
 * outcome to a ProgressView. The parameters are wrapped in a SendSmsRequestBody and converted with
 * toRequestBody before sendSms is called. The reply is read as a plain BaseModel, and both
 * outcomes go through the view's onFailure with a success flag, so true there means the send
 * succeeded. Loading is shown in the b override and hidden in onComplete, which the a override
 * also calls.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.BaseModel;
import com.gm.gumi.model.reqest.SendSmsRequestBody;
import com.gm.gumi.view.ProgressView;

public class SmsPresenter<V extends ProgressView, LifecycleEvent> extends RxPresenter<V, LifecycleEvent> {
    public SmsPresenter(V view, com.trello.rxlifecycle2.LifecycleProvider<LifecycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    public void sendSms(int smsType, String mobile, String mobileCode, String token) {

        // All four inputs travel in the request body rather than as separate call arguments.
        SendSmsRequestBody requestBody = new SendSmsRequestBody(smsType, mobile, mobileCode, token);

        applySchedulers(ApiProvider.getApiService().sendSms(toRequestBody(requestBody)))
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
                    protected void a(int code, String msg) {
                        // The false flag with the given code and message marks a failed send, and
                        // the following onComplete clears loading.
                        getView().onFailure(false, code, msg);
                        onComplete();
                    }

                    public void handleResponse(BaseModel data) {
                        // The same onFailure callback carries the server's verdict;
                        // data.isSuccess() decides whether the view treats this as success.
                        getView().onFailure(data.isSuccess(), data.getCode(), data.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        getView().onLoading(false);
                    }
                });
    }
}

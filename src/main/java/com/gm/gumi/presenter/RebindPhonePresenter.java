/*
 * Rebinds the user's phone number and reports to RebindPhoneActivity.onRebindResult. It sends the
 * new number, the verify code and the captcha pair to resetPhoneNumber. b shows loading after
 * super.b, and onComplete hides it. The overridden a reports false with its code and message, then
 * calls onComplete so the indicator is cleared on failure as well.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.BaseModel;
import com.gm.gumi.model.reqest.RebindPhoneRequest;
import com.gm.gumi.ui.activity.RebindPhoneActivity;
import com.trello.rxlifecycle2.LifecycleProvider;

public class RebindPhonePresenter<LifecycleEvent> extends RxPresenter<RebindPhoneActivity, LifecycleEvent> {

    public RebindPhonePresenter(RebindPhoneActivity view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    /**
     * validCaptcha and validCaptchaId travel together in one request and are passed unchanged.
     */
    public void rebindPhone(String newPhone, String verifyCode, String validCaptcha, String validCaptchaId) {
        RebindPhoneRequest request = new RebindPhoneRequest(newPhone, verifyCode, validCaptcha, validCaptchaId);
        applySchedulers(ApiProvider.getApiService().resetPhoneNumber(toRequestBody(request)))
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
                        getView().onRebindResult(false, errorCode, message);
                        onComplete();
                    }

                    public void handleResponse(BaseModel model) {
                        // Forwards the server's success flag, so onRebindResult handles both
                        // outcomes.
                        getView().onRebindResult(model.isSuccess(), model.getCode(), model.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        getView().onLoading(false);
                    }
                });
    }
}

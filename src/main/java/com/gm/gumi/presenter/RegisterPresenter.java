/*
 * Handles phone registration through two separate calls on the same RegisterStep1Activity.
 * sendRegistSms asks for an SMS code using the phone and captchas, and registByPhone submits the
 * registration. Each subscribes its own a_2 that shows loading in b, forwards the BaseModel's
 * success, code and message, and hides loading in onComplete. SMS results go to onFailure and
 * registration results to onRegisterResult, both carrying the server's flag. Nothing here ties the
 * two calls together; the caller supplies the phone auth code to registByPhone.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.BaseModel;
import com.gm.gumi.model.reqest.RegistByPhoneRequestBody;
import com.gm.gumi.model.reqest.SendRegistSmsRequestBody;
import com.gm.gumi.ui.activity.RegisterStep1Activity;
import com.trello.rxlifecycle2.LifecycleProvider;

public class RegisterPresenter<LifecycleEvent> extends RxPresenter<RegisterStep1Activity, LifecycleEvent> {

    public RegisterPresenter(RegisterStep1Activity activity, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(activity, lifecycleProvider);
    }

    /**
     * photoCaptcha and phoneCaptcha are both sent in the same body with the phone.
     */
    public void sendRegistSms(String phone, String photoCaptcha, String phoneCaptcha) {
        SendRegistSmsRequestBody requestBody = new SendRegistSmsRequestBody(phone, photoCaptcha, phoneCaptcha);
        applySchedulers(ApiProvider.getApiService().sendRegistSms(toRequestBody(requestBody)))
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
                        // Reports false, then calls onComplete so loading is hidden.
                        getView().onFailure(false, errorCode, message);
                        onComplete();
                    }

                    public void handleResponse(BaseModel model) {
                        // A true first argument means the SMS send succeeded, despite the callback
                        // name.
                        getView().onFailure(model.isSuccess(), model.getCode(), model.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        getView().onLoading(false);
                    }
                });
    }

    /**
     * Fills the fifth request field with null and sends fixed "android" and "360" strings beside
     * the body. The caller's deviceType still goes inside the body.
     */
    public void registByPhone(String phone, String phoneAuthCode, String validCode, String inviterPhone, String deviceType, String promotionCode) {
        RegistByPhoneRequestBody requestBody = new RegistByPhoneRequestBody(phone, phoneAuthCode, validCode, inviterPhone, null, deviceType, promotionCode);
        applySchedulers(ApiProvider.getApiService().registByPhone("android", "360", toRequestBody(requestBody)))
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
                        // Reports false, then calls onComplete so loading is hidden after a failed
                        // registration.
                        getView().onRegisterResult(false, errorCode, message);
                        onComplete();
                    }

                    public void handleResponse(BaseModel model) {
                        getView().onRegisterResult(model.isSuccess(), model.getCode(), model.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        getView().onLoading(false);
                    }
                });
    }
}

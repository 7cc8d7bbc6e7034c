/*
 * Handles the withdraw-password screen: it sends an SMS code and submits a new withdraw password,
 * and reports each back to WithdrawCashPasswordActivity. The view type is the activity class
 * itself, so results reach its onSmsResult and onPasswordResult directly. Neither request shows or
 * hides a loading indicator, and both a_2 subscribers leave onComplete empty, so the activity gets
 * only the result callback. Nothing here makes onPasswordChange run before onPasswordSubmit.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.BaseModel;
import com.gm.gumi.model.reqest.ResetPasswordRequest;
import com.gm.gumi.model.reqest.SendSmsRequestBody;
import com.gm.gumi.ui.activity.WithdrawCashPasswordActivity;
import com.trello.rxlifecycle2.LifecycleProvider;

public class WithdrawCashPasswordPresenter<LifecycleEvent> extends RxPresenter<WithdrawCashPasswordActivity, LifecycleEvent> {

    public WithdrawCashPasswordPresenter(WithdrawCashPasswordActivity v, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(v, lifecycleProvider);
    }

    /** Sends the SMS code of this type to the logged-in user's own phone. */
    public void onPasswordChange(int number) {
        // number is wrapped in SendSmsRequestBody and posted in one chained call; its value is not
        // checked here.
        applySchedulers(ApiProvider.getApiService().sendSms(toRequestBody(new SendSmsRequestBody(number))))
                .subscribe(new a_2(BaseModel.class) {
                    @Override
                    public void onNext(Object o) {
                        BaseModel model = (BaseModel) o;
                        // A false success flag still arrives through onSmsResult, with the
                        // server's code and message.
                        getView().onSmsResult(model.isSuccess(), model.getCode(), model.getMessage());
                    }

                    @Override
                    protected void a(int code, String msg) {
                        // Reports false with the given code and message. onComplete is not called
                        // here, and it is empty anyway.
                        getView().onSmsResult(false, code, msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** phoneNumber may be null; the server then takes the logged-in user's. */
    public void onPasswordSubmit(String password, String authCode, String phoneNumber) {
        // password, authCode and phoneNumber go into the request unchanged; there is no local
        // check for null or empty values.
        ResetPasswordRequest request = new ResetPasswordRequest(password, authCode, phoneNumber);
        applySchedulers(ApiProvider.getApiService().setWithdrawPassword(toRequestBody(request)))
                .subscribe(new a_2(BaseModel.class) {
                    @Override
                    public void onNext(Object o) {
                        BaseModel model = (BaseModel) o;
                        // Both outcomes arrive in onPasswordResult, so the view branches on the
                        // first argument.
                        getView().onPasswordResult(model.isSuccess(), model.getCode(), model.getMessage());
                    }

                    @Override
                    protected void a(int code, String msg) {
                        getView().onPasswordResult(false, code, msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

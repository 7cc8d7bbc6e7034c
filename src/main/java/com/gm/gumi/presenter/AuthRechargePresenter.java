/*
 * Handles an authorised top-up through three calls on an AuthTopUpView: applyRecharge sends the
 * card number and code, confirmRecharge sends the identify ID and code, and resendAuthCode asks
 * for a new code for an account. Each request body is JSON built by toRequestBody. Each subscriber
 * turns loading on with onLoading(true) in its b() override and off with onLoading(false) in
 * onComplete, which its failure override also calls. The three calls report through different view
 * methods: onSuccess, onFailure and onRetry. No view call here checks for null, so the view must
 * stay attached while a request runs.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;
import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.BaseModel;
import com.gm.gumi.model.reqest.ApplyAuthRechargeRequest;
import com.gm.gumi.model.reqest.ApplyAuthResentCodeRequest;
import com.gm.gumi.model.reqest.ConfirmAuthRechargeRequest;
import com.gm.gumi.model.response.ApplyAuthTopUpResponse;
import com.gm.gumi.view.AuthTopUpView;
import com.trello.rxlifecycle2.LifecycleProvider;

public class AuthRechargePresenter<LifecycleEvent> extends RxPresenter<AuthTopUpView, LifecycleEvent> {

    public AuthRechargePresenter(AuthTopUpView view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    /**
     * type, cardNumber and identifyCode go into the request unchanged; nothing is validated here.
     */
    public void applyRecharge(int type, String cardNumber, String identifyCode) {

        ApplyAuthRechargeRequest applyAuthRechargeRequest = new ApplyAuthRechargeRequest(type, cardNumber, identifyCode);
        applySchedulers(ApiProvider.getApiService().applyAuthRecharge(toRequestBody(applyAuthRechargeRequest)))
                .subscribe(new a_2<ApplyAuthTopUpResponse>(ApplyAuthTopUpResponse.class) {
                    @Override
                    public void onNext(ApplyAuthTopUpResponse response) {
                        handleResponse(response);
                    }

                    // super.b() is kept so the inherited step still runs before onLoading(true).
                    @Override
                    protected void b() {
                        super.b();
                        AuthRechargePresenter.this.getView().onLoading(true);
                    }

                    @Override
                    protected void a(int code, String message) {
                        AuthRechargePresenter.this.getView().onSuccess(false, code, message, null);
                        // The direct call clears the loading state after a failure, just as normal
                        // completion does after a result.
                        onComplete();

                    }

                    public void handleResponse(ApplyAuthTopUpResponse response) {
                        // Passes the server's own flag, code and message along with the full
                        // response, so a refused application still arrives through onSuccess with
                        // false.
                        AuthRechargePresenter.this.getView().onSuccess(response.isSuccess(), response.getCode(), response.getMessage(), response);
                    }

                    @Override
                    public void onComplete() {
                        AuthRechargePresenter.this.getView().onLoading(false);
                    }
                });
    }

    /**
     * Sends identifyID and identifyCode. The reply is parsed as a plain BaseModel, so the view
     * gets only a flag, a code and a message.
     */
    public void confirmRecharge(int identifyID, String identifyCode) {
        ConfirmAuthRechargeRequest confirmAuthRechargeRequest = new ConfirmAuthRechargeRequest(identifyID, identifyCode);
        applySchedulers(ApiProvider.getApiService().confirmAuthRecharge(toRequestBody(confirmAuthRechargeRequest)))
                .subscribe(new a_2<BaseModel>(BaseModel.class) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        handleModel(baseModel);
                    }

                    @Override
                    protected void b() {
                        super.b();
                        AuthRechargePresenter.this.getView().onLoading(true);
                    }

                    @Override
                    protected void a(int code, String message) {
                        // Failures use the same view method as results, with false as the first
                        // argument.
                        AuthRechargePresenter.this.getView().onFailure(false, code, message);
                        onComplete();
                    }

                    public void handleModel(BaseModel baseModel) {
                        // Results and failures both go to onFailure; its first argument says
                        // whether the confirmation worked.
                        AuthRechargePresenter.this.getView().onFailure(baseModel.isSuccess(), baseModel.getCode(), baseModel.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        AuthRechargePresenter.this.getView().onLoading(false);
                    }
                });
    }

    /**
     * Asks for a new code for accountID. Results and failures both go to onRetry, using the same
     * success-flag pattern as confirmRecharge.
     */
    public void resendAuthCode(int accountID) {
        ApplyAuthResentCodeRequest resentCodeRequest = new ApplyAuthResentCodeRequest(accountID);
        applySchedulers(ApiProvider.getApiService().applyAuthResentCode(toRequestBody(resentCodeRequest)))
                .subscribe(new a_2<BaseModel>(BaseModel.class) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        handleModel(baseModel);
                    }

                    @Override
                    protected void b() {
                        super.b();
                        AuthRechargePresenter.this.getView().onLoading(true);
                    }

                    @Override
                    protected void a(int code, String message) {
                        // Reports false with the code and message, then ends loading through
                        // onComplete.
                        AuthRechargePresenter.this.getView().onRetry(false, code, message);
                        onComplete();
                    }

                    public void handleModel(BaseModel baseModel) {
                        AuthRechargePresenter.this.getView().onRetry(baseModel.isSuccess(), baseModel.getCode(), baseModel.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        AuthRechargePresenter.this.getView().onLoading(false);
                    }
                });
    }
}

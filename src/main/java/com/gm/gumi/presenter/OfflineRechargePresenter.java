/*
 * Submits an offline recharge record and reports the outcome to a SimpleView. The record holds the
 * trade name, receipt account, recharge organisation, recharge number and way. b shows loading
 * after super.b, the server's success flag, code and message go through onError, and onComplete
 * hides loading. onError carries both outcomes, because handleResponse passes response.isSuccess()
 * straight through.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.reqest.CommitOfflineRechargeRequest;
import com.gm.gumi.model.response.CommonResultWithErrorResponse;
import com.gm.gumi.view.SimpleView;
import com.trello.rxlifecycle2.LifecycleProvider;

public class OfflineRechargePresenter<LifecycleEvent> extends RxPresenter<SimpleView, LifecycleEvent> {

    public OfflineRechargePresenter(SimpleView view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    /**
     * No argument is checked here. Each value, including the int rechargeWay, goes into the
     * request unchanged.
     */
    public void commitOfflineRecharge(String tradeName, String receiptAccount, String rechargeOrg, String rechargeNo, int rechargeWay) {
        CommitOfflineRechargeRequest request = new CommitOfflineRechargeRequest(tradeName, receiptAccount, rechargeOrg, rechargeNo, rechargeWay);
        applySchedulers(ApiProvider.getApiService().commitOfflineRecharge(toRequestBody(request)))
                .subscribe(new a_2(CommonResultWithErrorResponse.class) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((CommonResultWithErrorResponse) o);
                    }

                    @Override
                    protected void b() {
                        super.b();

                        getView().onLoading(true);
                    }

                    @Override
                    protected void a(int errorCode, String message) {
                        // Calls onComplete itself so loading is hidden after a failure.
                        getView().onError(false, errorCode, message);
                        onComplete();
                    }

                    public void handleResponse(CommonResultWithErrorResponse response) {
                        // A true first argument here means the recharge was accepted.
                        getView().onError(response.isSuccess(), response.getCode(), response.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        getView().onLoading(false);
                    }
                });
    }
}

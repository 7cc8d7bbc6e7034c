/*
 * Sends two contract actions, closing a contract and adding margin to it, and reports each outcome
 * to a DualCloseView. Each method builds a request object, converts it with toRequestBody, posts
 * it through the API service, and subscribes an anonymous a_2 that turns onLoading on and off. The
 * two actions report through different callbacks, onRetry for closing and onSkip for remargin, so
 * the view can tell which one finished. The view type is generic, so WithdrawProfitPresenter
 * reuses both methods with a wider view.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;
import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.reqest.CloseContractRequest;
import com.gm.gumi.model.reqest.RemarginRequest;
import com.gm.gumi.model.response.CommonResultWithErrorResponse;
import com.gm.gumi.view.DualCloseView;
import com.trello.rxlifecycle2.LifecycleProvider;
import io.reactivex.Flowable;
import okhttp3.RequestBody;

public class ContractActionPresenter<V extends DualCloseView, LifecycleEvent> extends RxPresenter<V, LifecycleEvent> {

    public ContractActionPresenter(V v, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(v, lifecycleProvider);
    }

    /**
     * Close results arrive in onRetry whatever the outcome. A reply with success false is not
     * turned into any other callback.
     */
    public void closeContract(int contractId) {

        CloseContractRequest request = new CloseContractRequest(contractId);
        RequestBody body = toRequestBody(request);

        Flowable<CommonResultWithErrorResponse> observable = ApiProvider.getApiService().closeContract(body);

        applySchedulers(observable).subscribe(new a_2(CommonResultWithErrorResponse.class) {
            @Override
            public void onNext(Object data) {

                handleResponse((CommonResultWithErrorResponse) data);
            }

            @Override
            protected void b() {
                super.b();

                getView().onLoading(true);
            }

            @Override
            protected void a(int errorCode, String errorMessage) {

                // Passes success false with the given code and message, then calls onComplete
                // directly so the indicator is hidden.
                getView().onRetry(false, errorCode, errorMessage);

                onComplete();
            }

            public void handleResponse(CommonResultWithErrorResponse model) {

                getView().onRetry(model.isSuccess(), model.getCode(), model.getMessage());

            }

            @Override
            public void onComplete() {
                getView().onLoading(false);
            }
        });

    }

    /**
     * 保证金追加
     */
    public void remargin(int contractId, String remargin) {

        // remargin is a string and goes into the request unchanged; this method does no parsing or
        // range check on it.
        RemarginRequest request = new RemarginRequest(contractId, remargin);
        RequestBody body = toRequestBody(request);

        // The remargin request is posted through superaddDepositMoney. From here on the flow
        // matches closeContract except for the result callback.
        Flowable<CommonResultWithErrorResponse> observable = ApiProvider.getApiService().superaddDepositMoney(body);

        applySchedulers(observable).subscribe(new a_2(CommonResultWithErrorResponse.class) {
            @Override
            public void onNext(Object data) {

                handleResponse((CommonResultWithErrorResponse) data);
            }

            @Override
            protected void b() {
                super.b();

                getView().onLoading(true);
            }

            @Override
            protected void a(int errorCode, String errorMessage) {

                getView().onSkip(false, errorCode, errorMessage);

                onComplete();
            }

            public void handleResponse(CommonResultWithErrorResponse model) {

                // Remargin replies go to onSkip, not onRetry, which keeps the two actions apart in
                // the view.
                getView().onSkip(model.isSuccess(), model.getCode(), model.getMessage());

            }

            @Override
            public void onComplete() {
                getView().onLoading(false);
            }
        });


    }

}

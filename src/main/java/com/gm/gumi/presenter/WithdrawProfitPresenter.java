/*
 * Adds a profit-withdrawal request to the contract actions inherited from ContractActionPresenter,
 * reporting to an ExtendedActionView. closeContract and remargin keep their onRetry and onSkip
 * callbacks, while withdrawProfit reports through onFailure, so one view receives the three
 * results on different callbacks. The new request follows the same steps as the inherited ones:
 * build, serialize, post, subscribe.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;
import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.reqest.WithdrawProfitRequest;
import com.gm.gumi.model.response.CommonResultWithErrorResponse;
import com.gm.gumi.view.ExtendedActionView;
import com.trello.rxlifecycle2.LifecycleProvider;
import io.reactivex.Flowable;
import okhttp3.RequestBody;

public class WithdrawProfitPresenter<LifecycleEvent> extends ContractActionPresenter<ExtendedActionView, LifecycleEvent> {

    public WithdrawProfitPresenter(ExtendedActionView v, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(v, lifecycleProvider);
    }

    /**
     * amount is a long and goes into the request unchanged with the password; there is no local
     * check for zero, negative or null input. showLoading only decides whether the indicator is
     * shown at the start.
     */
    public void withdrawProfit(final boolean showLoading, long amount, String withdrawCashPassword) {

        WithdrawProfitRequest request = new WithdrawProfitRequest(amount, withdrawCashPassword);

        RequestBody body = toRequestBody(request);

        Flowable<CommonResultWithErrorResponse> observable = ApiProvider.getApiService().withdrawProfitMoney(body);

        applySchedulers(observable).subscribe(new a_2(CommonResultWithErrorResponse.class) {
            @Override
            public void onNext(Object data) {

                handleResponse((CommonResultWithErrorResponse) data);
            }

            @Override
            protected void b() {
                super.b();

                getView().onLoading(showLoading);
            }

            @Override
            protected void a(int errorCode, String errorMessage) {

                // Failure passes success false with the given code and message, then calls
                // onComplete directly to hide the indicator.
                getView().onFailure(false, errorCode, errorMessage);

                onComplete();
            }

            public void handleResponse(CommonResultWithErrorResponse model) {

                // Both outcomes arrive in onFailure with the server's flag, so the view must
                // branch on the first argument.
                getView().onFailure(model.isSuccess(), model.getCode(), model.getMessage());

            }

            @Override
            public void onComplete() {
                getView().onLoading(false);
            }
        });

    }

}

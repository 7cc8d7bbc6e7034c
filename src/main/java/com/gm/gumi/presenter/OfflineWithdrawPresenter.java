/*
 * Submits an offline withdrawal of a given amount, together with the withdraw password, and
 * reports the result to a ResponseView. The request object goes through toRequestBody, is posted
 * through the API service, and is handled by an anonymous a_2 subscriber that turns onLoading on
 * and off. Both the a override and the server reply end in onError, which carries the success
 * flag, so a successful withdrawal is reported there too.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;
import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.reqest.CommitOfflineWithdrawRequest;
import com.gm.gumi.model.response.CommonResultWithErrorResponse;
import com.gm.gumi.view.ResponseView;
import com.trello.rxlifecycle2.LifecycleProvider;
import io.reactivex.Flowable;
import okhttp3.RequestBody;

public class OfflineWithdrawPresenter<LifecycleEvent> extends RxPresenter<ResponseView, LifecycleEvent> {

    public OfflineWithdrawPresenter(ResponseView v, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(v, lifecycleProvider);
    }

    /**
     * @param amount   提现金额
     * @param password 提现密码
     */
    public void commitOfflineWithdraw(int amount, String password) {

        // amount and password go into the request unchanged. There is no local check for zero,
        // negative or null values.
        CommitOfflineWithdrawRequest request = new CommitOfflineWithdrawRequest(amount, password);

        RequestBody body = toRequestBody(request);

        Flowable<CommonResultWithErrorResponse> flowable = ApiProvider.getApiService().commitOfflineWithdraw(body);
        applySchedulers(flowable).subscribe(new a_2(CommonResultWithErrorResponse.class) {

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

                // Failure passes success false, then calls onComplete directly so the indicator is
                // hidden.
                getView().onError(false, errorCode, errorMessage);

                onComplete();
            }

            public void handleResponse(CommonResultWithErrorResponse model) {

                // The server's flag is passed on as is, so onError fires for a successful
                // withdrawal too and the view must branch on it.
                getView().onError(model.isSuccess(), model.getCode(), model.getMessage());

            }

            @Override
            public void onComplete() {
                getView().onLoading(false);
            }
        } );

    }
}

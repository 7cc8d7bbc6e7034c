/*
 * Submits an entrust built from the caller's stock, type, price, quantity and direction values,
 * and reports the outcome to a DualActionView through onSkip. The request object goes through
 * toRequestBody, is posted via the API service, and is consumed by an anonymous a_2 subscriber
 * that turns onLoading on and off around the call. Both the server's reply and the a override end
 * in onSkip, and only the success flag tells them apart.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;
import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.reqest.ApplyEntrustRequest;
import com.gm.gumi.model.response.ApplyEntrustResponse;
import com.gm.gumi.view.DualActionView;
import com.trello.rxlifecycle2.LifecycleProvider;
import io.reactivex.Flowable;
import okhttp3.RequestBody;

public class ApplyEntrustPresenter<LifecycleEvent> extends RxPresenter<DualActionView, LifecycleEvent> {

    public ApplyEntrustPresenter(DualActionView v, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(v, lifecycleProvider);
    }

    /**
     * price and quantity stay strings and pass into the request unchanged. This method does no
     * parsing, range check or null check on any argument.
     */
    public void applyEntrust(int stockId, int type, String price, String quantity,
                             int direction) {

        ApplyEntrustRequest request = new ApplyEntrustRequest(
                stockId,
                type,
                price,
                quantity,
                direction
        );

        RequestBody body = toRequestBody(request);

        Flowable<ApplyEntrustResponse> observable = ApiProvider.getApiService().applyEntrust(body);

        applySchedulers(observable).subscribe(new a_2(ApplyEntrustResponse.class) {
            @Override
            public void onNext(Object data) {

                handleResponse((ApplyEntrustResponse) data);
            }

            @Override
            protected void b() {
                super.b();

                // Unlike the presenters that take a showLoading flag, this one always shows the
                // indicator when an entrust is sent.
                getView().onLoading(true);
            }

            @Override
            protected void a(int errorCode, String errorMessage) {

                // Failure passes success false with the given code and message. onComplete is then
                // called directly, so the indicator does not stay visible.
                getView().onSkip(false, errorCode, errorMessage);

                onComplete();
            }

            public void handleResponse(ApplyEntrustResponse model) {

                // Success and failure replies both land in onSkip, so the view must branch on the
                // first argument.
                getView().onSkip(model.isSuccess(), model.getCode(), model.getMessage());
            }

            @Override
            public void onComplete() {
                getView().onLoading(false);
            }
        });

    }
}

/*
 * Loads the ad configuration from the static-config service and passes the result to an AdView
 * through onSuccess, with the success flag, code, message and response. fetchAd starts a new
 * request on each call and prepares the stream with applySchedulers from RxPresenter. Every view
 * call first checks that getView() is non-null.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;
import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.GetAdResponse;
import com.gm.gumi.view.AdView;
import com.trello.rxlifecycle2.LifecycleProvider;

public class AdPresenter<V extends AdView, LifecycleEvent> extends RxPresenter<V, LifecycleEvent> {

    public AdPresenter(V view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    /**
     * Each call subscribes anew, so two quick calls give two independent requests and two
     * onSuccess calls.
     */
    public void fetchAd() {
        applySchedulers(ApiProvider.getStaticConfigService().getAdConfig())
                .subscribe(new a_2<GetAdResponse>(GetAdResponse.class) {
                    @Override
                    public void onNext(GetAdResponse getAdResponse) {
                        handleResponse(getAdResponse);
                    }

                    // Sends the code and message with success false and no data. Reports nothing
                    // when no view is attached.
                    @Override
                    protected void a(int code, String message) {
                        if (AdPresenter.this.getView() != null) {
                            AdPresenter.this.getView().onSuccess(false, code, message, null);
                        }
                    }

                    // A response whose isSuccess() is false still goes through onSuccess, so the
                    // view must read the first argument.
                    public void handleResponse(GetAdResponse getAdResponse) {
                        if (AdPresenter.this.getView() != null) {
                            if (getAdResponse != null) {
                                AdPresenter.this.getView().onSuccess(getAdResponse.isSuccess(), getAdResponse.getCode(), getAdResponse.getMessage(), getAdResponse);
                            } else {
                                // A null response becomes a failure with code 101, no message and
                                // no data.
                                AdPresenter.this.getView().onSuccess(false, 101, null, null);
                            }
                        }
                    }

                    // Left empty, so only onNext and the a(code, message) override report to the
                    // view.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}

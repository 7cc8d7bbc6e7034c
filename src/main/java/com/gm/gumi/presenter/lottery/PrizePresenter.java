/*
 * Loads prize data from the API service and reports it to a PrizeCallback through onPrizeResult.
 * There are three outcomes: a failure from the a override, a null response, and a real response.
 * The first two reach the view as a false flag with null data, and the third forwards the
 * response's own flag, code and message. Every view call first checks that getView() is not null.
 */
package com.gm.gumi.presenter.lottery;

import cn.droidlover.xdroidmvp.net.a_2;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.lottery.GetPrizeResponse;
import com.gm.gumi.presenter.RxPresenter;
import com.gm.gumi.lottery.PrizeCallback;

public class PrizePresenter<V extends PrizeCallback, LifecycleEvent> extends RxPresenter<V, LifecycleEvent> {
    public PrizePresenter(V view, com.trello.rxlifecycle2.LifecycleProvider<LifecycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    public void loadPrize() {
        applySchedulers(ApiProvider.getApiService().getPrize())
                .subscribe(new a_2(GetPrizeResponse.class) {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((GetPrizeResponse) o);
                    }

                    @Override
                    protected void a(int code, String msg) {
                        if (getView() != null) {
                            // Failure is reported with the given code and message and null data.
                            getView().onPrizeResult(false, code, msg, null);
                        }
                    }

                    public void handleResponse(GetPrizeResponse data) {
                        if (getView() != null) {
                            if (data != null) {
                                getView().onPrizeResult(data.isSuccess(), data.getCode(), data.getMessage(), data);
                            } else {
                                // A null response becomes a failure with code 101 and no message,
                                // so the view is not left waiting.
                                getView().onPrizeResult(false, 101, null, null);
                            }

                        }
                    }

                    @Override
                    public void onComplete() {}
                });
    }
}

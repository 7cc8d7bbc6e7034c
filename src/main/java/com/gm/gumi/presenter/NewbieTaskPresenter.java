/*
 * Loads the newbie task status from the API service, which takes no arguments, and reports it to a
 * NewbieTaskView through a single onSuccess callback. Failures and null responses both arrive at
 * the view as a false flag with null data. Every view call first checks that getView() is not
 * null, and no loading state is tracked.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.GetNewbieTaskStatusResponse;
import com.gm.gumi.view.NewbieTaskView;

public class NewbieTaskPresenter<V extends NewbieTaskView, LifecycleEvent> extends RxPresenter<V, LifecycleEvent> {
    public NewbieTaskPresenter(V view, com.trello.rxlifecycle2.LifecycleProvider<LifecycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    public void loadNewbieTaskStatus() {
        applySchedulers(ApiProvider.getApiService().getNewbieTaskStatus())
                .subscribe(new a_2(GetNewbieTaskStatusResponse.class) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((GetNewbieTaskStatusResponse) o);
                    }

                    @Override
                    protected void a(int code, String msg) {
                        if (getView() != null) {
                            // Reports failure with the given code and message and null data.
                            getView().onSuccess(false, code, msg, null);
                        }
                    }

                    public void handleResponse(GetNewbieTaskStatusResponse data) {
                        if (getView() != null) {
                            if (data != null) {
                                getView().onSuccess(data.isSuccess(), data.getCode(), data.getMessage(), data);
                            } else {
                                // A null response is reported as a failure with code 101 and no
                                // message, so the view still receives a result.
                                getView().onSuccess(false, 101, null, null);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {}
                });
    }
}

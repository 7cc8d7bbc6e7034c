/*
 * Fetches tenant basic information through the API service and hands it to a CommonStringView.
 * Each callback carries the caller's type value, so one view can tell several requests apart. Both
 * the failure path and the response path report through onSuccess, with a false flag when the
 * request failed. Every view call first checks that getView() is not null.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.CommonStringResultResponse;
import com.gm.gumi.view.CommonStringView;

public class CommonStringPresenter<V extends CommonStringView, LifecycleEvent> extends RxPresenter<V, LifecycleEvent> {
    public CommonStringPresenter(V view, com.trello.rxlifecycle2.LifecycleProvider<LifecycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    public void requestCommonString(int type, String token) {
        // The first argument is the literal 1. The type parameter is not sent to the service and
        // is only echoed back to the view.
        applySchedulers(ApiProvider.getApiService().getTenantBasicInfo(1, token))
                .subscribe(new a_2(CommonStringResultResponse.class) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((CommonStringResultResponse) o);
                    }

                    @Override
                    protected void a(int code, String msg) {
                        if (getView() != null) {
                            // Reports failure with the given code and message and null data.
                            getView().onSuccess(type, false, code, msg, null);
                        }
                    }

                    public void handleResponse(CommonStringResultResponse data) {
                        if (getView() != null) {
                            if (data != null) {
                                getView().onSuccess(type, data.isSuccess(), data.getCode(), data.getMessage(), data);
                            } else {
                                // A null response becomes a failure with code 101 and no message,
                                // so the view still gets a callback.
                                getView().onSuccess(type, false, 101, null, null);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {}
                });
    }
}

/*
 * Loads payment settings from the API service and passes them to a PaySetInfoView. Loading is
 * shown in the b override and hidden in onComplete. The a override reports failure and then calls
 * onComplete, so loading is cleared on both paths. No view call here checks getView() for null.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.GetPaySetInfoResponse;
import com.gm.gumi.view.PaySetInfoView;

public class PaySetInfoPresenter<LifecycleEvent> extends RxPresenter<PaySetInfoView, LifecycleEvent> {

    public PaySetInfoPresenter(PaySetInfoView view, com.trello.rxlifecycle2.LifecycleProvider<LifecycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    public void loadPaySetInfo() {
        // The literal 1 is the only argument sent to getPayInfo.
        applySchedulers(ApiProvider.getApiService().getPayInfo(1))
                .subscribe(new a_2(GetPaySetInfoResponse.class) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((GetPaySetInfoResponse) o);
                    }

                    @Override
                    protected void a(int code, String msg) {
                        getView().onSuccess(false, code, msg, null);
                        // Calling onComplete directly ensures the loading state is hidden after a
                        // failure report.
                        onComplete();
                    }

                    @Override
                    public void b() {
                        super.b();
                        getView().onLoading(true);
                    }

                    @Override
                    public void onComplete() {
                        getView().onLoading(false);
                    }

                    public void handleResponse(GetPaySetInfoResponse data) {
                        // The response's own success flag is passed through, so a delivered
                        // response can still report failure.
                        getView().onSuccess(data.isSuccess(), data.getCode(), data.getMessage(), data);
                    }
                });
    }
}

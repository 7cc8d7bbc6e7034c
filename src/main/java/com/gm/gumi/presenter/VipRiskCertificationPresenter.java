/*
 * Loads the VIP risk certification info from getRiskCertificationPresigned and reports it to a
 * RiskCertView through onSuccess. Callbacks that touch the view check getView() for null first, so
 * late responses are dropped once the view is gone. No loading indicator is driven: b only calls
 * super.b. onComplete has no effect, so the explicit onComplete call on failure changes nothing.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.GetVipRiskCertificationInfoResponse;
import com.gm.gumi.view.RiskCertView;
import com.trello.rxlifecycle2.LifecycleProvider;

public class VipRiskCertificationPresenter<V extends RiskCertView, LifecycleEvent> extends RxPresenter<V, LifecycleEvent> {

    public VipRiskCertificationPresenter(V view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    public void loadVipRiskCertificationInfo() {
        applySchedulers(ApiProvider.getApiService().getRiskCertificationPresigned())
                .subscribe(new a_2(GetVipRiskCertificationInfoResponse.class) {
                    @Override
                    public void onNext(Object o) {
                        // Casts to the same class that was passed to the a_2 constructor.
                        handleResponse((GetVipRiskCertificationInfoResponse) o);
                    }

                    @Override
                    protected void b() {
                        super.b();
                    }

                    @Override
                    protected void a(int errorCode, String message) {
                        if (getView() != null) {
                            // Passes a null response, so the view must check the flag before
                            // reading data.
                            getView().onSuccess(false, errorCode, message, null);
                            onComplete();
                        }
                    }

                    public void handleResponse(GetVipRiskCertificationInfoResponse response) {
                        if (getView() != null) {
                            // The full response is passed even when isSuccess is false.
                            getView().onSuccess(response.isSuccess(), response.getCode(), response.getMessage(), response);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() == null) {

                        }
                    }
                });
    }
}

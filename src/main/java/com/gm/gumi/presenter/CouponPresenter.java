/*
 * Loads the coupons for an ID card into a CouponsView. onSuccess carries the response or a
 * failure, and onFinish marks the end. The failure override reports false with the code and
 * message, then calls onComplete so that onFinish follows. No view call here checks for null, and
 * no loading callback is sent at the start.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;
import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.GetUserCouponsResponse;
import com.gm.gumi.view.CouponsView;
import com.trello.rxlifecycle2.LifecycleProvider;

public class CouponPresenter<LifecycleEvent> extends RxPresenter<CouponsView, LifecycleEvent> {

    public CouponPresenter(CouponsView view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    /**
     * idCard is passed as given; each call starts a separate request.
     */
    public void fetchCoupons(int idCard) {
        applySchedulers(ApiProvider.getApiService().getUserCoupons(idCard))
                .subscribe(new a_2<GetUserCouponsResponse>(GetUserCouponsResponse.class) {
                    @Override
                    public void onNext(GetUserCouponsResponse getUserCouponsResponse) {
                        handleResponse(getUserCouponsResponse);
                    }

                    @Override
                    protected void a(int code, String message) {
                        CouponPresenter.this.getView().onSuccess(false, code, message, null);
                        onComplete();
                    }

                    public void handleResponse(GetUserCouponsResponse getUserCouponsResponse) {
                        // The server's flag, code and message come through unchanged, so a failed
                        // result still arrives via onSuccess with the response.
                        CouponPresenter.this.getView().onSuccess(getUserCouponsResponse.isSuccess(),
                                getUserCouponsResponse.getCode(),
                                getUserCouponsResponse.getMessage(),
                                getUserCouponsResponse);
                    }

                    // Reached after a result and, through the direct call, after a failure.
                    @Override
                    public void onComplete() {
                        CouponPresenter.this.getView().onFinish();
                    }
                });
    }
}

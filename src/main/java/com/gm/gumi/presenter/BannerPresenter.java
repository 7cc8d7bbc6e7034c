/*
 * Fetches banner adverts for a category and reports them to a BannerView, tagged with that
 * category. fetchBanners chooses the mode from FeatureSwitches, while fetchBannerList always uses
 * mode 1. Both go through requestBanners, which reports with onSuccess and ends with onFinish.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;
import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.kit.FeatureSwitches;
import com.gm.gumi.model.response.GetBannerResponse;
import com.gm.gumi.view.BannerView;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * <p>描述：轮播presenter</p>
 */
public class BannerPresenter<LifecycleEvent> extends RxPresenter <BannerView, LifecycleEvent> {

    public BannerPresenter(BannerView view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    public void fetchBanners(final int type) {
        // isPassed() true gives mode 1 and false gives mode 2. For example, fetchBanners(4) with
        // the switch off requests (4, 2).
        int mode = FeatureSwitches.getInstance().isPassed() ? 1 : 2;
        requestBanners(type, mode);
    }

    /**
     * Skips the switch check and always requests mode 1.
     */
    public void fetchBannerList(final int type){
        requestBanners(type, 1);
    }

    /**
     * type is final so that the subscriber can echo it in onSuccess for both results and failures.
     */
    private void requestBanners(final int type, int mode) {
        applySchedulers(ApiProvider.getApiService().getAdvertListByCategory(type, mode))
                .subscribe(new a_2<GetBannerResponse>(GetBannerResponse.class) {
                    @Override
                    public void onNext(GetBannerResponse getBannerResponse) {
                        handleResponse(getBannerResponse);
                    }

                    @Override
                    protected void a(int code, String message) {
                        // There is no guard here, so getView() must be non-null when a failure arrives.
                        BannerPresenter.this.getView().onSuccess(type, false, code, message, null);
                        onComplete();
                    }

                    public void handleResponse(GetBannerResponse getBannerResponse) {
                        // Passes the server's flag, code and message with the type, so a result
                        // with isSuccess() false still arrives through onSuccess.
                        BannerPresenter.this.getView().onSuccess(type, getBannerResponse.isSuccess(), getBannerResponse.getCode(),
                                getBannerResponse.getMessage(), getBannerResponse);
                    }

                    // Runs on normal completion and, through the direct call, after a failure, so
                    // onFinish ends both paths.
                    @Override
                    public void onComplete() {
                        BannerPresenter.this.getView().onFinish();
                    }
                });
    }
}

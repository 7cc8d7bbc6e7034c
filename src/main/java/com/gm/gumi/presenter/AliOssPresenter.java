/*
 * Requests presigned access for a business type and URL from the API service and relays the
 * outcome to an AliOssAccessView. The caller's isShowLoading, bizType and extra values are
 * captured by the anonymous subscriber and handed back unchanged with each result, so the view can
 * match a callback to its request. Every view call first checks that getView() is not null.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.GetAliOSSAccessResponse;
import com.gm.gumi.view.AliOssAccessView;

public class AliOssPresenter<V extends AliOssAccessView, LifecycleEvent> extends RxPresenter<V, LifecycleEvent> {

    public AliOssPresenter(V view, com.trello.rxlifecycle2.LifecycleProvider<LifecycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    public void fetchAliOssAccess(final boolean isShowLoading, final int bizType, final String url, final String extra) {
        applySchedulers(ApiProvider.getApiService().getPresignedRiskCertification(bizType, url))
                .subscribe(new a_2(GetAliOSSAccessResponse.class) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((GetAliOSSAccessResponse) o);
                    }

                    @Override
                    protected void b() {
                        super.b();
                        // The override of b shows loading only when the caller asked for it; with
                        // isShowLoading false it passes false, so no loading state appears.
                        if (getView() != null) {
                            getView().onLoading(isShowLoading);
                        }
                    }

                    @Override
                    protected void a(int code, String msg) {
                        if (getView() != null) {
                            // On this path loading is cleared first, then onSuccess reports false
                            // with the given code and message, echoes bizType and extra, and sends
                            // null as the response.
                            getView().onLoading(false);
                            getView().onSuccess(false, code, msg, bizType, extra, null);
                        }
                    }

                    public void handleResponse(GetAliOSSAccessResponse data) {
                        if (getView() != null) {
                            getView().onLoading(false);
                            // The response's own success flag is passed through, so a delivered
                            // response can still reach the view as a failure.
                            getView().onSuccess(data.isSuccess(), data.getCode(), data.getMessage(), bizType, extra, data);
                        }
                    }

                    @Override
                    public void onComplete() {}
                });
    }
}

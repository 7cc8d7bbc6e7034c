/*
 * Creates a LianLian WAP payment charge for a token id and mount type and reports the result to a
 * LianLianOrderView. A loading state is shown while the request runs: the b override switches it
 * on and onComplete switches it off. The a override reports failure and then calls onComplete
 * itself, so loading is also cleared on that path. No view call here checks getView() for null.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.GetLianLianPayCreateOrderResponse;
import com.gm.gumi.view.LianLianOrderView;

public class LianLianPayPresenter<LifecycleEvent> extends RxPresenter<LianLianOrderView, LifecycleEvent> {

    public LianLianPayPresenter(LianLianOrderView view, com.trello.rxlifecycle2.LifecycleProvider<LifecycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    public void createLianLianPayOrder(String mountTokenId, String mountType, String token) {
        // The trailing 1 is a fixed literal passed as the fourth argument to
        // applyLianlianWapPayCharge.
        applySchedulers(ApiProvider.getApiService().applyLianlianWapPayCharge(mountTokenId, mountType, token, 1))
                .subscribe(new a_2(GetLianLianPayCreateOrderResponse.class) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((GetLianLianPayCreateOrderResponse) o);
                    }

                    @Override
                    protected void a(int code, String msg) {
                        getView().onSuccess(false, code, msg, null);
                        // Calling onComplete directly reuses its loading-off step, so the loading
                        // state does not stay visible after this failure report.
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

                    public void handleResponse(GetLianLianPayCreateOrderResponse data) {
                        // The response's own success flag, code and message are forwarded together
                        // with the full response object.
                        getView().onSuccess(data.isSuccess(), data.getCode(), data.getMessage(), data);
                    }
                });
    }
}

/*
 * Requests app version information and reports it to an AppUpdateView, showing or hiding the
 * view's loading indicator around the call. The request comes from ApiProvider's API service with
 * fixed arguments and is wrapped by applySchedulers. An anonymous a_2 subscriber then reports
 * every outcome through the presenter's view.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;
import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.GetAppUpdateInfoResponse;
import com.gm.gumi.view.AppUpdateView;
import com.trello.rxlifecycle2.LifecycleProvider;

public class AppUpdatePresenter<V extends AppUpdateView, LifecycleEvent> extends RxPresenter<V, LifecycleEvent> {

    public AppUpdatePresenter(V v, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(v, lifecycleProvider);
    }


    /**
     * showLoading reaches onLoading only in the b override, so false keeps the indicator hidden
     * during the call; onComplete always passes false.
     */
    public void checkAppUpdate(final boolean showLoading) {

        // Every call sends the same three fixed arguments, so callers cannot vary the query.
        applySchedulers(ApiProvider.getApiService().getAppVersionInfo(1, "Android", "360")).subscribe(new a_2(GetAppUpdateInfoResponse.class) {
            @Override
            public void onNext(Object data) {

                handleResponse((GetAppUpdateInfoResponse) data);
            }

            @Override
            protected void b() {
                super.b();

                getView().onLoading(showLoading);
            }

            @Override
            protected void a(int errorCode, String errorMessage) {


                // The failure report passes success false and a null model. onComplete is then
                // called directly, so this path also hides the indicator.
                getView().onSuccess(false, errorCode, errorMessage, null);

                onComplete();

            }

            public void handleResponse(GetAppUpdateInfoResponse model) {

                // The server's success flag, code and message are passed on with the whole model,
                // so the view must check the flag itself.
                getView().onSuccess(model.isSuccess(), model.getCode(), model.getMessage(), model);
            }

            @Override
            public void onComplete() {
                getView().onLoading(false);
            }
        });
    }
}

/*
 * Loads one page of the current user's contracts, filtered by status, and hands the response to a
 * ContractsView. The anonymous a_2 subscriber reports both the server reply and the a override
 * through onSuccess, and onComplete signals onFinish.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;
import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.GetCurrentUserContractsResponse;
import com.gm.gumi.view.ContractsView;
import com.trello.rxlifecycle2.LifecycleProvider;
import io.reactivex.Flowable;

public class CurrentUserContractsPresenter<LifecycleEvent> extends RxPresenter<ContractsView, LifecycleEvent> {

    public CurrentUserContractsPresenter(ContractsView v, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(v, lifecycleProvider);
    }

    /**
     * 加载当前用户合约列表
     */
    public void loadCurrentUserContracts(int pageIndex, int status) {

        // 10 is a fixed second argument on every page; pageIndex and status are passed on
        // unchanged.
        Flowable<GetCurrentUserContractsResponse> observable = ApiProvider.getApiService().getCurrentUserContracts(pageIndex, 10, status);

        // No loading indicator is shown. onComplete only signals onFinish, which the failure
        // path also triggers.
        applySchedulers(observable).subscribe(new a_2(GetCurrentUserContractsResponse.class) {

            @Override
            public void onNext(Object data) {

                handleResponse((GetCurrentUserContractsResponse) data);
            }

            @Override
            protected void a(int errorCode, String errorMessage) {

                // There is no model on failure, so the view gets null and must check it before
                // use.
                getView().onSuccess(false, errorCode, errorMessage, null);

                onComplete();
            }

            public void handleResponse(GetCurrentUserContractsResponse model) {

                // The model is passed even when isSuccess is false, so the view gets the server's
                // code, message and model together.
                getView().onSuccess(model.isSuccess(), model.getCode(), model.getMessage(), model);
            }

            @Override
            public void onComplete() {
                getView().onFinish();
            }
        });

    }
}

/*
 * Requests withdraw-money data for one order ID and reports it to a ModelFailView through
 * onModelResult2, turning onLoading on and off around the call. The view calls in the a override,
 * handleResponse and onComplete each check getView for null first. A null response is also
 * reported as a failure, so model fields are never read from null.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;
import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.BaseModel;
import com.gm.gumi.view.ModelFailView;
import com.trello.rxlifecycle2.LifecycleProvider;
import io.reactivex.Flowable;

public class ModelPresenter<V extends ModelFailView, LifecycleEvent> extends RxPresenter<V, LifecycleEvent> {
    /**
     * Instantiates a new Rx presenter.
     */
    public ModelPresenter(V v, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(v, lifecycleProvider);
    }

    public void loadModelData(String commitOrderId) {


        // commitOrderId is passed on unchanged; a null or empty ID is not checked here.
        Flowable<BaseModel> observable = ApiProvider.getApiService().getWithdrawMoney(commitOrderId);

        applySchedulers(observable).subscribe(new a_2(BaseModel.class) {
            @Override
            public void onNext(Object data) {

                handleResponse((BaseModel) data);
            }

            @Override
            protected void b() {
                super.b();


                getView().onLoading(true);

            }

            @Override
            protected void a(int errorCode, String errorMessage) {

                // With no view attached the report is skipped, but onComplete still runs and makes
                // its own null check.
                if (getView() != null) getView().onModelResult2(false, errorCode, errorMessage, null);

                onComplete();

            }

            public void handleResponse(BaseModel model) {

                if (getView() != null) {

                    // A null model becomes a failure with the fixed code 103 and a fixed message.
                    // So whenever a view is attached, it always gets exactly one onModelResult2
                    // from this method.
                    if (model!=null)
                    getView().onModelResult2(model.isSuccess(), model.getCode(), model.getMessage(), model);
                    else
                        getView().onModelResult2(false, 103, "数据为空", null);


                }
            }

            @Override
            public void onComplete() {

                if (getView() != null)
                    getView().onLoading(false);

            }
        });

    }
}

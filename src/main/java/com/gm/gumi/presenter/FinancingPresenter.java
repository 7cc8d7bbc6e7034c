/*
 * Loads the financing types and reports them to a FinancingTypeView through onSuccess. On failure
 * it sends success false and null data. Both view calls are guarded by a null check on getView().
 * No loading or finish callback is sent, because b() only calls super and onComplete is empty.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;
import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.GetFinancingTypeResponse;
import com.gm.gumi.view.FinancingTypeView;
import com.trello.rxlifecycle2.LifecycleProvider;

public class FinancingPresenter<LifecycleEvent> extends RxPresenter<FinancingTypeView, LifecycleEvent> {

    public FinancingPresenter(FinancingTypeView view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    public void fetchFinancingTypes() {
        // The argument 1 is fixed in the call.
        applySchedulers(ApiProvider.getApiService().getContractType(1))
                .subscribe(new a_2<GetFinancingTypeResponse>(GetFinancingTypeResponse.class) {
                    @Override
                    public void onNext(GetFinancingTypeResponse getFinancingTypeResponse) {
                        handleResponse(getFinancingTypeResponse);
                    }

                    // Adds nothing to the inherited b(), so this request shows no loading state.
                    @Override
                    public void b() {
                        super.b();
                    }

                    @Override
                    protected void a(int code, String message) {
                        // The guard skips reporting when getView() returns null, but onComplete still
                        // runs. It does nothing in this presenter.
                        if(FinancingPresenter.this.getView() != null){
                            FinancingPresenter.this.getView().onSuccess(false, code, message, null);
                        }
                        onComplete();
                    }

                    public void handleResponse(GetFinancingTypeResponse getFinancingTypeResponse) {
                        // Only the view is checked; the response is read directly.
                        if(FinancingPresenter.this.getView() != null){
                            FinancingPresenter.this.getView().onSuccess(getFinancingTypeResponse.isSuccess(), getFinancingTypeResponse.getCode(),
                                    getFinancingTypeResponse.getMessage(), getFinancingTypeResponse);
                        }
                    }

                    // Empty, so nothing signals the end of the request; the view must treat
                    // onSuccess as the end.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}

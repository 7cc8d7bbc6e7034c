/*
 * Fetches the latest contract for an ID card and reports it to a LatestContractView. The b()
 * override calls onLoading with the caller's result flag. onSuccess carries the data or a failure,
 * and onComplete calls onLoading(false). The failure and response handlers and onComplete all
 * check getView() for null before use.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;
import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.GetContractLatestInfoResponse;
import com.gm.gumi.view.LatestContractView;
import com.trello.rxlifecycle2.LifecycleProvider;

public class ContractPresenter<LifecycleEvent> extends RxPresenter<LatestContractView, LifecycleEvent> {

    public ContractPresenter(LatestContractView view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    /**
     * result is passed straight to onLoading. fetchContract(true, id) shows true and then false.
     * fetchContract(false, id) sends false at both ends, so no loading state appears.
     */
    public void fetchContract(final boolean result, int idCard) {
        applySchedulers(ApiProvider.getApiService().getContractLatestInfo(idCard))
                .subscribe(new a_2<GetContractLatestInfoResponse>(GetContractLatestInfoResponse.class) {
                    @Override
                    public void onNext(GetContractLatestInfoResponse getContractLatestInfoResponse) {
                        handleResponse(getContractLatestInfoResponse);
                    }

                    @Override
                    protected void b() {
                        super.b();
                        // There is no guard here, so getView() must be non-null when the request starts.
                        ContractPresenter.this.getView().onLoading(result);
                    }

                    @Override
                    protected void a(int code, String message) {
                        if (ContractPresenter.this.getView() != null) {
                            // When getView() returns null, both the failure report and the completion
                            // that follows it are skipped.
                            ContractPresenter.this.getView().onSuccess(false, code, message, null);
                            onComplete();
                        }
                    }

                    public void handleResponse(GetContractLatestInfoResponse getContractLatestInfoResponse) {
                        // Only the view is checked here; the response is read as delivered.
                        if (ContractPresenter.this.getView() != null) {
                            ContractPresenter.this.getView().onSuccess(getContractLatestInfoResponse.isSuccess(), getContractLatestInfoResponse.getCode(),
                                    getContractLatestInfoResponse.getMessage(), getContractLatestInfoResponse);
                        }
                    }

                    // Guarded like the handlers, so completion with no view attached does nothing.
                    @Override
                    public void onComplete() {
                        if (ContractPresenter.this.getView() != null) {
                            ContractPresenter.this.getView().onLoading(false);
                        }
                    }
                });

    }

}

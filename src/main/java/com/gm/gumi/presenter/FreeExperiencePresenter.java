/*
 * Handles the free-experience offer for one FreeExperienceView. applyFreeExperience submits an
 * application and fetchFreeExperience loads the offer details. Each request turns loading on with
 * onLoading(true) in b() and off with onLoading(false) in onComplete. Each failure override calls
 * onComplete itself, so loading also ends on error. The apply request reports through onFailure,
 * and the fetch request through onSuccess with the response as data. No view call checks for null,
 * so the view must be attached while either request runs.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;
import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.CommonResultWithErrorResponse;
import com.gm.gumi.model.response.GetFreeExperienceInfoResponse;
import com.gm.gumi.view.FreeExperienceView;
import com.trello.rxlifecycle2.LifecycleProvider;

public class FreeExperiencePresenter<LifecycleEvent> extends RxPresenter<FreeExperienceView, LifecycleEvent> {

    public FreeExperiencePresenter(FreeExperienceView view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    /**
     * Submits the free-experience application. The outcome always reaches the view
     * through onFailure, and the first argument carries whether the call actually succeeded.
     */
    public void applyFreeExperience() {

        // The service call takes no arguments and sends no request body.
        applySchedulers(ApiProvider.getApiService().applyFeeContractOfNewer())
                .subscribe(new a_2<CommonResultWithErrorResponse>(CommonResultWithErrorResponse.class) {
                    @Override
                    public void onNext(CommonResultWithErrorResponse commonResultWithErrorResponse) {
                        handleResult(commonResultWithErrorResponse);
                    }

                    @Override
                    protected void b() {
                        super.b();
                        FreeExperiencePresenter.this.getView().onLoading(true);
                    }

                    @Override
                    protected void a(int code, String message) {
                        FreeExperiencePresenter.this.getView().onFailure(false, code, message);
                        // Ends loading after a failure, as normal completion does after a result.
                        onComplete();
                    }

                    // Only the flag, code and message are passed on; the rest of the response
                    // object is not given to the view.
                    public void handleResult(CommonResultWithErrorResponse commonResultWithErrorResponse) {
                        FreeExperiencePresenter.this.getView().onFailure(commonResultWithErrorResponse.isSuccess(),
                                commonResultWithErrorResponse.getCode(),
                                commonResultWithErrorResponse.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Shared end point for both outcomes of the apply request.
                        FreeExperiencePresenter.this.getView().onLoading(false);
                    }
                });
    }

    public void fetchFreeExperience() {
        // The argument 1 is fixed.
        applySchedulers(ApiProvider.getApiService().getFreeInfo(1))
                .subscribe(new a_2<GetFreeExperienceInfoResponse>(GetFreeExperienceInfoResponse.class) {
                    @Override
                    public void onNext(GetFreeExperienceInfoResponse getFreeExperienceInfoResponse) {
                        handleResponse(getFreeExperienceInfoResponse);
                    }

                    // Public here, while the apply subscriber's b() is protected. Both call
                    // super.b() before onLoading(true).
                    @Override
                    public void b() {
                        super.b();
                        FreeExperiencePresenter.this.getView().onLoading(true);
                    }

                    @Override
                    protected void a(int code, String message) {
                        // Reports false with no data, then ends loading.
                        FreeExperiencePresenter.this.getView().onSuccess(false, code, message, null);
                        onComplete();
                    }

                    public void handleResponse(GetFreeExperienceInfoResponse getFreeExperienceInfoResponse) {
                        // A result with isSuccess() false still arrives through onSuccess along
                        // with the response object.
                        FreeExperiencePresenter.this.getView().onSuccess(getFreeExperienceInfoResponse.isSuccess(), getFreeExperienceInfoResponse.getCode(),
                                getFreeExperienceInfoResponse.getMessage(), getFreeExperienceInfoResponse);
                    }

                    @Override
                    public void onComplete() {
                        FreeExperiencePresenter.this.getView().onLoading(false);
                    }
                });
    }

}

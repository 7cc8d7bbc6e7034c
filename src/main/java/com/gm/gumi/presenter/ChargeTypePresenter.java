package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;
import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.reqest.ApplyContractRequest;
import com.gm.gumi.model.response.CommonResultWithErrorResponse;
import com.gm.gumi.model.response.GetAllByChargeTypeResponse;
import com.gm.gumi.view.ChargeTypeView;
import com.trello.rxlifecycle2.LifecycleProvider;
import io.reactivex.Flowable;
import okhttp3.RequestBody;

public class ChargeTypePresenter<LifecycleEvent> extends RxPresenter<ChargeTypeView, LifecycleEvent> {

    /**
     * Instantiates a new Rx presenter.
     */
    public ChargeTypePresenter(ChargeTypeView v, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(v, lifecycleProvider);
    }

    /**
     * Loads the charge options for one ChargeType. Success hands the whole model to onSuccess;
     * anything else goes to onError.
     */
    public void loadChargeTypes(int ChargeType) {

        Flowable<GetAllByChargeTypeResponse> observable = ApiProvider.getApiService().getAllByChargeType(ChargeType);

        applySchedulers(observable).subscribe(new a_2(GetAllByChargeTypeResponse.class) {

            @Override
            public void onNext(Object data) {
                handleResponse((GetAllByChargeTypeResponse) data);
            }

            @Override
            public void b() {
                super.b();

                getView().onLoading(true);
            }

            @Override
            protected void a(int errorCode, String errorMessage) {
                // Failure goes to onError with success=false. onComplete is called directly so
                // the indicator is hidden and onFinish is signalled.
                getView().onError(false, errorCode, errorMessage);
                onComplete();
            }

            public void handleResponse(GetAllByChargeTypeResponse model) {

                // A non-success response is reported through onError with the server code and
                // message, and onSuccess is not called.
                if (model.isSuccess()) {

                    getView().onSuccess(model);

                } else getView().onError(false, model.getCode(), model.getMessage());

            }

            @Override
            public void onComplete() {
                getView().onLoading(false);
                // onFinish follows hiding the indicator. applyContract does not signal it.
                getView().onFinish();
            }
        });

    }

    /**
     * Applies for a contract. autoAddMarginLimit is sent even when isAutoAddMargin is false.
     */
    public void applyContract(int chargeTypeId, int num, boolean isAutoAddMargin, int autoAddMarginLimit) {

        ApplyContractRequest request = new ApplyContractRequest(chargeTypeId, num, isAutoAddMargin, autoAddMarginLimit);
        RequestBody body = toRequestBody(request);

        Flowable<CommonResultWithErrorResponse> observable = ApiProvider.getApiService().applyContract(body);

        applySchedulers(observable).subscribe(new a_2(CommonResultWithErrorResponse.class) {

            @Override
            public void onNext(Object data) {
                handleResponse((CommonResultWithErrorResponse) data);
            }

            @Override
            protected void b() {
                super.b();

                getView().onLoading(true);
            }

            @Override
            protected void a(int errorCode, String errorMessage) {
                // onComplete is called directly so the indicator is hidden on the failure path as
                // well.
                getView().onError(false, errorCode, errorMessage);
                onComplete();
            }

            public void handleResponse(CommonResultWithErrorResponse model) {
                // The server's success flag is passed through, so onError carries both outcomes.
                getView().onError(model.isSuccess(), model.getCode(), model.getMessage());
            }

            @Override
            public void onComplete() {
                getView().onLoading(false);
            }
        });

    }
}

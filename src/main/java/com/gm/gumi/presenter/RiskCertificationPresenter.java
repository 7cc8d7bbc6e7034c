/*
 * Submits a risk-certification result, optionally with an uploaded file URL and a business card
 * ID, and reports the server reply to an OssFileView. Whether ossUrl is null decides the request
 * type; the request is then serialized with toRequestBody and posted through the API service.
 * Every view call first checks getView for null. Both onSuccess calls pass businessCardId back, so
 * the view can match the reply to its card.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;
import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.reqest.RiskCertificationBaseRequest;
import com.gm.gumi.model.reqest.RiskCertificationRequest;
import com.gm.gumi.model.response.GetAliOSSFileResponse;
import com.gm.gumi.view.OssFileView;
import com.trello.rxlifecycle2.LifecycleProvider;
import io.reactivex.Flowable;
import okhttp3.RequestBody;

public class RiskCertificationPresenter<V extends OssFileView, LifecycleEvent> extends RxPresenter<V, LifecycleEvent> {

    public RiskCertificationPresenter(V view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }


    /**
     * showLoading only decides whether the b override shows the indicator; onComplete hides it
     * either way.
     */
    public void submitRiskCertification(final boolean showLoading, final int businessCardId, String ossUrl, boolean certificationResult) {

        RiskCertificationBaseRequest riskCertificationBaseRequest;


        // A null ossUrl sends only the certification result, so businessCardId is not in the body.
        // Any non-null URL selects RiskCertificationRequest with the ID, URL and result. For
        // example, ossUrl null with result true builds the base request holding only true.
        if (ossUrl == null) {

            riskCertificationBaseRequest = new RiskCertificationBaseRequest(certificationResult);

        } else {

            riskCertificationBaseRequest = new RiskCertificationRequest(businessCardId,ossUrl, certificationResult);
        }

        RequestBody body = toRequestBody(riskCertificationBaseRequest);

        Flowable<GetAliOSSFileResponse> observable = ApiProvider.getApiService().setRiskCertification(body);

        applySchedulers(observable).subscribe(new a_2(GetAliOSSFileResponse.class) {
            @Override
            public void onNext(Object data) {

                handleResponse((GetAliOSSFileResponse) data);
            }

            @Override
            protected void b() {
                super.b();

                if (getView() != null) getView().onLoading(showLoading);
            }

            @Override
            protected void a(int errorCode, String errorMessage) {
                // onComplete is called only inside this null check, so with no view attached
                // nothing is reported or hidden.
                if (getView() != null){

                    getView().onSuccess(businessCardId, false, errorCode, errorMessage, null);

                    onComplete();
                }
            }

            public void handleResponse(GetAliOSSFileResponse model) {
                // businessCardId is the captured final parameter, not a value read from the reply.
                if (getView() != null)
                    getView().onSuccess(businessCardId, model.isSuccess(), model.getCode(), model.getMessage(), model);
            }



            @Override
            public void onComplete() {
                if (getView() != null) getView().onLoading(false);
            }
        });

    }


}

/*
 * Lists a user's withdrawal records page by page and cancels a single withdrawal for a
 * WithdrawCashRecordView. Paging goes through requestList, inherited from RequestPresenter.
 * Cancelling builds a CancelWithdrawCashRequest, posts it with cancelOfflineWithdraw, and reports
 * through onFailure, turning onLoading on and off around the call. A cancel does not reload the
 * list here.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;
import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.reqest.CancelWithdrawCashRequest;
import com.gm.gumi.model.response.CommonResultWithErrorResponse;
import com.gm.gumi.model.response.GetWithdrawCashRecordResponse;
import com.gm.gumi.view.WithdrawCashRecordView;
import com.trello.rxlifecycle2.LifecycleProvider;
import io.reactivex.Flowable;
import okhttp3.RequestBody;

public class WithdrawCashRecordPresenter<LifecycleEvent> extends RequestPresenter<WithdrawCashRecordView, LifecycleEvent> {

    public WithdrawCashRecordPresenter(WithdrawCashRecordView v, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(v, lifecycleProvider);
    }

    /**
     * 加载提现记录
     *
     * @param pageNo 分页页码
     */
    public void loadWithdrawCashRecords(int pageNo) {
        // 10 is fixed as the second argument; pageNo goes both to the API call and to requestList.
        requestList(GetWithdrawCashRecordResponse.class, ApiProvider.getApiService().getUserWithdraws(pageNo, 10), pageNo);
    }

    public void cancelWithdrawCash(final int recordId){
        // recordId is sent unchanged and is not checked against the loaded records.
        CancelWithdrawCashRequest request = new CancelWithdrawCashRequest(recordId);

        RequestBody body = toRequestBody(request);
        Flowable<CommonResultWithErrorResponse> flowable = ApiProvider.getApiService().cancelOfflineWithdraw(body);
        applySchedulers(flowable).subscribe(new a_2(CommonResultWithErrorResponse.class) {
            @Override
            protected void b() {
                super.b();

                getView().onLoading(true);
            }

            @Override
            protected void a(int errorCode, String errorMessage) {

                // Passes success false with the given code and message, then calls onComplete
                // directly to hide the indicator.
                getView().onFailure(false, errorCode, errorMessage);

                onComplete();
            }

            @Override
            public void onNext(Object data) {
                handleResponse((CommonResultWithErrorResponse) data);
            }

            public void handleResponse(CommonResultWithErrorResponse data) {
                // Successful cancels also arrive in onFailure, with true as the first argument, so
                // the view must branch on it.
                getView().onFailure(data.isSuccess(),data.getCode(),data.getMessage());
            }

            @Override
            public void onComplete() {
                getView().onLoading(false);
            }
        });

    }



}

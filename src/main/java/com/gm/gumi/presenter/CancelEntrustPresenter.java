/*
 * Loads paged deal and entrust record lists and cancels a single entrust for a CancelEntrustView.
 * The two list loads hand their Flowable, response class and page index to requestList, inherited
 * from RequestPresenter, which deals with the reply. Cancelling builds a request body, calls the
 * API, and reports through onFailure with the server's success flag. onComplete then follows with
 * onFinish and onLoading(false).
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;
import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.BaseModel;
import com.gm.gumi.model.reqest.CancelEntrustRequest;
import com.gm.gumi.model.response.GetCurrentUserDealRecordsResponse;
import com.gm.gumi.model.response.GetCurrentUserEntrustsResponse;
import com.gm.gumi.view.CancelEntrustView;
import com.trello.rxlifecycle2.LifecycleProvider;
import io.reactivex.Flowable;
import okhttp3.RequestBody;

public class CancelEntrustPresenter<LifecycleEvent> extends RequestPresenter<CancelEntrustView,LifecycleEvent> {

    public CancelEntrustPresenter(CancelEntrustView v, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(v, lifecycleProvider);
    }

    /**
     * 加载成交记录列表
     *
     * @param pageIndex           当前页
     * @param postContractAppType 记录类型
     */
    public void loadDealRecords(int pageIndex, int postContractAppType, boolean isDeal) {
        // The constant 10 is sent after the page index on every call. pageIndex is also handed to
        // requestList along with the response class.
        requestList(GetCurrentUserDealRecordsResponse.class,ApiProvider.getApiService().getCurrentUserDealRecords(pageIndex, 10, postContractAppType, isDeal),pageIndex);
    }

    /**
     * 加载委托记录列表
     *
     * @param pageIndex           当前页
     * @param postContractAppType 记录类型
     * @param canceled            是否已经废除
     */
    public void loadEntrusts(int pageIndex,int postContractAppType, boolean isDeal, boolean canceled) {

        // Same argument order as loadDealRecords, with canceled added at the end. Both flags are
        // passed on as given.
        Flowable<GetCurrentUserEntrustsResponse> flowable = ApiProvider.getApiService().getCurrentUserEntrusts(pageIndex, 10, postContractAppType, isDeal, canceled);
        requestList(GetCurrentUserEntrustsResponse.class,flowable,pageIndex);
    }

    /**
     * 撤单
     *
     * @param entrustId 委托单列表中的记录
     */
    public void cancelEntrust(final int entrustId) {

        // entrustId is sent unchanged; nothing here checks it against the loaded entrust list.
        CancelEntrustRequest request = new CancelEntrustRequest(entrustId);
        RequestBody body = toRequestBody(request);

        Flowable<BaseModel> observable = ApiProvider.getApiService().cancelEntrust(body);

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

                // onFailure is the only result callback for cancelling, so the failure report
                // passes success false with the given code and message.
                getView().onFailure(false, errorCode, errorMessage);

                onComplete();
            }

            public void handleResponse(BaseModel model) {

                // Server replies also go to onFailure, successful ones included, so the view must
                // branch on the first argument.
                getView().onFailure(model.isSuccess(), model.getCode(), model.getMessage());

            }

            @Override
            public void onComplete() {
                // onFinish is signalled along with hiding the indicator. The failure path
                // reaches it too through its direct onComplete call.
                getView().onFinish();
                getView().onLoading(false);
            }
        });
    }

}

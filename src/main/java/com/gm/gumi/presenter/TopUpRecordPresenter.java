/*
 * Loads one page of the user's recharge records for a SimpleTypedView. It hands the API Flowable,
 * the response class and the page number to requestList, inherited from RequestPresenter.
 */
package com.gm.gumi.presenter;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.GetTopUpRecordResponse;
import com.gm.gumi.view.SimpleTypedView;
import com.trello.rxlifecycle2.LifecycleProvider;

public class TopUpRecordPresenter<LifecycleEvent> extends RequestPresenter<SimpleTypedView, LifecycleEvent> {

    public TopUpRecordPresenter(SimpleTypedView v, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(v, lifecycleProvider);
    }

    public void loadTopUpRecords(int pageNo) {
        // 10 is fixed as the second argument; pageNo goes both to the API call and to requestList.
        requestList(GetTopUpRecordResponse.class, ApiProvider.getApiService().getUserRecharges(pageNo, 10), pageNo);
    }
}

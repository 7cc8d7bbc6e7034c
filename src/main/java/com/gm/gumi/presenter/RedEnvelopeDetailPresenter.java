/*
 * Loads one page of the user's red envelope details, filtered by start and end time, through
 * RequestPresenter.requestList. The caller's page goes both to the API call and to requestList.
 * The API also gets a fixed 10 as its second argument.
 */
package com.gm.gumi.presenter;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.RedEnvelopeDetailListResponse;
import com.gm.gumi.view.TypedView;
import com.trello.rxlifecycle2.LifecycleProvider;

public class RedEnvelopeDetailPresenter<LifecycleEvent> extends RequestPresenter<TypedView, LifecycleEvent> {

    public RedEnvelopeDetailPresenter(TypedView view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    public void loadRedEnvelopeDetails(int page, String startTime, String endTime) {
        requestList(RedEnvelopeDetailListResponse.class, ApiProvider.getApiService().getUserRedEnvelopes(page, 10, startTime, endTime), page);
    }
}

/*
 * Loads the monthly match ranking through RequestPresenter.requestList, always passing 1 as the
 * page argument. Nothing here pages further.
 */
package com.gm.gumi.presenter;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.GetMonthMatchRankingResponse;
import com.gm.gumi.view.TypedResponseView;
import com.trello.rxlifecycle2.LifecycleProvider;

public class MonthMatchRankingPresenter extends RequestPresenter {

    public MonthMatchRankingPresenter(TypedResponseView view, LifecycleProvider lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    public void loadMonthMatchRanking() {
        requestList(GetMonthMatchRankingResponse.class, ApiProvider.getApiService().getMonthMatchRanking(), 1);
    }
}

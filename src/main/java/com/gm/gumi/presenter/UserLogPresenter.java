/*
 * Loads pages of user logs through RequestPresenter.requestList, using raw generic types.
 */
package com.gm.gumi.presenter;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.GetUserLogsResponse;
import com.gm.gumi.view.TypedResponseView;
import com.trello.rxlifecycle2.LifecycleProvider;

public class UserLogPresenter extends RequestPresenter {

    public UserLogPresenter(TypedResponseView view, LifecycleProvider lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    public void fetchUserLogs(int index) {
        // index is sent with the fixed value 10 and is also used as the type, so the onItem call
        // for fetchUserLogs(2) carries type 2.
        requestList(GetUserLogsResponse.class, ApiProvider.getApiService().getUserLogs(index, 10), index);
    }
}

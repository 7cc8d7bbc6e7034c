/*
 * A ResponseView whose success callback carries a GetAppUpdateInfoResponse, next to the inherited
 * onLoading and onError.
 */
package com.gm.gumi.view;

import com.gm.gumi.model.response.GetAppUpdateInfoResponse;

public interface AppUpdateView<P> extends ResponseView<P> {

    void onSuccess(boolean isFromCache, int code, String msg, GetAppUpdateInfoResponse response);

}

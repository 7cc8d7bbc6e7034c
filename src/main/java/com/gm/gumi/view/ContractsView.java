/*
 * Adds to FinishView an onSuccess for a GetCurrentUserContractsResponse, so implementers also
 * receive onFinish.
 */
package com.gm.gumi.view;

import com.gm.gumi.model.response.GetCurrentUserContractsResponse;

public interface ContractsView<P> extends FinishView<P> {

    void onSuccess(boolean isFromCache, int code, String msg, GetCurrentUserContractsResponse response);

}

/*
 * Adds to FinishView an onSuccess that carries a GetUserHoldingStockResponse with a cache flag,
 * code and message.
 */
package com.gm.gumi.view;

import com.gm.gumi.model.response.GetUserHoldingStockResponse;

public interface HoldingStockView<P> extends FinishView<P> {

    void onSuccess(boolean isFromCache, int code, String msg, GetUserHoldingStockResponse response);

}

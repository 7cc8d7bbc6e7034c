/*
 * Adds to FinishView an onSuccess that carries a GetUserCouponsResponse with a cache flag, code
 * and message.
 */
package com.gm.gumi.view;

import com.gm.gumi.model.response.GetUserCouponsResponse;

public interface CouponsView<P> extends FinishView<P> {

    void onSuccess(boolean isFromCache, int code, String msg, GetUserCouponsResponse response);

}

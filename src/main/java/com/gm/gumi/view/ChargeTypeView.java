/*
 * A CancelableView whose onSuccess gets only a GetAllByChargeTypeResponse, without a cache flag,
 * code or message.
 */
package com.gm.gumi.view;

import com.gm.gumi.model.response.GetAllByChargeTypeResponse;

public interface ChargeTypeView<P> extends CancelableView<P> {

    void onSuccess(GetAllByChargeTypeResponse response);

}

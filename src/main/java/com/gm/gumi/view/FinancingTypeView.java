/*
 * Extends b with one onSuccess callback that carries a GetFinancingTypeResponse with a cache flag,
 * code and message.
 */
package com.gm.gumi.view;

import cn.droidlover.xdroidmvp.e.b;

import com.gm.gumi.model.response.GetFinancingTypeResponse;

public interface FinancingTypeView<P> extends b<P> {

    void onSuccess(boolean isFromCache, int code, String msg, GetFinancingTypeResponse response);

}

/*
 * Extends b with an onSuccess that takes a showType first, then a cache flag, code, message and
 * CommonStringResultResponse.
 */
package com.gm.gumi.view;

import cn.droidlover.xdroidmvp.e.b;

import com.gm.gumi.model.response.CommonStringResultResponse;

public interface CommonStringView<P> extends b<P> {

    void onSuccess(int showType, boolean isFromCache, int code, String msg, CommonStringResultResponse response);

}

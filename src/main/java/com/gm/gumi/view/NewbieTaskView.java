/*
 * Extends b with one onSuccess that carries a GetNewbieTaskStatusResponse with a cache flag, code
 * and message.
 */
package com.gm.gumi.view;

import cn.droidlover.xdroidmvp.e.b;

import com.gm.gumi.model.response.GetNewbieTaskStatusResponse;

public interface NewbieTaskView<P> extends b<P> {

    void onSuccess(boolean isFromCache, int code, String msg, GetNewbieTaskStatusResponse response);

}

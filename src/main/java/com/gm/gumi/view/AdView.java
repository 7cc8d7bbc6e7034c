/*
 * Extends b without a type argument and adds one onSuccess that carries a GetAdResponse with a
 * cache flag, code and message.
 */
package com.gm.gumi.view;

import cn.droidlover.xdroidmvp.e.b;

import com.gm.gumi.model.response.GetAdResponse;

public interface AdView extends b {

    void onSuccess(boolean isFromCache, int code, String msg, GetAdResponse response);

}

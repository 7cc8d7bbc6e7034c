/*
 * Extends b with one onSuccess that carries a GetVerifyCodeResponse with a cache flag, code and
 * message.
 */
package com.gm.gumi.view;

import cn.droidlover.xdroidmvp.e.b;

import com.gm.gumi.model.response.GetVerifyCodeResponse;

public interface VerifyCodeView<P> extends b<P> {

    void onSuccess(boolean isFromCache, int code, String msg, GetVerifyCodeResponse response);

}

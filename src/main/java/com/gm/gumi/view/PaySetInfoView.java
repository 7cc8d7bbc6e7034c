/*
 * A ResponseView whose onSuccess delivers a GetPaySetInfoResponse with a cache flag, code and
 * message.
 */
package com.gm.gumi.view;

import com.gm.gumi.model.response.GetPaySetInfoResponse;

public interface PaySetInfoView<P> extends ResponseView<P> {

    void onSuccess(boolean isFromCache, int code, String msg, GetPaySetInfoResponse response);

}

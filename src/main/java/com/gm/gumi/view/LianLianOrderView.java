/*
 * A ResponseView whose onSuccess delivers a GetLianLianPayCreateOrderResponse together with a
 * cache flag, code and message.
 */
package com.gm.gumi.view;

import com.gm.gumi.model.response.GetLianLianPayCreateOrderResponse;

public interface LianLianOrderView<P> extends ResponseView<P> {

    void onSuccess(boolean isFromCache, int code, String msg, GetLianLianPayCreateOrderResponse response);

}

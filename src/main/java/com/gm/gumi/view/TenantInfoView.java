/*
 * A ResponseView whose onSuccess delivers a GetTenantInfoResponse with a cache flag, code and
 * message.
 */
package com.gm.gumi.view;

import com.gm.gumi.model.response.GetTenantInfoResponse;

public interface TenantInfoView<P> extends ResponseView<P> {

    void onSuccess(boolean isFromCache, int code, String msg, GetTenantInfoResponse response);

}

/*
 * A ResponseView whose onSuccess delivers a GetContractLatestInfoResponse together with a cache
 * flag, code and message.
 */
package com.gm.gumi.view;

import com.gm.gumi.model.response.GetContractLatestInfoResponse;

public interface LatestContractView<P> extends ResponseView<P> {

    void onSuccess(boolean isFromCache, int code, String msg, GetContractLatestInfoResponse response);

}

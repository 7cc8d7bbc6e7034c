/*
 * A FinishView whose onSuccess takes a leading showType plus a cache flag, code, message and
 * GetBannerResponse.
 */
package com.gm.gumi.view;

import com.gm.gumi.model.response.GetBannerResponse;

public interface BannerView<P> extends FinishView<P> {

    void onSuccess(int showType, boolean isFromCache, int code, String msg, GetBannerResponse response);

}

/*
 * Adds to FinishView an onSuccess that delivers a GetCurrentUserFavorStocksResponse with a cache
 * flag, code and message.
 */
package com.gm.gumi.view;

import com.gm.gumi.model.response.GetCurrentUserFavorStocksResponse;

public interface FavorStocksView<P> extends FinishView<P> {

    void onSuccess(boolean isFromCache, int code, String msg, GetCurrentUserFavorStocksResponse response);

}

/*
 * A ResponseView whose onSuccess delivers a GetStockDetailResponse with a cache flag, code and
 * message.
 */
package com.gm.gumi.view;

import com.gm.gumi.model.response.GetStockDetailResponse;

public interface StockDetailView<P> extends ResponseView<P> {

    void onSuccess(boolean isFromCache, int code, String msg, GetStockDetailResponse response);

}

/*
 * A FinishView whose onSuccess takes a leading showType before the cache flag, code, message and
 * GetNewsResponse.
 */
package com.gm.gumi.view;

import com.gm.gumi.model.response.GetNewsResponse;

public interface NewsView<P> extends FinishView<P> {

    void onSuccess(int showType, boolean isFromCache, int code, String msg, GetNewsResponse response);

}

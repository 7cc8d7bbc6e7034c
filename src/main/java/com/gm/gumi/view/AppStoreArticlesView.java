/*
 * Adds to FinishView an onSuccess carrying a GetAppStoreCheckArticlesResponse, so implementers
 * also get onFinish.
 */
package com.gm.gumi.view;

import com.gm.gumi.model.response.GetAppStoreCheckArticlesResponse;

public interface AppStoreArticlesView<P> extends FinishView<P> {

    void onSuccess(boolean isFromCache, int code, String msg, GetAppStoreCheckArticlesResponse response);

}

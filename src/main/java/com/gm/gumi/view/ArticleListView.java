/*
 * A FinishView whose onSuccess takes a showType before the cache flag, code, message and
 * GetArticleListResponse.
 */
package com.gm.gumi.view;

import com.gm.gumi.model.response.GetArticleListResponse;

public interface ArticleListView<P> extends FinishView<P> {

    void onSuccess(int showType, boolean isFromCache, int code, String msg, GetArticleListResponse response);

}

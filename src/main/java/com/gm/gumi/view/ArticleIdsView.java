/*
 * Extends b with a single onSuccess carrying an AppStoreCheckArticleIdsResponse together with a
 * cache flag, code and message.
 */
package com.gm.gumi.view;

import cn.droidlover.xdroidmvp.e.b;

import com.gm.gumi.model.response.AppStoreCheckArticleIdsResponse;

public interface ArticleIdsView<P> extends b<P> {

    void onSuccess(boolean isFromCache, int code, String msg, AppStoreCheckArticleIdsResponse response);

}

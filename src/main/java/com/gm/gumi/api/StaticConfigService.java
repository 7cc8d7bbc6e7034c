/*
 * Endpoints for JSON files on the separate config host, which ApiProvider binds to CONFIG_URL from
 * the agent store. channelName fills the path placeholder, selecting one server-list file per
 * channel.
 */
package com.gm.gumi.api;

import com.gm.gumi.model.entity.AppConfigInfo;
import com.gm.gumi.model.response.AppStoreCheckArticleIdsResponse;
import com.gm.gumi.model.response.GetAdResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface StaticConfigService {
    @GET("shenhe/app_server_list_{channelName}.json")
    Flowable<AppConfigInfo> getAppServerList(@Path("channelName") String channelName);

    @GET("shenhe/store_check_article_ids.json")
    Flowable<AppStoreCheckArticleIdsResponse> getStoreCheckArticleIds();

    @GET("Ad/ad.json")
    Flowable<GetAdResponse> getAdConfig();
}

/*
 * Lazily creates and caches the two API proxies as static singletons. Each is built under a
 * double-checked lock on the class, so concurrent first calls create only one. The main service
 * binds to the agent host URL read at build time. clearApiService drops it, so the next
 * getApiService call rebuilds it against whatever host is configured then. The static config
 * service has no clear method here, so it keeps its first base URL for the life of the process.
 */
package com.gm.gumi.api;

import cn.droidlover.xdroidmvp.net.g;

import com.gm.gumi.kit.AgentConfig;

public class ApiProvider {
    private static ApiService apiService;
    private static StaticConfigService staticConfigService;

    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (ApiProvider.class) {
                if (apiService == null) {
                    String baseUrl = AgentConfig.getInstance().getAgent().getHostUrl();
                    apiService = g.a().a(baseUrl, true).create(ApiService.class);
                }
            }
        }

        return apiService;
    }

    public static void clearApiService() {
        if (apiService != null) {
            apiService = null;
        }
    }

    public static StaticConfigService getStaticConfigService() {
        if (staticConfigService == null) {
            synchronized (ApiProvider.class) {
                if (staticConfigService == null) {
                    // Static config comes from the config host in the "agent" store, whatever
                    // host the agent config holds; the usual host when none is stored.
                    String baseUrl = cn.droidlover.xdroidmvp.kit.q.a(com.gm.gumi.App.getContext(), "agent").b("CONFIG_URL", "https://app-config.example/app/");
                    staticConfigService = g.a().a(baseUrl, true).create(StaticConfigService.class);
                }
            }
        }

        return staticConfigService;
    }

}

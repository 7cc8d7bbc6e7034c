package com.gm.gumi.api;

import cn.droidlover.xdroidmvp.net.g;

import com.gm.gumi.kit.AgentConfig;

/**
 * Each service is built lazily, once, under a lock on this class.
 */
public class ApiProvider {
    private static ApiService apiService;
    private static StaticConfigService staticConfigService;

    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (ApiProvider.class) {
                if (apiService == null) {
                    // The host is read only on first creation, so a host change needs
                    // clearApiService first.
                    String baseUrl = AgentConfig.getInstance().getConfig().getHostUrl();
                    apiService = g.a().a(baseUrl, true).create(ApiService.class);
                }
            }
        }

        return apiService;
    }

    /**
     * The next getApiService call then rebuilds against the current host.
     */
    public static void clearApiService() {
        if (apiService != null) {
            apiService = null;
        }
    }

    public static StaticConfigService getStaticConfigService() {
        if (staticConfigService == null) {
            synchronized (ApiProvider.class) {
                if (staticConfigService == null) {
                    // Static config always comes from this fixed host, whatever host the agent
                    // config holds.
                    String baseUrl = "https://app-config.example/app/";
                    staticConfigService = g.a().a(baseUrl, true).create(StaticConfigService.class);
                }
            }
        }

        return staticConfigService;
    }

}

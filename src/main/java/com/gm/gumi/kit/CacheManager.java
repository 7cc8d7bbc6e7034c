/*
 * Keeps cookie lists in a process-wide map keyed by host and shares it through one eagerly built
 * instance. Every access is synchronized on that instance. put stores the given list itself rather
 * than a copy, so later changes to that list show through.
 */
package com.gm.gumi.kit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * 内存中的Cookie缓存，按host保存
 */
public class CacheManager {

    private static final CacheManager instance = new CacheManager();

    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    public static CacheManager getInstance() {
        return instance;
    }

    private CacheManager() {
    }

    /**
     * Null when nothing is cached for host.
     */
    public synchronized List<Cookie> get(String host) {
        return cookies.get(host);
    }

    public synchronized void put(String host, List<Cookie> list) {
        cookies.put(host, list);
    }

    public synchronized void remove(String host) {
        cookies.remove(host);
    }

    public synchronized void clear() {
        cookies.clear();
    }
}

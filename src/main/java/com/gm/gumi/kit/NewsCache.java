/*
 * Keeps news lists in memory per integer type in one eagerly created instance. putNews replaces
 * any earlier list for that type, and getNews returns null for a type never stored.
 */
package com.gm.gumi.kit;

import com.gm.gumi.model.entity.News;

import java.util.HashMap;
import java.util.List;

public class NewsCache {
    private HashMap<Integer,List<News>> newsByType;

    private final static NewsCache instance = new NewsCache();

    public static NewsCache getInstance() {
        return instance;
    }

    private NewsCache() {
        newsByType = new HashMap<>();
    }

    public void putNews(int type, List<News> newsList){
        if (newsByType != null) {
            newsByType.put(type, newsList);
        }
    }

    public List<News> getNews(int type){
        return newsByType != null ? newsByType.get(type) : null;
    }
}

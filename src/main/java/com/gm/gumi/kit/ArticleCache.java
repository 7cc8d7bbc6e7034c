/*
 * Keeps article lists in memory per integer type in one eagerly created instance. putArticles
 * replaces any list already stored under that type, and getArticles returns null for a type never
 * stored. Nothing is saved, so the cache starts empty in each new process.
 */
package com.gm.gumi.kit;

import com.gm.gumi.model.entity.Article;

import java.util.HashMap;
import java.util.List;

public class ArticleCache {
    private HashMap<Integer, List<Article>> articlesByType;

    private final static ArticleCache instance = new ArticleCache();

    public static ArticleCache getInstance() {
        return instance;
    }

    private ArticleCache() {
        articlesByType = new HashMap<>();
    }

    public void putArticles(int type, List<Article> articles){
        if (articlesByType != null) {
            articlesByType.put(type, articles);
        }
    }

    public List<Article> getArticles(int type){
        return articlesByType != null ? articlesByType.get(type) : null;
    }
}

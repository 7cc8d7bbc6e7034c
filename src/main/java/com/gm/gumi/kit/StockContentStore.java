/*
 * Holds three texts, for latest news, related skills and trading experience, in one eagerly
 * created instance. Each is saved through q with the name "SP_APP_COMMON", which FeatureSwitches
 * also uses, under the keys stockNews, stockSkill and tradeKnowledge. Getters reload only while
 * the field is null or empty, and setters save only non-empty text.
 */
package com.gm.gumi.kit;

import android.text.TextUtils;

import com.gm.gumi.App;

import cn.droidlover.xdroidmvp.kit.q;

/**
 * 股票文章数据
 * 最新消息，相关技巧，经验心得
 */
public class StockContentStore {
    private String stockNews;    // 最新消息
    private String stockSkill;    // 相关技巧
    private String tradeKnowledge;    // 经验心得

    private final static StockContentStore instance = new StockContentStore();

    public static StockContentStore getInstance() {
        return instance;
    }

    private StockContentStore() {
    }

    public String getStockNews() {
        if (TextUtils.isEmpty(stockNews)) {
            stockNews = readString("stockNews",null);
        }
        return stockNews;
    }

    /**
     * A null or empty value clears the field but is not saved, so the next getStockNews returns
     * the text saved before; the other two setters behave the same way.
     */
    public void setStockNews(String stockNews) {
        this.stockNews = stockNews;
        if (!TextUtils.isEmpty(this.stockNews)) {
            saveString("stockNews", this.stockNews);
        }
    }

    public String getStockSkill() {
        if (TextUtils.isEmpty(stockSkill)) {
            stockSkill = readString("stockSkill",null);
        }
        return stockSkill;
    }

    public void setStockSkill(String stockSkill) {
        this.stockSkill = stockSkill;
        if (!TextUtils.isEmpty(this.stockSkill)) {
            saveString("stockSkill", this.stockSkill);
        }
    }

    public String getTradeKnowledge() {
        if (TextUtils.isEmpty(tradeKnowledge)) {
            tradeKnowledge = readString("tradeKnowledge",null);
        }
        return tradeKnowledge;
    }

    public void setTradeKnowledge(String tradeKnowledge) {
        this.tradeKnowledge = tradeKnowledge;
        if (!TextUtils.isEmpty(this.tradeKnowledge)) {
            saveString("tradeKnowledge", this.tradeKnowledge);
        }
    }

    /**
     * SharedPreference 操作
     */
    private void saveString(String key, String value) {
        q.a(App.getContext(), "SP_APP_COMMON").a(key, value);
    }

    private String readString(String key, String defValue) {
        return q.a(App.getContext(), "SP_APP_COMMON")
                .b(key, defValue);
    }
}

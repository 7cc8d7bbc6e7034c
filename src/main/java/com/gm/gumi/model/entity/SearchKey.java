/*
 * Stores one search-history row as a greenDAO entity: the key text shown to the user plus the
 * stock name and code it points to.
 */
package com.gm.gumi.model.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索记录（greenDAO 表，SearchKeyDao 读写）
 */
@Entity
public class SearchKey {

    /**
     * Leave id null when inserting so the database assigns it; with autoincrement, a deleted row's
     * id is not handed out again.
     */
    @Id(autoincrement = true)
    private Long id;
    //显示的关键字
    private String key;
    private String stockName;
    private String stockCode;

    /**
     * Arguments follow the field order id, key, stockName, stockCode, so swapping the two stock
     * strings here silently stores them in the wrong columns.
     */
    public SearchKey(Long id, String key, String stockName, String stockCode) {
        this.id = id;
        this.key = key;
        this.stockName = stockName;
        this.stockCode = stockCode;
    }

    public SearchKey() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }
}

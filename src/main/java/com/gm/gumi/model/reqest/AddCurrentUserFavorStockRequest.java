/*
 * Carries one stock code, set once in the constructor and never read back here.
 */
package com.gm.gumi.model.reqest;

/**
 * 添加自选股请求实体类
 */
public class AddCurrentUserFavorStockRequest {

    private String StockCode;

    public AddCurrentUserFavorStockRequest(String stockCode) {
        StockCode = stockCode;
    }
}

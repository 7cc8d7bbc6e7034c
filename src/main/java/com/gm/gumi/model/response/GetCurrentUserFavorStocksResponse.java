/*
 * Here result is the list itself rather than an object wrapping data, as in CommonListResponse, so
 * callers iterate getResult() directly.
 */
package com.gm.gumi.model.response;

import com.gm.gumi.model.BaseModel;
import java.util.List;

/**
 * 自选股，result 是列表
 */
public class GetCurrentUserFavorStocksResponse extends BaseModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * The id names the favourite record itself and is distinct from stockCode.
         */
        private int id;
        private String userId;
        private String stockCode;
        private String stockName;
        private String currentPrice;

        public int getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getStockCode() {
            return stockCode;
        }

        public String getStockName() {
            return stockName;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }
    }
}

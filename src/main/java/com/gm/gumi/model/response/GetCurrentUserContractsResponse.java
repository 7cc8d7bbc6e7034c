/*
 * Describes a page of the user's contracts: result holds a data list of DataBean entries, each a
 * contract with ids, dates and money figures. Unlike CommonListResponse, the nested types here are
 * fixed rather than generic, so this class does not share that class's ResultBean.
 */
package com.gm.gumi.model.response;

import com.gm.gumi.model.BaseModel;
import java.util.List;

/**
 * 当前用户的合约（分页）
 */
public class GetCurrentUserContractsResponse extends BaseModel {

    private ResultBean result;

    /**
     * Can return null, so check it before calling getData.
     */
    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            private String name;
            private int productId;
            /**
             * Money figures and dates are Strings, so they display as received but must be parsed
             * before any calculation; only id and productId are ints.
             */
            private String startMoney;
            private String startDate;
            private String endDate;
            private String profit;
            private String marketValue;
            private String usableMoney;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getProductId() {
                return productId;
            }

            public String getStartMoney() {
                return startMoney;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getProfit() {
                return profit;
            }

            public String getMarketValue() {
                return marketValue;
            }

            public String getUsableMoney() {
                return usableMoney;
            }
        }
    }
}

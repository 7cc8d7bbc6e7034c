/*
 * Month-match ranking: result wraps a list named contracts rather than data. Each entry holds a
 * phone number and a profit amount and percent, all as strings.
 */
package com.gm.gumi.model.response;

import com.gm.gumi.model.BaseModel;
import java.util.List;

/**
 * 月赛排行
 */
public class GetMonthMatchRankingResponse extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ContractsBean> contracts;

        public List<ContractsBean> getContracts() {
            return contracts;
        }

        public static class ContractsBean {
            private String phoneNumber;
            /**
             * Profit values are Strings, and compared as text "9" sorts after "10", so parse them
             * before any numeric ordering.
             */
            private String profitMoney;
            private String profitPercent;

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public String getProfitMoney() {
                return profitMoney;
            }

            public String getProfitPercent() {
                return profitPercent;
            }
        }
    }
}

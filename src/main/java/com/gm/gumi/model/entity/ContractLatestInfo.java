/*
 * Snapshot of one trading contract: its period, funding amounts, risk lines, profit share and, in
 * stocks, the latest price of each holding. Money amounts arrive as Strings, so any arithmetic or
 * formatting needs parsing by the caller.
 */
package com.gm.gumi.model.entity;

import java.util.List;

/**
 * 合约最新信息
 */
public class ContractLatestInfo extends BaseEntity {

    private int id;
    private String name;
    //总操盘资金
    private String startMoney;
    /**
     * Start and end dates are kept as text exactly as received, with no parsing in this class.
     */
    private String startDate;
    private String endDate;
    //盈亏
    private String profit;
    //可用资金
    private String usableMoney;
    /**
     * balanceMoney, totalAsset and frozenMoney are separate values as received, and this class
     * computes none of them from the others.
     */
    private String balanceMoney;
    private String totalAsset;
    private String frozenMoney;
    //持仓市值
    private String marketValue;
    //警戒线
    private String warnLineMoney;
    //平仓线
    private String closeLineMoney;
    private String borrowMoney;
    //保证金
    private String depositMoney;
    private String interestPaid;
    //盈利分配比例，100 即全归用户
    private double userProfitRate;
    //持仓最新价
    private List<Stock> stocks;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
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

    public String getUsableMoney() {
        return usableMoney;
    }

    public String getBalanceMoney() {
        return balanceMoney;
    }

    public String getTotalAsset() {
        return totalAsset;
    }

    public String getFrozenMoney() {
        return frozenMoney;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public String getWarnLineMoney() {
        return warnLineMoney;
    }

    public String getCloseLineMoney() {
        return closeLineMoney;
    }

    public String getBorrowMoney() {
        return borrowMoney;
    }

    public String getDepositMoney() {
        return depositMoney;
    }

    public String getInterestPaid() {
        return interestPaid;
    }

    /**
     * On a 0 to 100 scale, whereas FinancingAgreementType keeps its profit share as a fraction
     * from 0 to 1.
     */
    public double getUserProfitRate() {
        return userProfitRate;
    }

    public List<Stock> getStocks() {
        return stocks;
    }

    /**
     * One holding of the contract; its marketValue belongs to this stock, unlike the contract-wide
     * marketValue above.
     */
    public static class Stock extends BaseEntity {
        private String stockCode;
        private String currentPrice;
        private String marketValue;
        /**
         * A whole number that can be sold now; it is the only holding field that is not text.
         */
        private int sellableAmount;

        public String getStockCode() {
            return stockCode;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public String getMarketValue() {
            return marketValue;
        }

        public int getSellableAmount() {
            return sellableAmount;
        }
    }
}

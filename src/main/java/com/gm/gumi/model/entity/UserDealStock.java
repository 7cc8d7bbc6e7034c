/*
 * Holds one executed trade for display: stock name, trade type code and its name, price, share
 * count, money and time. All of it is read through getters only.
 */
package com.gm.gumi.model.entity;

/**
 * 成交记录
 */
public class UserDealStock extends BaseEntity {

    private String stockName;
    private int tradeType;
    private String tradeTypeName;
    private double dealPrice;
    /**
     * The share count is an int while price and money are doubles. Nothing here checks that
     * dealMoney equals dealPrice times dealAmount.
     */
    private int dealAmount;
    private double dealMoney;
    private String dealTime;

    public String getStockName() {
        return stockName;
    }

    public int getTradeType() {
        return tradeType;
    }

    public String getTradeTypeName() {
        return tradeTypeName;
    }

    public double getDealPrice() {
        return dealPrice;
    }

    public int getDealAmount() {
        return dealAmount;
    }

    public double getDealMoney() {
        return dealMoney;
    }

    public String getDealTime() {
        return dealTime;
    }
}

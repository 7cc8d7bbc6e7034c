/*
 * Holds one order entrust: stock, price, amount, time, type codes, status, and the fill so far.
 * All fields are read through getters only.
 */
package com.gm.gumi.model.entity;

/**
 * 委托记录
 */
public class UserEntrustsStock extends BaseEntity {

    private int id;
    private String stockCode;
    private String stockName;
    private double entrustPrice;
    /**
     * Both amounts, this one and totalDealAmount, are Strings while entrustPrice and
     * dealAveragePrice are doubles. Parse them before comparing filled against requested amounts.
     */
    private String entrustAmount;
    private String entrustTime;
    private int entrustType;
    private int tradeType;
    private String tradeTypeName;
    /**
     * The int status is the code to branch on; statusName is its ready-made text.
     */
    private int status;
    private String statusName;
    /**
     * Stays 0.0 if never written, which is indistinguishable here from a real zero average.
     */
    private double dealAveragePrice;
    private String totalDealAmount;

    public int getId() {
        return id;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public double getEntrustPrice() {
        return entrustPrice;
    }

    public String getEntrustAmount() {
        return entrustAmount;
    }

    public String getEntrustTime() {
        return entrustTime;
    }

    public int getEntrustType() {
        return entrustType;
    }

    public int getTradeType() {
        return tradeType;
    }

    public String getTradeTypeName() {
        return tradeTypeName;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public double getDealAveragePrice() {
        return dealAveragePrice;
    }

    public String getTotalDealAmount() {
        return totalDealAmount;
    }
}

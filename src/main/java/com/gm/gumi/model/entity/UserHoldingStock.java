/*
 * Holds one position. Only currentPrice and marketValue have setters, so these two can be replaced
 * after the object is filled while the other fields stay as received.
 */
package com.gm.gumi.model.entity;

/**
 * 持仓
 */
public class UserHoldingStock extends BaseEntity {

    private String stockCode;
    private String stockName;
    /**
     * Current price and market value are Strings but dealAveragePrice is a double, so profit
     * calculations must parse these first.
     */
    private String currentPrice;
    private double dealAveragePrice;
    private int holdingAmount;
    /**
     * Kept separately from holdingAmount; nothing here enforces that it is no larger.
     */
    private int sellableAmount;
    private String marketValue;

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public double getDealAveragePrice() {
        return dealAveragePrice;
    }

    public int getHoldingAmount() {
        return holdingAmount;
    }

    public int getSellableAmount() {
        return sellableAmount;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }
}

/*
 * One immutable order-book row: a tag label with a double price and an int count. All three are
 * set once by the constructor and are only read afterwards.
 */
package com.gm.gumi.model.entity;

/**
 * 五档买卖盘
 */
public class StockBuySell extends BaseEntity {

    private String tag;
    private double price;
    private int count;

    public StockBuySell(String tag, double price, int count) {
        this.tag = tag;
        this.price = price;
        this.count = count;
    }

    public String getTag() {
        return tag;
    }

    public double getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }
}

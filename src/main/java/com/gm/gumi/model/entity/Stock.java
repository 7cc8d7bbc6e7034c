/*
 * Carries one stock quote: code and name, current, previous-close, open, high and low prices,
 * volume and turnover, and a five-level order book kept as ten price and count pairs. The class
 * exposes getters only, so other code reads it and nothing in this class fills or changes the
 * values.
 */
package com.gm.gumi.model.entity;

/**
 * 股票行情
 */
public class Stock extends BaseEntity {

    private String code;
    private String name;
    //现价
    private double currentPrice;
    //昨收
    private double closePrice;
    //今开
    private double openPrice;
    private double maxPrice;
    private double minPrice;
    //成交量
    private double dealCount;
    //成交额
    private double dealMoney;
    /**
     * Sell levels 1 to 5 come first, then buy levels 1 to 5. Each level is a double price with an
     * int count, and the two must be read together to build one order-book row.
     */
    private double sell1Price;
    private int sell1Count;
    private double sell2Price;
    private int sell2Count;
    private double sell3Price;
    private int sell3Count;
    private double sell4Price;
    private int sell4Count;
    private double sell5Price;
    private int sell5Count;
    /**
     * The buy side mirrors the sell side field for field, so getBuy3Price pairs with getBuy3Count
     * in the same way getSell3Price pairs with getSell3Count.
     */
    private double buy1Price;
    private int buy1Count;
    private double buy2Price;
    private int buy2Count;
    private double buy3Price;
    private int buy3Count;
    private double buy4Price;
    private int buy4Count;
    private double buy5Price;
    private int buy5Count;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    /**
     * Volume is a double here, unlike the int counts of the order-book levels, so mixing it with
     * those counts needs a conversion.
     */
    public double getDealCount() {
        return dealCount;
    }

    public double getDealMoney() {
        return dealMoney;
    }

    public double getSell1Price() {
        return sell1Price;
    }

    public int getSell1Count() {
        return sell1Count;
    }

    public double getSell2Price() {
        return sell2Price;
    }

    public int getSell2Count() {
        return sell2Count;
    }

    public double getSell3Price() {
        return sell3Price;
    }

    public int getSell3Count() {
        return sell3Count;
    }

    public double getSell4Price() {
        return sell4Price;
    }

    public int getSell4Count() {
        return sell4Count;
    }

    public double getSell5Price() {
        return sell5Price;
    }

    public int getSell5Count() {
        return sell5Count;
    }

    public double getBuy1Price() {
        return buy1Price;
    }

    public int getBuy1Count() {
        return buy1Count;
    }

    public double getBuy2Price() {
        return buy2Price;
    }

    public int getBuy2Count() {
        return buy2Count;
    }

    public double getBuy3Price() {
        return buy3Price;
    }

    public int getBuy3Count() {
        return buy3Count;
    }

    public double getBuy4Price() {
        return buy4Price;
    }

    public int getBuy4Count() {
        return buy4Count;
    }

    public double getBuy5Price() {
        return buy5Price;
    }

    public int getBuy5Count() {
        return buy5Count;
    }
}

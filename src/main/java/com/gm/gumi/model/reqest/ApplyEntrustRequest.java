/*
 * Order request whose five values are fixed at construction.
 */
package com.gm.gumi.model.reqest;

/**
 * 委托下单请求实体类
 */
public class ApplyEntrustRequest {

    private int ContractId;
    //0 买入，1 卖出
    private int TradeType;
    private String StockCode;
    /**
     * The price is a String while Amount is an int share count, so the price must be formatted
     * before this object is built.
     */
    private String Price;
    //股数
    private int Amount;

    public ApplyEntrustRequest(int contractId, int tradeType, String stockCode, String price, int amount) {
        ContractId = contractId;
        TradeType = tradeType;
        StockCode = stockCode;
        Price = price;
        Amount = amount;
    }
}

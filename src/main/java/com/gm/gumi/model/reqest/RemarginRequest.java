/*
 * Adds margin to one contract; the amount to add travels as a String.
 */
package com.gm.gumi.model.reqest;

/**
 * 追加保证金请求实体类
 */
public class RemarginRequest {

    private int ContractId;
    //追加金额
    private String Money;

    public RemarginRequest(int contractId, String money) {
        ContractId = contractId;
        Money = money;
    }
}

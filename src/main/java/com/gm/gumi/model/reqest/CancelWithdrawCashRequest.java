/*
 * Carries a single int id, fixed when constructed.
 */
package com.gm.gumi.model.reqest;

/**
 * 撤销提现请求实体类
 */
public class CancelWithdrawCashRequest {

    //提现记录id
    private int Id;

    public CancelWithdrawCashRequest(int id) {
        Id = id;
    }
}

/*
 * Withdrawal request holding a bank card id and an amount string, both set only at construction.
 */
package com.gm.gumi.model.reqest;

/**
 * 提现申请请求实体类
 */
public class CommitOfflineWithdrawRequest {

    //到账银行卡id
    private int UserBankId;
    //提现金额
    private String Money;

    public CommitOfflineWithdrawRequest(int userBankId, String money) {
        UserBankId = userBankId;
        Money = money;
    }
}

/*
 * Carries one int id, fixed at construction and nothing else.
 */
package com.gm.gumi.model.reqest;

/**
 * 解绑银行卡请求实体类
 */
public class DeleteUserBankCardRequest {

    //userBanks 中的id
    private int Id;

    public DeleteUserBankCardRequest(int id) {
        Id = id;
    }
}

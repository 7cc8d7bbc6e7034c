/*
 * Request body with an int bank id and a card number. Both are set only by the constructor and
 * never read back.
 */
package com.gm.gumi.model.reqest;

/**
 * 绑定银行卡请求实体类
 */
public class AddUserBankCardRequest {

    //银行id（BankCardRepository）
    private int BankId;
    //卡号
    private String BankCardNumber;

    public AddUserBankCardRequest(int bankId, String bankCardNumber) {
        BankId = bankId;
        BankCardNumber = bankCardNumber;
    }
}

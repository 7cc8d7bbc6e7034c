/*
 * Holds a type code, a card number and an identify code. All three are fixed at construction, and
 * the class offers no getters.
 */
package com.gm.gumi.model.reqest;

/**
 * 快捷充值申请请求实体类
 */
public class ApplyAuthRechargeRequest {

    private int Type;
    private String CardNumber;
    private String IdentifyCode;

    public ApplyAuthRechargeRequest(int type, String cardNumber, String identifyCode) {
        Type = type;
        CardNumber = cardNumber;
        IdentifyCode = identifyCode;
    }
}

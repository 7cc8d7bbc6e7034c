/*
 * Pairs an int id with an SMS code; both are fixed by the constructor and the class has no
 * getters.
 */
package com.gm.gumi.model.reqest;

/**
 * 快捷充值确认请求实体类
 */
public class ConfirmAuthRechargeRequest {

    //申请返回的id
    private int Id;
    //短信验证码
    private String Code;

    public ConfirmAuthRechargeRequest(int id, String code) {
        Id = id;
        Code = code;
    }
}

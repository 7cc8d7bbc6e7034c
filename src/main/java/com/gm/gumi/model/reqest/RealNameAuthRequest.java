/*
 * Real-name check request holding a name and an ID-card number, both fixed by the constructor.
 */
package com.gm.gumi.model.reqest;

/**
 * 实名认证请求实体类
 */
public class RealNameAuthRequest {

    private String RealName;
    //身份证号
    private String IdentityCardNumber;

    public RealNameAuthRequest(String realName, String identityCardNumber) {
        RealName = realName;
        IdentityCardNumber = identityCardNumber;
    }
}

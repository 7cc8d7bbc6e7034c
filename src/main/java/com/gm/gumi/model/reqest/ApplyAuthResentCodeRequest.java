/*
 * Carries one int id, which only the constructor sets.
 */
package com.gm.gumi.model.reqest;

/**
 * 快捷充值重发验证码请求实体类
 */
public class ApplyAuthResentCodeRequest {

    private int Id;

    public ApplyAuthResentCodeRequest(int id) {
        Id = id;
    }
}

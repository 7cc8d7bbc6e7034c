/*
 * Pairs a captcha's id and image data with the user's typed answer. Only code has a setter, so the
 * answer is the one field changed locally.
 */
package com.gm.gumi.model.entity;

/**
 * 图形验证码
 */
public class VerifyCode extends BaseEntity {

    private String id;
    //图片地址
    private String data;
    //用户输入
    private String code;

    public String getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

/*
 * Holds the status fields shared by server responses, read through the getters. There are no
 * setters, so subclasses such as AppConfigInfo inherit these values but cannot change them.
 */
package com.gm.gumi.model;

import cn.droidlover.xdroidmvp.net.c;

/**
 * 接口返回的基类：{"success":..,"code":..,"message":..,"unAuthorizedRequest":..}
 */
public class BaseModel implements c {

    private boolean success;
    //错误码
    private int code;
    //提示信息
    private String message;
    //未登录
    private boolean unAuthorizedRequest;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isUnAuthorizedRequest() {
        return unAuthorizedRequest;
    }
}

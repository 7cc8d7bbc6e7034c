package com.gm.gumi.model.response;

import com.gm.gumi.model.BaseModel;

/**
 * 登录返回
 */
public class LoginResponse extends BaseModel {

}

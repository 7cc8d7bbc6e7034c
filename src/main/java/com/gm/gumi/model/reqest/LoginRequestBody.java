/*
 * Login body holding the account, password, an IsPhone flag and a return URL. All four are fixed
 * at construction, and the class has no getters.
 */
package com.gm.gumi.model.reqest;

/**
 * 登录请求实体类
 */
public class LoginRequestBody {

    //手机号
    private String UsernameOrEmailAddress;
    private String Password;
    private boolean IsPhone;
    private String ReturnUrl;

    public LoginRequestBody(String usernameOrEmailAddress, String password, boolean isPhone, String returnUrl) {
        UsernameOrEmailAddress = usernameOrEmailAddress;
        Password = password;
        IsPhone = isPhone;
        ReturnUrl = returnUrl;
    }
}

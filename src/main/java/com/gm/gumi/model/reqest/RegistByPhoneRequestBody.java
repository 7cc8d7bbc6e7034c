/*
 * Registration request body carrying a phone number, a password, an SMS code, a referral key, a
 * source tag, and a verification id and code. The three constructors fill growing subsets: three
 * arguments set the phone, password and code; four arguments add the referral key; seven arguments
 * set every field. Any field that is not passed in stays null.
 */
package com.gm.gumi.model.reqest;

/**
 *
 * 注册请求实体类.
 *
 */

public class RegistByPhoneRequestBody {

    /**
     * Every field name starts with a capital letter. The constructors and most setters therefore
     * assign without this, because their lowercase parameter names do not shadow the fields.
     */
    private String PhoneNumber;
    private String Password;
    private String Code;
    private String ReferKey;
    private String Source;

    private String VerifyId;

    private String VerifyCode;

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String PhoneNumber) {
        this.PhoneNumber = PhoneNumber;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getReferKey() {
        return ReferKey;
    }

    public void setReferKey(String referKey) {
        ReferKey = referKey;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getVerifyId() {
        return VerifyId;
    }

    public void setVerifyId(String verifyId) {
        VerifyId = verifyId;
    }

    public String getVerifyCode() {
        return VerifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        VerifyCode = verifyCode;
    }

    public RegistByPhoneRequestBody() {

    }

    /**
     * Leaves ReferKey, Source, VerifyId and VerifyCode null.
     */
    public RegistByPhoneRequestBody(String phoneNumber, String password, String code) {
        PhoneNumber = phoneNumber;
        Password = password;
        Code = code;
    }


    /**
     * Leaves Source, VerifyId and VerifyCode null.
     */
    public RegistByPhoneRequestBody(String phoneNumber, String password, String code, String referKey) {
        PhoneNumber = phoneNumber;
        Password = password;
        Code = code;
        ReferKey = referKey;
    }

    /**
     * The only constructor that sets Source and the verification pair.
     */
    public RegistByPhoneRequestBody(String phoneNumber, String password, String code, String referKey, String source, String verifyId, String verifyCode) {
        PhoneNumber = phoneNumber;
        Password = password;
        Code = code;
        ReferKey = referKey;
        Source = source;
        VerifyId = verifyId;
        VerifyCode = verifyCode;
    }

}

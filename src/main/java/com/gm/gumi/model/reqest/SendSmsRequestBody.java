/*
 * A general SMS request body holding an int type code, a phone number, and an optional
 * verification id and code.
 */
package com.gm.gumi.model.reqest;

/**
 *
 * 发送短信请求实体类.
 *
 */

public class SendSmsRequestBody {

    /**
     * Type stays 0 when the no-arg constructor is used and setType is never called.
     */
    private int type;
    private String phoneNumber;
    private String VerifyId;

    private String VerifyCode;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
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

    public SendSmsRequestBody() {

    }

    /**
     * Sets only the type; the phone number and the verification pair stay null.
     */
    public SendSmsRequestBody(int type) {
        this.type = type;
    }

    public SendSmsRequestBody(int type, String phoneNumber) {
        this.type = type;
        this.phoneNumber = phoneNumber;
    }

    /**
     * The only constructor that fills the verification pair.
     */
    public SendSmsRequestBody(int type, String phoneNumber, String verifyId, String verifyCode) {
        this.type = type;
        this.phoneNumber = phoneNumber;
        VerifyId = verifyId;
        VerifyCode = verifyCode;
    }


}

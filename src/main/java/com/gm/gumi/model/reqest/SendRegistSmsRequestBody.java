/*
 * Request body for sending a registration SMS. It holds the phone number and an optional
 * verification id and code.
 */
package com.gm.gumi.model.reqest;

/**
 *
 * 发送注册短信请求实体类.
 *
 */

public class SendRegistSmsRequestBody {

    private String PhoneNumber;

    private String VerifyId;

    private String VerifyCode;

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String PhoneNumber) {
        this.PhoneNumber = PhoneNumber;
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

    public SendRegistSmsRequestBody() {

    }

    /**
     * Leaves VerifyId and VerifyCode null; only the three-argument constructor sets all three
     * fields.
     */
    public SendRegistSmsRequestBody(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public SendRegistSmsRequestBody(String phoneNumber, String verifyId, String verifyCode) {
        PhoneNumber = phoneNumber;
        VerifyId = verifyId;
        VerifyCode = verifyCode;
    }
}

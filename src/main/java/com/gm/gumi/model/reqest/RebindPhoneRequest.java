/*
 * Request body for binding a new phone number. It carries the number, a reset code for it, and a
 * verification id and code pair. The two-argument constructor leaves the verification pair null,
 * while the four-argument constructor fills every field.
 */
package com.gm.gumi.model.reqest;

/**
 * 新手机号实体
 */
public class RebindPhoneRequest {

    private String phoneNumber;


    private String phoneNumberResetCode;

    /**
     * These two field names start with a capital letter, unlike phoneNumber and
     * phoneNumberResetCode. The setters and constructor assign them without this because the
     * lowercase parameter names do not shadow them.
     */
    private String VerifyId;

    private String VerifyCode;


    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }


    public String getPhoneNumberResetCode() {
        return phoneNumberResetCode;
    }

    public void setPhoneNumberResetCode(String phoneNumberResetCode) {
        this.phoneNumberResetCode = phoneNumberResetCode;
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

    public RebindPhoneRequest() {
    }

    public RebindPhoneRequest(String phoneNumber, String phoneNumberResetCode) {
        this.phoneNumber = phoneNumber;
        this.phoneNumberResetCode = phoneNumberResetCode;
    }


    public RebindPhoneRequest(String phoneNumber, String phoneNumberResetCode, String verifyId, String verifyCode) {
        this.phoneNumber = phoneNumber;
        this.phoneNumberResetCode = phoneNumberResetCode;
        VerifyId = verifyId;
        VerifyCode = verifyCode;
    }
}

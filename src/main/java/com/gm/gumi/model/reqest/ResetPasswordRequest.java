/*
 * Password reset request body holding the new password, a reset code, a phone number, and a
 * verification id and code. The constructors take two, three or five arguments and set
 * progressively more fields, leaving the rest null.
 */
package com.gm.gumi.model.reqest;

/**
 *
 * 重置密码实体类.
 *
 */

public class ResetPasswordRequest {

    private String password;
    private String passwordResetCode;
    private String phoneNumber;
    /**
     * VerifyId and VerifyCode are capitalised, unlike the other three fields. Their setters
     * therefore assign them without this.
     */
    private String VerifyId;

    private String VerifyCode;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPasswordResetCode() {
        return passwordResetCode;
    }

    public void setPasswordResetCode(String passwordResetCode) {
        this.passwordResetCode = passwordResetCode;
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

    public ResetPasswordRequest() {
    }

    /**
     * Leaves phoneNumber, VerifyId and VerifyCode null.
     */
    public ResetPasswordRequest(String password, String passwordResetCode) {
        this.password = password;
        this.passwordResetCode = passwordResetCode;
    }

    /**
     * Adds the phone number but still leaves the verification pair null.
     */
    public ResetPasswordRequest(String password, String passwordResetCode, String phoneNumber) {
        this.password = password;
        this.passwordResetCode = passwordResetCode;
        this.phoneNumber = phoneNumber;
    }


    /**
     * The only constructor that sets the verification pair. It assigns the capitalised fields
     * without this because the parameters are lowercase.
     */
    public ResetPasswordRequest(String password, String passwordResetCode, String phoneNumber, String verifyId, String verifyCode) {
        this.password = password;
        this.passwordResetCode = passwordResetCode;
        this.phoneNumber = phoneNumber;
        VerifyId = verifyId;
        VerifyCode = verifyCode;
    }
}

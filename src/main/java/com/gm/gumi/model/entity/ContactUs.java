/*
 * Contact details for customer support: QQ, phone, email, WeChat id and a WeChat QR code image,
 * plus an enable flag.
 */
package com.gm.gumi.model.entity;

/**
 * 联系我们
 */
public class ContactUs extends BaseEntity {

    private String qq;
    private String telephone;
    private String email;
    private String wechat;
    private String wechatQrCode;
    /**
     * Only a flag; nothing in this class hides the other fields when it is false.
     */
    private boolean enable;

    public String getQq() {
        return qq;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getEmail() {
        return email;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWechatQrCode() {
        return wechatQrCode;
    }

    public boolean isEnable() {
        return enable;
    }
}

/*
 * WeChat transfer details: an enable flag with id, name and QR-code URL. It has the same shape as
 * AliPayInfo but its own field names, so the two cannot be read interchangeably.
 */
package com.gm.gumi.model.entity.pay;

import com.gm.gumi.model.entity.BaseEntity;

/**
 * 微信转账信息
 */
public class WechatPayInfo extends BaseEntity {

    private boolean enable;
    private String wechatId;
    private String wechatName;
    private String qrCodeUrl;

    public boolean isEnable() {
        return enable;
    }

    public String getWechatId() {
        return wechatId;
    }

    public String getWechatName() {
        return wechatName;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }
}

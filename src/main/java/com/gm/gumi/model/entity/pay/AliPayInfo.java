/*
 * Alipay transfer details: an enable flag plus account id, account name and QR-code URL, all
 * read-only.
 */
package com.gm.gumi.model.entity.pay;

import com.gm.gumi.model.entity.BaseEntity;

/**
 * 支付宝转账信息
 */
public class AliPayInfo extends BaseEntity {

    /**
     * Defaults to false when never written, so an absent flag reads as disabled.
     */
    private boolean enable;
    private String aliPayId;
    private String aliPayName;
    private String aliPayQRCodeUrl;

    public boolean isEnable() {
        return enable;
    }

    public String getAliPayId() {
        return aliPayId;
    }

    public String getAliPayName() {
        return aliPayName;
    }

    public String getAliPayQRCodeUrl() {
        return aliPayQRCodeUrl;
    }
}

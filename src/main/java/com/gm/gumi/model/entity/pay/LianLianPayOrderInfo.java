/*
 * Wraps a single url string for a LianLian pay order, read-only.
 */
package com.gm.gumi.model.entity.pay;

import com.gm.gumi.model.entity.BaseEntity;

/**
 * 连连支付订单
 */
public class LianLianPayOrderInfo extends BaseEntity {

    //支付页面地址
    private String url;

    public String getUrl() {
        return url;
    }
}

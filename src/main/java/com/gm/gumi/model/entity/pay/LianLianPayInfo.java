/*
 * Holds only an enable flag, read-only and false unless written from outside.
 */
package com.gm.gumi.model.entity.pay;

import com.gm.gumi.model.entity.BaseEntity;

/**
 * 连连支付信息
 */
public class LianLianPayInfo extends BaseEntity {

    private boolean enable;

    public boolean isEnable() {
        return enable;
    }
}

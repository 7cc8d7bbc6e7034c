/*
 * Carries only whether quick pay is enabled; this is false unless set from outside.
 */
package com.gm.gumi.model.entity.pay;

import com.gm.gumi.model.entity.BaseEntity;

/**
 * 快捷支付信息
 */
public class AuthPayInfo extends BaseEntity {

    private boolean enable;

    public boolean isEnable() {
        return enable;
    }
}

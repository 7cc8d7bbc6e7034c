/*
 * Carries four independent flags, one per financing mode (daily, monthly, free, fixed deposit).
 * Nothing links them, so any combination, including all or none, can be set.
 */
package com.gm.gumi.model.entity;

/**
 * 理财类型类--按日，按月，按鼓米，定存。。
 */

public class FinancingType extends BaseEntity {

    /**
     * Each flag is false until its setter is called.
     */
    private boolean isByday;//按日
    private boolean isBymonth;//按月
    private boolean isByfree;//鼓米
    private boolean isByTpn;//定期存款

    public boolean isIsByday() {
        return isByday;
    }

    public void setIsByday(boolean isByday) {
        this.isByday = isByday;
    }

    public boolean isIsBymonth() {
        return isBymonth;
    }

    public void setIsBymonth(boolean isBymonth) {
        this.isBymonth = isBymonth;
    }

    public boolean isIsByfree() {
        return isByfree;
    }

    public void setIsByfree(boolean isByfree) {
        this.isByfree = isByfree;
    }

    public boolean isIsByTpn() {
        return isByTpn;
    }

    public void setIsByTpn(boolean isByTpn) {
        this.isByTpn = isByTpn;
    }
}

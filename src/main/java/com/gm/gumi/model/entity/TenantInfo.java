/*
 * Holds per-tenant display settings: a hotline string, tip text, working hours, and two switches.
 * One switch controls showing the refer feature and the other allows profit withdrawal. It is a
 * plain holder with getters and setters and, unlike the sibling entities, does not extend
 * BaseEntity.
 */
package com.gm.gumi.model.entity;

/**
 *
 * Tenant Info.
 */

public class TenantInfo {
    /**
     * 淘金热线.
     */
    private String treasureHotLine;
    /**
     * 温馨提示.
     */
    private String warmTips;
    /**
     * 工作时间.
     */
    private String workTime;
    /**
     * Both boolean switches stay false when no value is ever set; the string fields stay null.
     */
    private boolean showRefer;
    private boolean withdrawProfitMoneyEnabled;

    public String getTreasureHotLine() {
        return treasureHotLine;
    }

    public void setTreasureHotLine(String treasureHotLine) {
        this.treasureHotLine = treasureHotLine;
    }

    public String getWarmTips() {
        return warmTips;
    }

    public void setWarmTips(String warmTips) {
        this.warmTips = warmTips;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public boolean isShowRefer() {
        return showRefer;
    }

    public void setShowRefer(boolean showRefer) {
        this.showRefer = showRefer;
    }

    public boolean isWithdrawProfitMoneyEnabled() {
        return withdrawProfitMoneyEnabled;
    }

    public void setWithdrawProfitMoneyEnabled(boolean withdrawProfitMoneyEnabled) {
        this.withdrawProfitMoneyEnabled = withdrawProfitMoneyEnabled;
    }
}

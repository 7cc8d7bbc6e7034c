/*
 * Describes a user's lottery state for today: the tenant's total, used and remaining chance
 * counts, the user's own chance count, a money amount, and an error flag with a message. Nothing
 * here ties the three tenant counts together. The remaining count is not computed as total minus
 * used; each value is stored exactly as given.
 */
package com.gm.gumi.model.entity.lottery;

import com.gm.gumi.model.entity.BaseEntity;

/**
 * 用户拥有抽奖的实体类.
 *
 */

public class UserLotteryInfo extends BaseEntity {

    private int tenantTodayTotalChange;
    private int tenantTodayUseChange;
    private int tenantTodayResidualChange;
    private int userChance;
    /**
     * The error flag and message are stored independently of each other. By default the flag is
     * false and the message is null.
     */
    private boolean isError;
    private String errorMessage;

    private double money;


    public int getTenantTodayTotalChange() {
        return tenantTodayTotalChange;
    }

    public void setTenantTodayTotalChange(int tenantTodayTotalChange) {
        this.tenantTodayTotalChange = tenantTodayTotalChange;
    }

    public int getTenantTodayUseChange() {
        return tenantTodayUseChange;
    }

    public void setTenantTodayUseChange(int tenantTodayUseChange) {
        this.tenantTodayUseChange = tenantTodayUseChange;
    }

    public int getTenantTodayResidualChange() {
        return tenantTodayResidualChange;
    }

    public void setTenantTodayResidualChange(int tenantTodayResidualChange) {
        this.tenantTodayResidualChange = tenantTodayResidualChange;
    }

    public int getUserChance() {
        return userChance;
    }

    public void setUserChance(int userChance) {
        this.userChance = userChance;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    /**
     * This accessor pair keeps the field's Is prefix, which gives the names isIsError and
     * setIsError.
     */
    public boolean isIsError() {
        return isError;
    }

    public void setIsError(boolean isError) {
        this.isError = isError;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}

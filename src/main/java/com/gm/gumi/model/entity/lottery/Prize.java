/*
 * A lottery prize record holding a gift id, its own id, the tenant's remaining chances for today,
 * the user's chance count and a money amount. Every field is a plain value set through a setter.
 * No range checks are made, so zeros or negatives pass through unchanged.
 */
package com.gm.gumi.model.entity.lottery;

import com.gm.gumi.model.entity.BaseEntity;

/**
 * 奖项实体类.
 *
 */

public class Prize extends BaseEntity {

    private int giftId;
    private int id;
    private int tenantTodayResidualChange;
    private int userChance;
    /**
     * The amount is stored as a double, so fractional values carry binary floating-point rounding.
     */
    private double money;


    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
}

/*
 * Holds one top-up record for a list row: the time, the amount as preformatted text, the payment
 * type name, and an int status with its ready-made display name. The class has getters only.
 */
package com.gm.gumi.model.entity;

/**
 * 充值记录
 */
public class TopUpRecord extends BaseEntity {

    private String time;
    private String moneyStr;
    private String payTypeName;
    private int status;
    private String statusName;

    public String getTime() {
        return time;
    }

    public String getMoneyStr() {
        return moneyStr;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }
}

/*
 * Holds one withdrawal record: an int id, the time, the amount as text, the bank card text, and a
 * status code with its display name. It has getters only.
 */
package com.gm.gumi.model.entity;

/**
 * 提现记录
 */
public class WithdrawCashRecord extends BaseEntity {

    private int id;
    private String time;
    private String moneyStr;
    private int status;
    private String statusName;
    private String bankCard;

    public int getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getMoneyStr() {
        return moneyStr;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getBankCard() {
        return bankCard;
    }
}

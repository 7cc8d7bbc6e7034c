/*
 * One entry of the funds ledger: time, action type name, amount, balance, frozen amount and
 * remark, all as text.
 */
package com.gm.gumi.model.entity;

/**
 * 资金明细
 */
public class FundDetail extends BaseEntity {

    private String time;
    private String actionTypeName;
    /**
     * Amounts stay Strings, so sorting or summing them needs parsing first.
     */
    private String money;
    private String balance;
    private String frozenMoney;
    private String remark;

    public String getTime() {
        return time;
    }

    public String getActionTypeName() {
        return actionTypeName;
    }

    public String getMoney() {
        return money;
    }

    public String getBalance() {
        return balance;
    }

    public String getFrozenMoney() {
        return frozenMoney;
    }

    public String getRemark() {
        return remark;
    }
}

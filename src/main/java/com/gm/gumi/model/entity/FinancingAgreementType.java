/*
 * Financing product terms: leverage multiple, warning and close-out line rates, interest rate,
 * minimum number of periods and user profit share, plus a selected flag that is changed through
 * setSelected.
 */
package com.gm.gumi.model.entity;

/**
 * 配资产品（按倍数/期限）
 */
public class FinancingAgreementType extends BaseEntity {

    private int id;
    private String name;
    //杠杆倍数
    private int borrowTimes;
    /**
     * Rates are plain doubles, and nothing here turns them into money amounts, which
     * ContractLatestInfo carries as text.
     */
    private double warnLineRate;
    private double closeLineRate;
    private double interestRate;
    private int minPeriods;
    //用户盈利分成 0..1
    private double userProfitRate;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getBorrowTimes() {
        return borrowTimes;
    }

    public double getWarnLineRate() {
        return warnLineRate;
    }

    public double getCloseLineRate() {
        return closeLineRate;
    }

    public double getInterestRate() {
        return interestRate;
    }

    public int getMinPeriods() {
        return minPeriods;
    }

    public double getUserProfitRate() {
        return userProfitRate;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

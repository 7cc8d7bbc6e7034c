/*
 * Holds one user coupon as received, plus a selected flag tracked on this object. Only id,
 * typeName and selected have setters; every other field can only be read.
 */
package com.gm.gumi.model.entity;

/**
 * 用户优惠券
 */
public class UserCoupon extends BaseEntity {

    private int id;
    private String typeName;
    private double totalAmount;
    /**
     * The discount rate is kept as text while totalAmount is a double, so any arithmetic with it
     * needs parsing first.
     */
    private String discountRate;
    private String startTime;
    private String expireTime;
    private int status;
    private String statusName;
    private String remark;
    /**
     * Starts as false and changes only through setSelected; it is the one boolean flag the class
     * lets callers change.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

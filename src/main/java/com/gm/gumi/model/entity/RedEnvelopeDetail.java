/*
 * Holds one red-envelope ledger entry for display; with no constructor or setters, its fields stay
 * at their defaults unless written from outside this class.
 */
package com.gm.gumi.model.entity;

/**
 * 红包流水
 */
public class RedEnvelopeDetail extends BaseEntity {

    private String creationTime;
    private int exchangeType;
    private String exchangeTypeName;
    private String remark;

    public String getCreationTime() {
        return creationTime;
    }

    public int getExchangeType() {
        return exchangeType;
    }

    public String getExchangeTypeName() {
        return exchangeTypeName;
    }

    public String getRemark() {
        return remark;
    }
}

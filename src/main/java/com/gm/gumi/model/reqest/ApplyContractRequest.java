/*
 * Applies for a contract with four values, all fixed at construction and never read back here.
 */
package com.gm.gumi.model.reqest;

/**
 * 申请配资合约请求实体类
 */
public class ApplyContractRequest {

    //产品id
    private int ProductId;
    //保证金
    private int DepositMoney;
    //自动续约
    private boolean IsAutoDelay;
    //优惠券id，0 为不用
    private int CouponId;

    /**
     * The autoDelay parameter fills IsAutoDelay; depositMoney is an int, so only whole amounts can
     * be sent.
     */
    public ApplyContractRequest(int productId, int depositMoney, boolean autoDelay, int couponId) {
        ProductId = productId;
        DepositMoney = depositMoney;
        IsAutoDelay = autoDelay;
        CouponId = couponId;
    }
}

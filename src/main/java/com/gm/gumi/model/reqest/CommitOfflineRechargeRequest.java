/*
 * Registers an offline top-up with the amount, payer account, serial number, remark and channel
 * code. All five are set once by the constructor.
 */
package com.gm.gumi.model.reqest;

/**
 * 线下充值登记请求实体类
 */
public class CommitOfflineRechargeRequest {

    //转账金额
    private String Money;
    //付款账号
    private String Account;
    //流水号
    private String SerialNumber;
    private String Remark;
    //1 银行，2 微信，3 支付宝
    private int RechargeWay;

    /**
     * Money is a String, so the caller supplies the amount already formatted.
     */
    public CommitOfflineRechargeRequest(String money, String account, String serialNumber, String remark, int rechargeWay) {
        Money = money;
        Account = account;
        SerialNumber = serialNumber;
        Remark = remark;
        RechargeWay = rechargeWay;
    }
}

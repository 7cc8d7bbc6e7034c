/*
 * Request body that names a contract by its long id and gives the profit amount to withdraw as a
 * string.
 */
package com.gm.gumi.model.reqest;

/**
 *
 *
 * 提取利润请求实体类.
 */

public class WithdrawProfitRequest {

    private long contractId;
    /**
     * The amount is stored as text and nothing here parses it, so its formatting and precision
     * come from whoever builds the request.
     */
    private String profitMoney;

    public long getContractId() {
        return contractId;
    }

    public void setContractId(long contractId) {
        this.contractId = contractId;
    }

    public String getProfitMoney() {
        return profitMoney;
    }

    public void setProfitMoney(String profitMoney) {
        this.profitMoney = profitMoney;
    }

    public WithdrawProfitRequest() {
    }

    public WithdrawProfitRequest(long contractId, String profitMoney) {
        this.contractId = contractId;
        this.profitMoney = profitMoney;
    }
}

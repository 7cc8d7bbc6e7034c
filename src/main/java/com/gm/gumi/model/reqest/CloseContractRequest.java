/*
 * Carries the id of the contract to settle, fixed by the constructor.
 */
package com.gm.gumi.model.reqest;

/**
 * 结算合约请求实体类
 */
public class CloseContractRequest {

    private int ContractId;

    public CloseContractRequest(int contractId) {
        ContractId = contractId;
    }
}

/*
 * Event item that wraps one contract from the current-user contracts response and reports item
 * type 7 whatever the contract holds.
 */
package com.gm.gumi.event;

import com.gm.gumi.model.response.GetCurrentUserContractsResponse;

/**
 * An item holding a contract.
 */
public class ContractItem extends BaseEvent {

    private int type;
    private GetCurrentUserContractsResponse.ResultBean.DataBean contract;

    public int getType() {
        return type;
    }

    public GetCurrentUserContractsResponse.ResultBean.DataBean getContract() {
        return contract;
    }

    /**
     * Stores the given contract without a null check.
     */
    public ContractItem(GetCurrentUserContractsResponse.ResultBean.DataBean contract) {
        this.contract = contract;
    }

    @Override
    public int getItemType() {
        return 7;
    }
}

package com.gm.gumi.model.response;

import com.gm.gumi.model.entity.ContractLatestInfo;

/**
 * 合约最新信息
 */
public class GetContractLatestInfoResponse extends CommonResultWithModelResponse<ContractLatestInfo> {

}

package com.gm.gumi.model.response;

import com.gm.gumi.model.entity.FinancingAgreementType;
import java.util.List;

/**
 * 配资产品列表
 */
public class GetAllByChargeTypeResponse extends CommonResultWithModelResponse<List<FinancingAgreementType>> {

}

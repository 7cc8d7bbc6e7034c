/*
 * Two-level response whose nested CommonResult carries a VipRiskCertificationInfo payload.
 */
package com.gm.gumi.model.response;

import com.gm.gumi.model.entity.VipRiskCertificationInfo;

public class GetVipRiskCertificationInfoResponse extends CommonDoubleResultWithModelResponse<VipRiskCertificationInfo> {}

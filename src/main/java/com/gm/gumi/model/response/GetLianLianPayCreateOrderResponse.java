/*
 * Two-level response whose nested CommonResult carries a LianLianPayOrderInfo payload.
 */
package com.gm.gumi.model.response;

import com.gm.gumi.model.entity.pay.LianLianPayOrderInfo;

public class GetLianLianPayCreateOrderResponse extends CommonDoubleResultWithModelResponse<LianLianPayOrderInfo> {}

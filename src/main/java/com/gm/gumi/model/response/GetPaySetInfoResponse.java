/*
 * Typed response carrying a PaySetInfo payload; it declares nothing of its own.
 */
package com.gm.gumi.model.response;

import com.gm.gumi.model.entity.pay.PaySetInfo;

public class GetPaySetInfoResponse extends CommonResultWithModelResponse<PaySetInfo> {}

/*
 * Two-level response whose nested CommonResult carries an AliOSSAccess payload.
 */
package com.gm.gumi.model.response;

import com.gm.gumi.model.entity.AliOSSAccess;

public class GetAliOSSAccessResponse extends CommonDoubleResultWithModelResponse<AliOSSAccess> {}

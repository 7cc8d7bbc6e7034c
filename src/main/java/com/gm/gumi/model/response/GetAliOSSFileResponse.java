/*
 * Two-level response whose nested CommonResult carries an AliOSSFile payload.
 */
package com.gm.gumi.model.response;

import com.gm.gumi.model.entity.AliOSSFile;

public class GetAliOSSFileResponse extends CommonDoubleResultWithModelResponse<AliOSSFile> {

}

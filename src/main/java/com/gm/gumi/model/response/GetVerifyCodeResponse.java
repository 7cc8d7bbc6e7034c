/*
 * Typed response carrying a VerifyCode payload; it declares nothing of its own.
 */
package com.gm.gumi.model.response;

import com.gm.gumi.model.entity.VerifyCode;

public class GetVerifyCodeResponse extends CommonResultWithModelResponse<VerifyCode> {}

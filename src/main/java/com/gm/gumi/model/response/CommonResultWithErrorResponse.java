package com.gm.gumi.model.response;

/**
 * 业务结果放在 result.success / result.errors 中的返回，判断同 CommonDoubleResultWithModelResponse
 */
public class CommonResultWithErrorResponse extends CommonDoubleResultWithModelResponse<Object> {

}

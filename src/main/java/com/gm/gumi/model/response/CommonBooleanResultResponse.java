package com.gm.gumi.model.response;

/**
 * 返回包含Boolean对象的Response基类
 */
public class CommonBooleanResultResponse extends CommonResultWithModelResponse<Boolean> {

}

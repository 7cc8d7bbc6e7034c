package com.gm.gumi.model.response;

/**
 * 返回包含String的Response的基类
 */
public class CommonStringResultResponse extends CommonResultWithModelResponse<String> {
  
}

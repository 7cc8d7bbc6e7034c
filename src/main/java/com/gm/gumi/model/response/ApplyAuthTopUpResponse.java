package com.gm.gumi.model.response;

import com.gm.gumi.model.BaseModel;

/**
 * 快捷充值申请返回
 */
public class ApplyAuthTopUpResponse extends BaseModel {

}

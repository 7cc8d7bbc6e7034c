package com.gm.gumi.model.response;

import com.gm.gumi.model.BaseModel;

/**
 * 委托下单返回
 */
public class ApplyEntrustResponse extends BaseModel {

}

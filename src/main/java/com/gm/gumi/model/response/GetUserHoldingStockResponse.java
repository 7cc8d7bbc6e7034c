package com.gm.gumi.model.response;

import com.gm.gumi.model.entity.UserHoldingStock;

/**
 * 持仓列表
 */
public class GetUserHoldingStockResponse extends CommonListResponse<UserHoldingStock> {

}

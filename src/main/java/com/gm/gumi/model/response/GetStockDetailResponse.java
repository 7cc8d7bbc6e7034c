package com.gm.gumi.model.response;

import com.gm.gumi.model.entity.Stock;

/**
 * 股票行情
 */
public class GetStockDetailResponse extends CommonResultWithModelResponse<Stock> {

}

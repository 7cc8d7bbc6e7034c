package com.gm.gumi.model.response;

import com.gm.gumi.model.entity.FundDetail;

/**
 * 资金明细
 */
public class GetUserLogsResponse extends CommonListResponse<FundDetail> {

}

package com.gm.gumi.model.response;

import com.gm.gumi.model.entity.UserDealStock;

/**
 * 成交记录
 */
public class GetCurrentUserDealRecordsResponse extends CommonListResponse<UserDealStock> {

}

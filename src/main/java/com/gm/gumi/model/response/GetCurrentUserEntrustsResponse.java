package com.gm.gumi.model.response;

import com.gm.gumi.model.entity.UserEntrustsStock;

/**
 * 委托记录
 */
public class GetCurrentUserEntrustsResponse extends CommonListResponse<UserEntrustsStock> {

}

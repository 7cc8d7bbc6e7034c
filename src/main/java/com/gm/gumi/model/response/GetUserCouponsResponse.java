package com.gm.gumi.model.response;

import com.gm.gumi.model.entity.UserCoupon;
import java.util.List;

/**
 * 用户优惠券
 */
public class GetUserCouponsResponse extends CommonResultWithModelResponse<List<UserCoupon>> {

}

/*
 * Typed response carrying a UserLotteryInfo payload, with no fields or methods added here.
 */
package com.gm.gumi.model.response.lottery;

import com.gm.gumi.model.entity.lottery.UserLotteryInfo;
import com.gm.gumi.model.response.CommonResultWithModelResponse;

public class UserLotteryInfoResponse extends CommonResultWithModelResponse<UserLotteryInfo> {
}

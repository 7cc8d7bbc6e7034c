/*
 * Typed response carrying a single Prize payload; it adds no fields or methods.
 */
package com.gm.gumi.model.response.lottery;

import com.gm.gumi.model.entity.lottery.Prize;
import com.gm.gumi.model.response.CommonResultWithModelResponse;

public class GetPrizeResponse extends CommonResultWithModelResponse<Prize> {

}

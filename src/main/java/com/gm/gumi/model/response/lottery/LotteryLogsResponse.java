/*
 * List response specialised to LotteryLog entries; it adds no fields or methods.
 */
package com.gm.gumi.model.response.lottery;

import com.gm.gumi.model.entity.lottery.LotteryLog;
import com.gm.gumi.model.response.CommonListResponse;

public class LotteryLogsResponse extends CommonListResponse<LotteryLog> {

}

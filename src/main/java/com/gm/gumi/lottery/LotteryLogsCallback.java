/*
 * Receives lottery log results and also inherits FinishView, so an implementer must provide both.
 */
package com.gm.gumi.lottery;

import com.gm.gumi.model.response.lottery.LotteryLogsResponse;
import com.gm.gumi.view.FinishView;

public interface LotteryLogsCallback extends FinishView {
    void onLotteryLogsResult(boolean success, int code, String msg, LotteryLogsResponse response);
}

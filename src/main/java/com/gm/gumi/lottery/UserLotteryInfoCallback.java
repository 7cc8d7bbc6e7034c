/*
 * Reports the user lottery info request as a success flag, code, message and parsed response.
 */
package com.gm.gumi.lottery;

import cn.droidlover.xdroidmvp.e.b;

import com.gm.gumi.model.response.lottery.UserLotteryInfoResponse;

public interface UserLotteryInfoCallback extends b {
    void onUserLotteryInfoResult(boolean success, int code, String msg, UserLotteryInfoResponse response);
}

/*
 * Reports a prize request's success flag, code, message and parsed response.
 */
package com.gm.gumi.lottery;

import cn.droidlover.xdroidmvp.e.b;

import com.gm.gumi.model.response.lottery.GetPrizeResponse;

public interface PrizeCallback extends b {
    void onPrizeResult(boolean success, int code, String msg, GetPrizeResponse response);
}

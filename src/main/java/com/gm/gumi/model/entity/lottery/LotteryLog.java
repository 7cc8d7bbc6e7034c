/*
 * One prize-win log entry holding user name, nickname, prize and prize time. All four are strings
 * and are exposed through getters only.
 */
package com.gm.gumi.model.entity.lottery;

import com.gm.gumi.model.entity.BaseEntity;

/**
 * 中奖记录
 */
public class LotteryLog extends BaseEntity {

    private String userName;
    private String nickName;
    private String prize;
    private String prizeTime;

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPrize() {
        return prize;
    }

    public String getPrizeTime() {
        return prizeTime;
    }
}

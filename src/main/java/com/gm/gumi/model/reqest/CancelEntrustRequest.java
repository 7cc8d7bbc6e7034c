/*
 * Carries one entrust id, set only by the constructor.
 */
package com.gm.gumi.model.reqest;

/**
 * 撤单请求实体类
 */
public class CancelEntrustRequest {

    private int EntrustId;

    public CancelEntrustRequest(int entrustId) {
        EntrustId = entrustId;
    }
}

/*
 * Carries one favourite-record id, set only in the constructor.
 */
package com.gm.gumi.model.reqest;

/**
 * 删除自选股请求实体类
 */
public class DeleteCurrentUserFavorStockRequest {

    //自选记录id
    private int Id;

    public DeleteCurrentUserFavorStockRequest(int id) {
        Id = id;
    }
}

package com.gm.gumi.model.response;

import com.gm.gumi.model.entity.WithdrawCashRecord;

/**
 * 提现记录
 */
public class GetWithdrawCashRecordResponse extends CommonListResponse<WithdrawCashRecord> {

}

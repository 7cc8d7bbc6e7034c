package com.gm.gumi.model.response;

import com.gm.gumi.model.entity.RedEnvelopeDetail;

/**
 * 红包流水
 */
public class RedEnvelopeDetailListResponse extends CommonListResponse<RedEnvelopeDetail> {

}

package com.gm.gumi.model.entity.pay;

import com.gm.gumi.model.entity.BaseEntity;

/**
 * 银生宝支付信息
 */
public class YinShengBaoPayInfo extends BaseEntity {

}

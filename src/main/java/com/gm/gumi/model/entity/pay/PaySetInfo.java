/*
 * Groups the settings for six payment channels, each held in its own typed info object. The class
 * only stores and returns these objects, with no logic of its own. Any channel that is never set
 * stays null, so code reading a getter has to handle null.
 */
package com.gm.gumi.model.entity.pay;

/**
 *
 * pay set info.
 *
 */

public class PaySetInfo {
    private AliPayInfo aliPayInfo;
    private WechatPayInfo wechatPayInfo;
    private BankTransferInfo bankTransferInfo;
    private AuthPayInfo authPayInfo;
    /**
     * These two field names are written lianlianPayInfo and yinshengbaoPayInfo, lower case after
     * the first word, while their type names are camel-cased; the accessor names follow the field
     * spelling.
     */
    private LianLianPayInfo lianlianPayInfo;
    private YinShengBaoPayInfo yinshengbaoPayInfo;

    public AliPayInfo getAliPayInfo() {
        return aliPayInfo;
    }

    public void setAliPayInfo(AliPayInfo aliPayInfo) {
        this.aliPayInfo = aliPayInfo;
    }

    public WechatPayInfo getWechatPayInfo() {
        return wechatPayInfo;
    }

    public void setWechatPayInfo(WechatPayInfo wechatPayInfo) {
        this.wechatPayInfo = wechatPayInfo;
    }

    public BankTransferInfo getBankTransferInfo() {
        return bankTransferInfo;
    }

    public void setBankTransferInfo(BankTransferInfo bankTransferInfo) {
        this.bankTransferInfo = bankTransferInfo;
    }

    public AuthPayInfo getAuthPayInfo() {
        return authPayInfo;
    }

    public void setAuthPayInfo(AuthPayInfo authPayInfo) {
        this.authPayInfo = authPayInfo;
    }

    public LianLianPayInfo getLianlianPayInfo() {
        return lianlianPayInfo;
    }

    public void setLianlianPayInfo(LianLianPayInfo lianlianPayInfo) {
        this.lianlianPayInfo = lianlianPayInfo;
    }

    public YinShengBaoPayInfo getYinshengbaoPayInfo() {
        return yinshengbaoPayInfo;
    }

    public void setYinshengbaoPayInfo(YinShengBaoPayInfo yinshengbaoPayInfo) {
        this.yinshengbaoPayInfo = yinshengbaoPayInfo;
    }

}

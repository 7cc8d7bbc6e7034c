/*
 * Carries boolean flags for a user's progress through the beginner steps: logged in, registered,
 * identity verified, bank card bound, first recharge and first contract, plus a stock flag. Every
 * flag defaults to false and changes only through its own setter.
 */
package com.gm.gumi.model.entity;

/**
 *
 * 新手任务状态实体类.
 *
 */

public class NewbieTaskStatus extends BaseEntity {
    /**
     * 是否登录
     */
    private boolean isLogin;
    /**
     * 注册
     */
    private boolean isRegister;
    /**
     * 实名
     */
    private boolean isIdentity;
    /**
     * 绑卡
     */
    private boolean hasBindBankCard;
    /**
     * 首充
     */
    private boolean hasRecharge;
    /**
     * 首单
     */
    private boolean hasContract;
    /**
     * This flag has no descriptive comment; like the others, it starts false and is changed only
     * by setHasStock.
     */
    private boolean hasStock;

    /**
     * The accessor names keep the field's is or has prefix, which produces names such as
     * isIsLogin, setIsLogin and isHasBindBankCard.
     */
    public boolean isIsLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isIsRegister() {
        return isRegister;
    }

    public void setIsRegister(boolean isRegister) {
        this.isRegister = isRegister;
    }

    public boolean isIsIdentity() {
        return isIdentity;
    }

    public void setIsIdentity(boolean isIdentity) {
        this.isIdentity = isIdentity;
    }

    public boolean isHasBindBankCard() {
        return hasBindBankCard;
    }

    public void setHasBindBankCard(boolean hasBindBankCard) {
        this.hasBindBankCard = hasBindBankCard;
    }

    public boolean isHasRecharge() {
        return hasRecharge;
    }

    public void setHasRecharge(boolean hasRecharge) {
        this.hasRecharge = hasRecharge;
    }

    public boolean isHasContract() {
        return hasContract;
    }

    public void setHasContract(boolean hasContract) {
        this.hasContract = hasContract;
    }

    public boolean isHasStock() {
        return hasStock;
    }

    public void setHasStock(boolean hasStock) {
        this.hasStock = hasStock;
    }
}

/*
 * Response model for a user's account summary. The outer object carries BaseModel's status and one
 * ResultBean. ResultBean holds money fields, name and phone, referral counts, account flags, and
 * the user's bank cards and coupons. Each of its fields is read and written through a plain getter
 * and setter, with no computation anywhere.
 */
package com.gm.gumi.model.response;

import com.gm.gumi.model.BaseModel;
import com.gm.gumi.model.entity.BankCard;
import com.gm.gumi.model.entity.UserCoupon;

import java.util.List;

public class GetUserInfoResponse extends BaseModel {

    /**
     * Stays null until setResult is called, so code reading nested fields through getResult()
     * needs a null check first.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Declared static, so it can be created without an outer GetUserInfoResponse instance.
     */
    public static class ResultBean {
        /**
         * The only money field kept as a double; the other money fields below are Strings, so
         * arithmetic on them needs parsing first. An unset value and a real zero both read 0.0
         * here.
         */
        private double depositMoney;
        private String contractNetAsset;
        private String totalAsset;
        private String usableMoney;
        private String money;
        private String frozenMoney;
        private String guerdonMonery;
        private String totalGuerdonMonery;
        /**
         * When never set, int fields stay 0 and boolean fields stay false, so a userId of 0 or a
         * false flag may only mean the value was absent.
         */
        private int userId;
        private String sharingKey;
        private String userName;
        private String phoneNumber;
        private int referUserGrade;
        private int totalReferedUserCount;
        private String realName;
        /**
         * The four flag fields keep an "is" prefix while their accessors drop it. For example,
         * setIdentityValidated(true) writes isIdentityValidated, and the JavaBeans property names
         * come out as identityValidated, tenantAdmin and so on.
         */
        private boolean isIdentityValidated;
        private boolean isPhoneNumberConfirmed;
        private boolean isTenantAdmin;
        private boolean isReferAdmin;
        /**
         * Both lists are stored and returned as the same reference with no copy, so changes made
         * through a getter's result show up in this bean. Either list stays null if its setter was
         * never called.
         */
        private List<BankCard> userBanks;
        private List<UserCoupon> userCoupons;

        public String getFrozenMoney() {
            return frozenMoney;
        }

        public void setFrozenMoney(String frozenMoney) {
            this.frozenMoney = frozenMoney;
        }

        public String getGuerdonMonery() {
            return guerdonMonery;
        }

        public void setGuerdonMonery(String guerdonMonery) {
            this.guerdonMonery = guerdonMonery;
        }

        public boolean isIdentityValidated() {
            return isIdentityValidated;
        }

        public void setIdentityValidated(boolean identityValidated) {
            isIdentityValidated = identityValidated;
        }

        public boolean isPhoneNumberConfirmed() {
            return isPhoneNumberConfirmed;
        }

        public void setPhoneNumberConfirmed(boolean phoneNumberConfirmed) {
            isPhoneNumberConfirmed = phoneNumberConfirmed;
        }

        public boolean isTenantAdmin() {
            return isTenantAdmin;
        }

        public void setTenantAdmin(boolean tenantAdmin) {
            isTenantAdmin = tenantAdmin;
        }

        public boolean isReferAdmin() {
            return isReferAdmin;
        }

        public void setReferAdmin(boolean referAdmin) {
            isReferAdmin = referAdmin;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getReferUserGrade() {
            return referUserGrade;
        }

        public void setReferUserGrade(int referUserGrade) {
            this.referUserGrade = referUserGrade;
        }

        public String getSharingKey() {
            return sharingKey;
        }

        public void setSharingKey(String sharingKey) {
            this.sharingKey = sharingKey;
        }

        public String getTotalGuerdonMonery() {
            return totalGuerdonMonery;
        }

        public void setTotalGuerdonMonery(String totalGuerdonMonery) {
            this.totalGuerdonMonery = totalGuerdonMonery;
        }

        /**
         * Counts and grades are plain ints with no check on sign or range.
         */
        public int getTotalReferedUserCount() {
            return totalReferedUserCount;
        }

        public void setTotalReferedUserCount(int totalReferedUserCount) {
            this.totalReferedUserCount = totalReferedUserCount;
        }

        public String getUsableMoney() {
            return usableMoney;
        }

        public void setUsableMoney(String usableMoney) {
            this.usableMoney = usableMoney;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public double getDepositMoney() {
            return depositMoney;
        }

        /**
         * Stores the double unchanged, with no rounding, so decimal amounts can carry binary
         * floating-point error, such as 0.1 + 0.2 reading 0.30000000000000004.
         */
        public void setDepositMoney(double depositMoney) {
            this.depositMoney = depositMoney;
        }

        public String getContractNetAsset() {
            return contractNetAsset;
        }

        public void setContractNetAsset(String contractNetAsset) {
            this.contractNetAsset = contractNetAsset;
        }

        public String getTotalAsset() {
            return totalAsset;
        }

        public void setTotalAsset(String totalAsset) {
            this.totalAsset = totalAsset;
        }

        public List<BankCard> getUserBanks() {
            return userBanks;
        }

        public void setUserBanks(List<BankCard> userBanks) {
            this.userBanks = userBanks;
        }

        public List<UserCoupon> getUserCoupons() {
            return userCoupons;
        }

        public void setUserCoupons(List<UserCoupon> userCoupons) {
            this.userCoupons = userCoupons;
        }

        /**
         * An int id cannot hold values above 2147483647.
         */
        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}

/*
 * Keeps one process-wide instance holding the signed-in user's account state. Most setters write
 * both the field and a stored entry through q under a string key. The matching getters reload from
 * storage when the field looks unset (zero or less, empty, or false), so these values return after
 * a restart. Login state, identity, phone-confirmed and tenant-admin flags, refer grade, referral
 * count, bank cards and coupons live only in memory. setUserInfos copies a server user-info result
 * through the setters, and logout resets everything. Logout keeps name and password only when
 * remember-password is on.
 */
package com.gm.gumi.model.entity;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.kit.j;
import cn.droidlover.xdroidmvp.kit.q;

import com.gm.gumi.App;
import com.gm.gumi.kit.CacheManager;
import com.gm.gumi.kit.SessionCookieStore;
import com.gm.gumi.model.BaseModel;
import com.gm.gumi.model.response.GetUserInfoResponse;

import java.util.List;

/**
 * 用户登录惟一实体
 */

@SuppressWarnings("ALL")
public class LoginUser extends BaseModel {

    private boolean isLogin;
    private boolean rememberPwd;
    private String userName;
    private String password;
    private int userId;
    private String phoneNumber;
    private boolean isIdentityValidated;
    private boolean isPhoneNumberConfirmed;
    private boolean isTenantAdmin;
    private String realName;
    private float balance;  //帐户仓存
    private int referUserGrade;
    private String sharingKey;
    private float totalAsset;// 总资产

    private int totalReferedUserCount;
    private float totalGuerdonMonery;
    private List<BankCard> userBanks;

    private List<UserCoupon> userCoupons;

    private float frozenMoney = 0;     // 冻结资金
    private float guerdonMonery = 0;   // 鼓币数量
    private float usableMoney = 0;   // 可用鼓币数量
    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static final LoginUser ourInstance = new LoginUser();

    public static LoginUser getInstance() {
        return ourInstance;
    }

    private LoginUser() {
    }

    /**
     * Order matters: isRememberPwd is read before setRememberPwd(false). A remembered user
     * therefore keeps name and password through this logout, but the flag itself is cleared, so
     * the next logout wipes them unless remember is turned on again.
     */
    public void logout() {
        //移除缓存的Cookie
        SessionCookieStore cookieStore = SessionCookieStore.getInstance();
        cookieStore.clear();
        cookieStore.save();
        //清空数据缓存
        CacheManager.getInstance().clear();
        //清空登录相关的信息
        q.a(App.getContext(), "SP_PATTERN_LOCK").a();
        setLogin(false);
        setUserId(0);
        set("userId", 0);
        if (!isRememberPwd()) {
            setUserName(null);
            setPassword(null);
        }
        setRememberPwd(false);
        setFrozenMoney(0);
        setGuerdonMonery(0);
        setIdentityValidated(false);
        setPhoneNumberConfirmed(false);
        setTenantAdmin(false);
        setBalance(0);
        setPhoneNumber(null);
        setRealName(null);
        setReferUserGrade(1);
        setSharingKey(null);
        setTotalGuerdonMonery(0);
        setTotalReferedUserCount(0);
        setUsableMoney(0);
        setTotalAsset(0);
        setUserBanks(null);
        setUserCoupons(null);
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    /**
     * Only a false field triggers a reload. Once true, it stays true in memory until
     * setRememberPwd changes it.
     */
    public boolean isRememberPwd() {
        if (!rememberPwd) rememberPwd = get("REMEMBER_PWD", false);
        return rememberPwd;
    }

    public void setRememberPwd(boolean rememberPwd) {
        this.rememberPwd = rememberPwd;
        set("REMEMBER_PWD", rememberPwd);
    }

    /**
     * An id below 1 counts as unset and triggers a read of "userId" with default 0.
     */
    public int getUserId() {
        if (userId < 1)
            userId = get("userId", 0);
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
        // A zero or negative id changes only the field; the stored id is left as it was.
        if (userId > 0)
            set("userId", userId);
    }

    public String getUserName() {
        if (TextUtils.isEmpty(userName))
            userName = get("name", null);
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        set("name", userName);
    }

    /**
     * This float getter, like the others in this class, treats zero or less as unset and reads
     * storage again. A real value of 0 therefore causes a storage read on every call, which
     * returns the 0 written by the setter.
     */
    public float getFrozenMoney() {
        if (frozenMoney <= 0)
            frozenMoney = get("frozenMoney", 0f);
        return frozenMoney;
    }

    public void setFrozenMoney(float frozenMoney) {
        this.frozenMoney = frozenMoney;
        set("frozenMoney", frozenMoney);
    }

    public float getGuerdonMonery() {
        if (guerdonMonery <= 0)
            guerdonMonery = get("guerdonMonery", 0f);
        return guerdonMonery;
    }

    public void setGuerdonMonery(float guerdonMonery) {
        this.guerdonMonery = guerdonMonery;
        set("guerdonMonery", guerdonMonery);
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

    public float getBalance() {
        if (balance <= 0)
            balance = get("balance", 0f);
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
        set("balance", balance);
    }

    public float getTotalAsset() {
        if (totalAsset <= 0)
            totalAsset = get("totalAsset", 0f);
        return totalAsset;
    }

    public void setTotalAsset(float totalAsset) {
        this.totalAsset = totalAsset;
        set("totalAsset", totalAsset);
    }

    public String getPhoneNumber() {
        if (TextUtils.isEmpty(phoneNumber))
            phoneNumber = get("PHONE_NUMBER", null);
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        set("PHONE_NUMBER", phoneNumber);
    }

    public String getRealName() {
        if (TextUtils.isEmpty(realName))
            realName = get("realName", null);
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
        set("realName", realName);
    }

    public int getReferUserGrade() {
        return referUserGrade;
    }

    public void setReferUserGrade(int referUserGrade) {
        this.referUserGrade = referUserGrade;
    }

    public String getSharingKey() {
        if (TextUtils.isEmpty(sharingKey))
            sharingKey = get("sharingKey", null);
        return sharingKey;
    }

    public void setSharingKey(String sharingKey) {
        this.sharingKey = sharingKey;
        set("sharingKey", sharingKey);
    }

    public float getTotalGuerdonMonery() {
        if (totalGuerdonMonery <= 0)
            totalGuerdonMonery = get("totalGuerdonMonery", 0f);
        return totalGuerdonMonery;
    }

    public void setTotalGuerdonMonery(float totalGuerdonMonery) {
        this.totalGuerdonMonery = totalGuerdonMonery;
        set("totalGuerdonMonery", totalGuerdonMonery);
    }

    public int getTotalReferedUserCount() {
        return totalReferedUserCount;
    }

    public void setTotalReferedUserCount(int totalReferedUserCount) {
        this.totalReferedUserCount = totalReferedUserCount;
    }

    public float getUsableMoney() {
        if (usableMoney <= 0)
            usableMoney = get("usableMoney", 0f);
        return usableMoney;
    }

    public void setUsableMoney(float usableMoney) {
        this.usableMoney = usableMoney;
        set("usableMoney", usableMoney);
    }

    /**
     * Loaded once, while the field is empty: the stored form is passed through j.a with the key
     * bytes. If that throws, the exception is printed and the field keeps whatever was assigned
     * before it.
     */
    public String getPassword() {
        if (TextUtils.isEmpty(password)) {
            try {
                password = get("PASSWORD", null);
                if (!TextUtils.isEmpty(password)) {
                    password = new String(j.a(password, "PASSWORD_ENCRYPTION_KEY_PLACEHOLDER".getBytes()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        // Null or empty clears the stored entry. Otherwise the password bytes go through j.a with
        // the same key bytes that getPassword uses.
        if (TextUtils.isEmpty(password)) {
            set("PASSWORD", null);
        } else {
            set("PASSWORD", j.a(password.getBytes(), "PASSWORD_ENCRYPTION_KEY_PLACEHOLDER".getBytes()));
        }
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
     * A null result changes nothing. Amount parsing has its own try, so a failure there cannot
     * stop the account fields below from being copied.
     */
    public void setUserInfos(GetUserInfoResponse.ResultBean resultBean) {
        if (resultBean != null) {
            try {
                float frozenMoneyNew = parseFloat(resultBean.getFrozenMoney());//冻结资金
                float guerdonMoneryNew = parseFloat(resultBean.getGuerdonMonery());//鼓币
                float balanceNew = parseFloat(resultBean.getMoney());//余额
                float totalGuerdonMoneryNew = parseFloat(resultBean.getTotalGuerdonMonery());//总鼓币
                float usableMoneyNew = parseFloat(resultBean.getUsableMoney());//可用鼓币
                float totalAssetNew = parseFloat(resultBean.getTotalAsset());//总资产

                setFrozenMoney(frozenMoneyNew);
                setGuerdonMonery(guerdonMoneryNew);
                setBalance(balanceNew);
                setTotalGuerdonMonery(totalGuerdonMoneryNew);
                setUsableMoney(usableMoneyNew);
                setTotalAsset(totalAssetNew);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A result with id 0 or less sets the field but leaves the previously stored id in
            // place.
            setUserId(resultBean.getUserId());
            setIdentityValidated(resultBean.isIdentityValidated());
            setPhoneNumberConfirmed(resultBean.isPhoneNumberConfirmed());
            setTenantAdmin(resultBean.isTenantAdmin());
            setPhoneNumber(resultBean.getPhoneNumber());
            setRealName(resultBean.getRealName());
            setReferUserGrade(resultBean.getReferUserGrade());
            setSharingKey(resultBean.getSharingKey());
            setTotalReferedUserCount(resultBean.getTotalReferedUserCount());
            setUserName(resultBean.getUserName());
            setUserBanks(resultBean.getUserBanks());
            setUserCoupons(resultBean.getUserCoupons());
        }
    }

    /**
     * Strips thousands separators before parsing, so "1,234.50" gives 1234.5. Null, empty or
     * non-numeric input is printed and yields 0, which the float getters then treat as unset.
     */
    private float parseFloat(String str) {
        float result = 0;
        try {
            result = Float.parseFloat(str.replaceAll(",", ""));
        } catch (Exception e) {
            e.printStackTrace();
            result = 0;
        }
        return result;
    }

    private void set(String key, String value) {
        q.a(App.getContext()).a(key, value);
    }

    private String get(String key, String defaultValue) {
        return q.a(App.getContext()).b(key, defaultValue);
    }

    private void set(String key, boolean value) {
        q.a(App.getContext()).a(key, value);
    }

    private boolean get(String key, boolean defaultValue) {
        return q.a(App.getContext()).b(key, defaultValue);
    }

    private void set(String key, int value) {
        q.a(App.getContext()).a(key, value);
    }

    private int get(String key, int defaultValue) {
        return q.a(App.getContext()).b(key, defaultValue);
    }

    private void set(String key, float value) {
        q.a(App.getContext()).a(key, value);
    }

    private float get(String key, float defaultValue) {
        return q.a(App.getContext()).b(key, defaultValue);
    }
}

/*
 * Holds an agent's settings: id, name, host address, update info, payment, contact and tenant
 * data, and the home screen view list. Only the host address is kept beyond this object.
 * setHostUrl stores a non-empty value under "url" in the "agent" store obtained from q, and both
 * host getters read that stored value back whenever the field is empty. This lets the address
 * survive a restart, while every other field lives only in memory.
 */
package com.gm.gumi.model.entity;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.kit.q;

import com.gm.gumi.App;
import com.gm.gumi.model.entity.pay.PaySetInfo;

/**
 * 代理商实体
 */

public class Agent extends BaseEntity {

    //代理商Id
    private int agentId;
    //代理商名称
    private String agentName;
    //主机
    private String hostUrl;
    //升级信息
    private AppUpdateInfo updateInfo;
    //支付设置
    private PaySetInfo paySetInfo;
    //联系我们
    private ContactUs contactUs;
    //在线客服
    private OnlineCustomerServer onlineCustomerServer;
    //租户信息
    private TenantInfo tenantInfo;
    //升级判断的版本号
    private int checkingVersionCode;
    //首页
    private int[] viewArray;
    //升级核查专用
    private String homeButtonsChecking;

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    /**
     * The stored value is loaded into the field the first time the field is empty. If nothing was
     * stored, the result can still be null or empty.
     */
    public String getHostUrl() {
        if (TextUtils.isEmpty(hostUrl)) {
            hostUrl = q.a(App.getContext(), "agent").a("url");
        }
        return hostUrl;
    }

    /**
     * Does the same lazy load as getHostUrl, then drops one trailing slash so a path starting with
     * "/" can be appended. For example, "host/" becomes "host". Only one slash goes, so "host//"
     * gives "host/". The field itself keeps its slash.
     */
    public String getHostUrlWithoutLastSlash() {
        if (TextUtils.isEmpty(hostUrl)) {
            hostUrl = q.a(App.getContext(), "agent").a("url");
        }
        if (!TextUtils.isEmpty(hostUrl) && hostUrl.endsWith("/")) {
            return hostUrl.substring(0, hostUrl.length() - 1);
        }
        return hostUrl;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
        // An empty value is kept in the field but not stored. The previously stored address
        // therefore remains and is returned by the getters while the field is empty.
        if (!TextUtils.isEmpty(hostUrl)) {
            q.a(App.getContext(), "agent")
                    .a("url", hostUrl);
        }
    }

    public AppUpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(AppUpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    public PaySetInfo getPaySetInfo() {
        return paySetInfo;
    }

    public void setPaySetInfo(PaySetInfo paySetInfo) {
        this.paySetInfo = paySetInfo;
    }

    public ContactUs getContactUs() {
        return contactUs;
    }

    public void setContactUs(ContactUs contactUs) {
        this.contactUs = contactUs;
    }

    public OnlineCustomerServer getOnlineCustomerServer() {
        return onlineCustomerServer;
    }

    public void setOnlineCustomerServer(OnlineCustomerServer onlineCustomerServer) {
        this.onlineCustomerServer = onlineCustomerServer;
    }

    public TenantInfo getTenantInfo() {
        return tenantInfo;
    }

    public void setTenantInfo(TenantInfo tenantInfo) {
        this.tenantInfo = tenantInfo;
    }

    public int getCheckingVersionCode() {
        return checkingVersionCode;
    }

    public void setCheckingVersionCode(int checkingVersionCode) {
        this.checkingVersionCode = checkingVersionCode;
    }

    public int[] getViewArray() {
        return viewArray;
    }

    public void setViewArray(int[] viewArray) {
        this.viewArray = viewArray;
    }

    public String getHomeButtonsChecking() {
        return homeButtonsChecking;
    }

    public void setHomeButtonsChecking(String homeButtonsChecking) {
        this.homeButtonsChecking = homeButtonsChecking;
    }
}

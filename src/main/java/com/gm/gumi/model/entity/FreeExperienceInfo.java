/*
 * Holds the daily trial-fund page data: title, image, amounts with their explanatory texts, day
 * count, loss warning and user counts. Amounts and days stay as the strings they were given in and
 * are never parsed here. The only logic is in getImageUrl, which turns a relative image path into
 * a full address using the current agent's host from AgentConfig.
 */
package com.gm.gumi.model.entity;

import android.text.TextUtils;

import com.gm.gumi.kit.AgentConfig;

/**
 * 每日体验金数据类
 */

public class FreeExperienceInfo {

    //标题
    private String title;
    //插图
    private String imageUrl;
    //平台赠送金币
    private String platformAmount;
    //平台赠送详情文字
    private String platformAmountTips;
    //用户体验金
    private String userAmount;
    //用户体验金详情文字
    private String userAmountTips;
    //总体验金额（元）
    private String totalAmount;
    //总体验金详情文字
    private String totalAmountTips;
    //体验天数
    private String days;
    //体验天数说明
    private String daysRemark;
    //用户损失提示文字
    private String lossTips;
    //总体验人数
    private int totalUserCount;
    //当日体验人数
    private int dayUserCount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A value that does not start with "http" is treated as relative and prefixed with the agent
     * host minus its trailing slash. For example, a host ending in "/" plus "/img/a.png" gives the
     * host without that slash followed by "/img/a.png". The joined value is written back to the
     * field. When the host begins with "http", later calls return the value unchanged.
     */
    public String getImageUrl() {
        // A null or empty value is returned as it is, without reaching AgentConfig.
        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("http")) {
            imageUrl = AgentConfig.getInstance().getAgent().getHostUrlWithoutLastSlash() + imageUrl;
        }
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPlatformAmount() {
        return platformAmount;
    }

    public void setPlatformAmount(String platformAmount) {
        this.platformAmount = platformAmount;
    }

    public String getPlatformAmountTips() {
        return platformAmountTips;
    }

    public void setPlatformAmountTips(String platformAmountTips) {
        this.platformAmountTips = platformAmountTips;
    }

    public String getUserAmount() {
        return userAmount;
    }

    public void setUserAmount(String userAmount) {
        this.userAmount = userAmount;
    }

    public String getUserAmountTips() {
        return userAmountTips;
    }

    public void setUserAmountTips(String userAmountTips) {
        this.userAmountTips = userAmountTips;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalAmountTips() {
        return totalAmountTips;
    }

    public void setTotalAmountTips(String totalAmountTips) {
        this.totalAmountTips = totalAmountTips;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getDaysRemark() {
        return daysRemark;
    }

    public void setDaysRemark(String daysRemark) {
        this.daysRemark = daysRemark;
    }

    public String getLossTips() {
        return lossTips;
    }

    public void setLossTips(String lossTips) {
        this.lossTips = lossTips;
    }

    public int getTotalUserCount() {
        return totalUserCount;
    }

    public void setTotalUserCount(int totalUserCount) {
        this.totalUserCount = totalUserCount;
    }

    public int getDayUserCount() {
        return dayUserCount;
    }

    public void setDayUserCount(int dayUserCount) {
        this.dayUserCount = dayUserCount;
    }
}

/*
 * Holds agent-level settings in one eagerly created instance: the agent entity, support contacts,
 * company name, lottery and month-match switches, and two comma-separated lists of home button
 * ids. Company name, both switches and both button lists go through the private read/save helpers
 * at the bottom under the name "agent", so a value survives its in-memory field being empty.
 * Service URL, QQ and the agent are held only in memory. Getters reload a value while its field is
 * empty or false, and getHomeButtonIds/getHomeButtonCheckingIds turn the saved lists into
 * integers.
 */
package com.gm.gumi.kit;

import android.text.TextUtils;

import com.gm.gumi.App;
import com.gm.gumi.model.entity.Agent;

import java.util.ArrayList;

import cn.droidlover.xdroidmvp.kit.q;

public class AgentConfig {
    private Agent agent;
    private String serviceUrl;    // 客服地址
    private String qq;    // QQ客服
    private String companyName;    // 公司名称
    private boolean lotteryEnabled;    // 是否开启购彩功能
    private boolean monthMatchEnabled;
    private String homeButtons;    // 首页按钮
    private String homeButtonsChecking;    // 首页按钮(审核期间)

    private final static AgentConfig instance = new AgentConfig();

    public static AgentConfig getInstance() {
        return instance;
    }

    private AgentConfig() {
    }

    /**
     * Never returns null: an empty Agent is created on first access and kept, so setAgent(null)
     * followed by getAgent yields a fresh empty Agent.
     */
    public Agent getAgent() {
        if (agent == null) {
            agent = new Agent();
        }
        return agent;
    }

    public void setAgent(Agent agent) {
        this.agent = agent;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    /**
     * Only an empty field triggers a reload; once loaded, the value is served from memory.
     */
    public String getCompanyName() {
        if (TextUtils.isEmpty(companyName)) {
            companyName = readSetting("companyName");
        }
        return companyName;
    }

    /**
     * An empty or null name is kept in memory but not saved, so the next getCompanyName reloads
     * the name saved before.
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
        if (!TextUtils.isEmpty(this.companyName)) {
            saveSetting("companyName", this.companyName);
        }
    }

    /**
     * Only true is cached: while the field is false, each call asks readBoolean again, so a true
     * saved earlier is picked up.
     */
    public boolean isLotteryEnabled() {
        if (!lotteryEnabled) {
            lotteryEnabled = readBoolean("LOTTERY_ENABLE");
        }
        return lotteryEnabled;
    }

    /**
     * Unlike the string setters, false is saved too, which is what lets a later isLotteryEnabled
     * return false.
     */
    public void setLotteryEnabled(boolean lotteryEnabled) {
        this.lotteryEnabled = lotteryEnabled;
        saveBoolean("LOTTERY_ENABLE", this.lotteryEnabled);
    }

    public boolean isMonthMatchEnabled() {
        if (!monthMatchEnabled){
            monthMatchEnabled = readBoolean("MONTH_MATCH_ENABLE");
        }
        return monthMatchEnabled;
    }

    public void setMonthMatchEnabled(boolean monthMatchEnabled) {
        this.monthMatchEnabled = monthMatchEnabled;
        saveBoolean("MONTH_MATCH_ENABLE", this.monthMatchEnabled);
    }

    private String getHomeButtons() {
        if (TextUtils.isEmpty(homeButtons)) {
            homeButtons = readSetting("HOME_BUTTONS");
        }
        return homeButtons;
    }

    public void setHomeButtons(String homeButtons) {
        this.homeButtons = homeButtons;
        if (!TextUtils.isEmpty(this.homeButtons)) {
            saveSetting("HOME_BUTTONS", this.homeButtons);
        }
    }

    private String getHomeButtonsChecking() {
        if (TextUtils.isEmpty(homeButtonsChecking)) {
            homeButtonsChecking = readSetting("HOME_BUTTONS_CHECKING");
        }
        return homeButtonsChecking;
    }

    public void setHomeButtonsChecking(String homeButtons) {
        this.homeButtonsChecking = homeButtons;
        if (!TextUtils.isEmpty(this.homeButtonsChecking)) {
            saveSetting("HOME_BUTTONS_CHECKING", this.homeButtonsChecking);
        }
    }

    /**
     * Returns a new list on each call. With nothing saved, the default ids 1, 3, 4, 5 are used;
     * otherwise the saved text is split on commas, so "2,4" gives [2, 4]. Any part that is not a
     * plain integer, such as " 4" or the empty part in "2,,4", makes Integer.parseInt throw
     * NumberFormatException to the caller.
     */
    public ArrayList<Integer> getHomeButtonIds() {
        ArrayList<Integer> mHomeButtonIds = new ArrayList<>();
        if (TextUtils.isEmpty(getHomeButtons())) {
            // 默认按钮
            mHomeButtonIds.add(1);
            mHomeButtonIds.add(3);
            mHomeButtonIds.add(4);
            mHomeButtonIds.add(5);
        } else {
            String[] tmp = getHomeButtons().split(",");
            for (String item : tmp) {
                mHomeButtonIds.add(Integer.parseInt(item));
            }
        }
        return mHomeButtonIds;
    }

    /**
     * Parses the same way as getHomeButtonIds but has no defaults: nothing saved gives an empty
     * list.
     */
    public ArrayList<Integer> getHomeButtonCheckingIds() {
        ArrayList<Integer> mHomeButtonIds = new ArrayList<>();
        if (!TextUtils.isEmpty(getHomeButtonsChecking())) {
            String[] tmp = getHomeButtonsChecking().split(",");
            for (String item : tmp) {
                mHomeButtonIds.add(Integer.parseInt(item));
            }
        }
        return mHomeButtonIds;
    }

    /**
     * SharedPreference 操作
     */
    private String readSetting(String key) {
        return q.a(App.getContext(), "agent").a(key);
    }

    private void saveSetting(String key, String value) {
        q.a(App.getContext(), "agent").a(key, value);
    }

    private boolean readBoolean(String key) {
        return q.a(App.getContext(), "agent").b(key);
    }

    private void saveBoolean(String key, boolean value) {
        q.a(App.getContext(), "agent").a(key, value);
    }
}

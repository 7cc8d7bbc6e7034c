/*
 * Fetches the app server list from the static config service and turns the first agent with id 1
 * into shared configuration. loadAppConfig subscribes an a_2 whose onNext hands the AppConfigInfo
 * to handleInfo. handleInfo updates the FeatureSwitches and AgentConfig singletons, calls
 * ApiProvider.clearApiService when the stored host URL is replaced, and then reports to the view
 * through onSuccess. The overridden a reports failure with its code and message and no info.
 * onComplete is empty, so this presenter drives no loading indicator.
 */
package com.gm.gumi.presenter;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.net.a_2;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.kit.AgentConfig;
import com.gm.gumi.kit.FeatureSwitches;
import com.gm.gumi.model.entity.Agent;
import com.gm.gumi.model.entity.AppConfigInfo;
import com.gm.gumi.view.AppConfigView;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;

/**
 * Unlike most presenters in this package, it writes process-wide state (feature switches, stored
 * agent, API service) as well as notifying its view.
 */
public class AppConfigPresenter<V extends AppConfigView, LifecycleEvent> extends RxPresenter<V, LifecycleEvent> {

    public AppConfigPresenter(V view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    /**
     * The request argument is a fixed string. The outcome reaches the view only through onSuccess,
     * either from handleInfo or from the overridden a.
     */
    public void loadAppConfig() {
        applySchedulers(ApiProvider.getStaticConfigService().getAppServerList("360"))
                .subscribe(new a_2(AppConfigInfo.class) {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    protected void a(int errorCode, String message) {
                        // Passes a null info, so the view has to check the flag before reading it.
                        getView().onSuccess(false, errorCode, message, null);
                        onComplete();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleInfo((AppConfigInfo) o);
                    }

                    // Reports false with code 101 and no message when info is null or has no
                    // agents. Otherwise it scans the agents in order and stops at the first with
                    // id 1. If none matches, isSuccessful stays false but the server's code,
                    // message and info are still passed on.
                    public void handleInfo(AppConfigInfo info) {
                        if (info != null) {
                            boolean isSuccessful = false;
                            List<Agent> agents = info.getAgents();
                            if (agents != null && !agents.isEmpty()) {
                                for (Agent agent : agents) {
                                    if (agent.getAgentId() == 1) {
                                        // A checking version code above 43 only marks the switches
                                        // as passed. For example, 44 sets passed, while 43 or
                                        // lower applies the agent's view array instead.
                                        if (43 < agent.getCheckingVersionCode()) {
                                            FeatureSwitches.getInstance().setPassed(true);
                                        } else {
                                            int[] viewArr = agent.getViewArray();
                                            FeatureSwitches.getInstance().applyFeatures(viewArr);
                                        }

                                        // The previous host URL has to be read before setAgent
                                        // replaces the stored agent. Otherwise the comparison
                                        // below would see the new agent's own URL.
                                        String last00HostUrl = null;
                                        Agent agentInXml = AgentConfig.getInstance().getAgent();
                                        if (agentInXml != null) {
                                            last00HostUrl = agentInXml.getHostUrl();
                                        }
                                        // After these two calls getAgent returns the new agent, so
                                        // the setHostUrl calls below write into it.
                                        AgentConfig.getInstance().setHomeButtonsChecking(agent.getHomeButtonsChecking());
                                        AgentConfig.getInstance().setAgent(agent);
                                        // Rebuild the API service when the host URL is new or has changed
                                        String web2Url = agent.getHostUrl();
                                        // Old X and new Y clears the API service, and old X with
                                        // new X keeps it. Old empty with a non-empty new URL
                                        // clears it. A new empty URL clears only when the old one
                                        // was empty too; otherwise nothing changes.
                                        if (!TextUtils.isEmpty(web2Url)) {
                                            if (!TextUtils.isEmpty(last00HostUrl)) {
                                                if (!web2Url.equals(last00HostUrl)) {
                                                    ApiProvider.clearApiService();
                                                    AgentConfig.getInstance().getAgent().setHostUrl(web2Url);
                                                }
                                            } else {
                                                ApiProvider.clearApiService();
                                                AgentConfig.getInstance().getAgent().setHostUrl(web2Url);
                                            }
                                        } else {
                                            if (TextUtils.isEmpty(last00HostUrl)) {
                                                ApiProvider.clearApiService();
                                                AgentConfig.getInstance().getAgent().setHostUrl(web2Url);
                                            }
                                        }

                                        // Breaking here means only the first agent with id 1 is
                                        // applied, and any later ones are ignored.
                                        isSuccessful = true;
                                        break;
                                    }
                                }
                                getView().onSuccess(isSuccessful, info.getCode(), info.getMessage(), info);
                            } else {
                                getView().onSuccess(false, 101, null, null);
                            }
                        } else {
                            getView().onSuccess(false, 101, null, null);
                        }
                    }
                });
    }
}

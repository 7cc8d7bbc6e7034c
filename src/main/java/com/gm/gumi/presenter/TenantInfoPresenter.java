/*
 * Fetches tenant site information and stores it on the agent held by AgentConfig before reporting
 * to the view. b shows loading and onComplete hides it. handleResponse first writes a non-null
 * TenantInfo into AgentConfig.getInstance().getAgent(), so the view sees the updated agent when
 * onSuccess runs.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.kit.AgentConfig;
import com.gm.gumi.model.entity.TenantInfo;
import com.gm.gumi.model.response.GetTenantInfoResponse;
import com.gm.gumi.view.TenantInfoView;
import com.trello.rxlifecycle2.LifecycleProvider;

public class TenantInfoPresenter<LifecycleEvent> extends RxPresenter<TenantInfoView, LifecycleEvent> {

    public TenantInfoPresenter(TenantInfoView view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    public void loadTenantInfo() {
        // Passes a fixed 1 as the only argument to getTenantSiteInfos.
        applySchedulers(ApiProvider.getApiService().getTenantSiteInfos(1))
                .subscribe(new a_2(GetTenantInfoResponse.class) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((GetTenantInfoResponse) o);
                    }

                    @Override
                    public void b() {
                        super.b();

                        getView().onLoading(true);
                    }

                    @Override
                    protected void a(int errorCode, String message) {
                        // Sends a null response, then onComplete hides loading.
                        getView().onSuccess(false, errorCode, message, null);
                        onComplete();
                    }

                    public void handleResponse(GetTenantInfoResponse response) {
                        // A null result leaves the stored tenant info untouched but still reports
                        // the response.
                        TenantInfo tenantInfo = response.getResult();
                        if (tenantInfo != null) {
                            // Dereferences the stored agent without a check, so an agent must
                            // already be set in AgentConfig, as the app config flow does.
                            AgentConfig.getInstance().getAgent().setTenantInfo(tenantInfo);
                        }
                        getView().onSuccess(response.isSuccess(), response.getCode(), response.getMessage(), response);
                    }

                    @Override
                    public void onComplete() {
                        getView().onLoading(false);
                    }
                });
    }
}

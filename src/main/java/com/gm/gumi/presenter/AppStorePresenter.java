/*
 * Requests app-store articles for a keyword through getArticleListByIds and reports the outcome to
 * an AppStoreArticlesView. A result reaches the view through onSuccess with the response's flag,
 * code and message, and onFinish follows from onComplete. A failure passes through the a(code,
 * message) override, which reports false and then calls onComplete itself, so onFinish ends that
 * path as well. All view calls are guarded against a null getView().
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;
import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.GetAppStoreCheckArticlesResponse;
import com.gm.gumi.view.AppStoreArticlesView;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * <p>描述：应用市场文章列表presenter</p>
 */
public class AppStorePresenter<LifecycleEvent> extends RxPresenter <AppStoreArticlesView, LifecycleEvent> {

    public AppStorePresenter(AppStoreArticlesView view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    /**
     * The keyword is passed to the service as given; it is not trimmed or checked for empty here.
     */
    public void fetchAppStoreArticles(String keyword) {
        applySchedulers(ApiProvider.getApiService().getArticleListByIds(keyword))
                .subscribe(new a_2<GetAppStoreCheckArticlesResponse>(GetAppStoreCheckArticlesResponse.class) {
                    @Override
                    public void onNext(GetAppStoreCheckArticlesResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    protected void a(int code, String message) {
                        // When getView() returns null, nothing is reported and onComplete is skipped as
                        // well.
                        if(AppStorePresenter.this.getView() != null){
                            AppStorePresenter.this.getView().onSuccess(false, code, message, null);
                            // Calling onComplete here makes the failure path end with onFinish,
                            // the same as a normal completion.
                            onComplete();
                        }
                    }

                    public void handleResponse(GetAppStoreCheckArticlesResponse response) {
                        if(AppStorePresenter.this.getView() != null) {
                            if (response != null) {
                                // A result with isSuccess() false still arrives through onSuccess
                                // along with the response object.
                                AppStorePresenter.this.getView().onSuccess(response.isSuccess(), response.getCode(), response.getMessage(), response);
                            } else {
                                // A null response becomes a failure with code 101, no message and
                                // no data.
                                AppStorePresenter.this.getView().onSuccess(false, 101, null, null);
                            }
                        }
                    }

                    // Runs on normal completion and, through the direct call, after a reported
                    // failure, so onFinish is the single end signal for both paths.
                    @Override
                    public void onComplete() {
                        if(AppStorePresenter.this.getView() != null){
                            AppStorePresenter.this.getView().onFinish();
                        }
                    }
                });
    }
}

/*
 * Loads one page of articles for a category and reports it to an ArticleListView. Each callback is
 * tagged with the category it was requested for. fetchArticles builds the service call and
 * requestArticles subscribes to it. Results, failures and null responses all arrive through
 * onSuccess, and onFinish marks the end.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;
import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.GetArticleListResponse;
import com.gm.gumi.view.ArticleListView;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Flowable;

public class ArticleListPresenter<LifecycleEvent> extends RxPresenter<ArticleListView, LifecycleEvent> {

    public ArticleListPresenter(ArticleListView view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    public void fetchArticles(int articleCategory, int pageIndex) {
        // The fixed values 1 and 10 surround pageIndex. For example, fetchArticles(3, 2) calls the
        // service with (3, 1, 2, 10).
        requestArticles(articleCategory, ApiProvider.getApiService().getArticleListByCategory
                (articleCategory, 1, pageIndex, 10));
    }

    /**
     * articleCategory is final so that the anonymous subscriber can capture it and echo it in
     * every view callback.
     */
    private void requestArticles(final int articleCategory, Flowable<GetArticleListResponse> observable) {
        applySchedulers(observable).subscribe(new a_2<GetArticleListResponse>(GetArticleListResponse.class) {
            @Override
            public void onNext(GetArticleListResponse getArticleListResponse) {
                handleResponse(getArticleListResponse);
            }

            @Override
            protected void a(int code, String message) {
                // If getView() returns null, neither the failure nor onFinish reaches the view.
                if (ArticleListPresenter.this.getView() != null) {
                    ArticleListPresenter.this.getView().onSuccess(articleCategory, false, code, message, null);
                    // Ends the failure path with onFinish, matching a normal completion.
                    onComplete();
                }
            }

            public void handleResponse(GetArticleListResponse getArticleListResponse) {
                if (ArticleListPresenter.this.getView() != null) {
                    if (getArticleListResponse != null) {
                        // The server's flag, code and message are passed through unchanged, so a
                        // result with isSuccess() false still arrives via onSuccess.
                        ArticleListPresenter.this.getView().onSuccess(articleCategory, getArticleListResponse.isSuccess(), getArticleListResponse.getCode(),
                                getArticleListResponse.getMessage(), getArticleListResponse);
                    } else {
                        // A null response becomes failure code 101, still tagged with the
                        // category.
                        ArticleListPresenter.this.getView().onSuccess(articleCategory, false, 101, null, null);
                    }
                }
            }

            // Guarded like the other callbacks, so completion with no view attached does nothing.
            @Override
            public void onComplete() {
                if (ArticleListPresenter.this.getView() != null) {
                    ArticleListPresenter.this.getView().onFinish();
                }
            }
        });
    }
}

/*
 * Loads news of one type in one of two ways: refreshNews makes a single capped request, and
 * loadMoreNews makes a paged one. Both only build a Flowable and pass it to requestNews, which
 * subscribes and reports to the NewsView. newsType is echoed with every result so the view can
 * route it. The view's onFinish runs from onComplete, and the a override also calls it after
 * reporting failure, so the view gets a finish signal either way.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.GetNewsResponse;
import com.gm.gumi.view.NewsView;

import io.reactivex.Flowable;

public class NewsPresenter<LifecycleEvent> extends RxPresenter<NewsView, LifecycleEvent> {
    public NewsPresenter(NewsView view, com.trello.rxlifecycle2.LifecycleProvider<LifecycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    /**
     * Asks for at most maxCount items of the given news type, for tenant 1, without paging.
     */
    public void refreshNews(int newsType, int maxCount) {
        Flowable<GetNewsResponse> observable = ApiProvider.getApiService().getNewsListByMaxCount(newsType, 1, maxCount);
        requestNews(newsType, observable);
    }

    /**
     * Asks for page pageIndex of the given news type, for tenant 1, with a page size of 10.
     */
    public void loadMoreNews(int newsType, int pageIndex) {
        Flowable<GetNewsResponse> observable = ApiProvider.getApiService()
                .getNewsList(newsType, 1, pageIndex, 10);
        requestNews(newsType, observable);
    }

    /**
     * Shared subscriber for both request kinds. Keeping it in one place means refresh and paging
     * results reach the view through the same callbacks.
     */
    private void requestNews(int newsType, Flowable<GetNewsResponse> observable) {
        applySchedulers(observable).subscribe(new a_2(GetNewsResponse.class) {
            @Override
            public void onNext(Object o) {
                handleResponse((GetNewsResponse) o);
            }

            @Override
            protected void a(int code, String msg) {
                getView().onSuccess(newsType, false, code, msg, null);
                // Calling onComplete here makes sure onFinish also runs after a failure report, so
                // the view can end its refresh or load-more state.
                onComplete();
            }

            @Override
            public void onComplete() {
                getView().onFinish();
            }

            public void handleResponse(GetNewsResponse data) {
                // The response's success flag, code and message are forwarded with newsType and
                // the full response.
                getView().onSuccess(newsType, data.isSuccess(), data.getCode(), data.getMessage(), data);
            }
        });
    }
}

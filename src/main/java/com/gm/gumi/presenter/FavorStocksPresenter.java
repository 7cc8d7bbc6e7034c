/*
 * Loads the current user's favorite stocks and hands the whole response to the view through
 * onSuccess, with its success flag, code and message. The overridden a reports false with a null
 * response and then calls onComplete, so onFinish runs on both paths. Since b is not overridden,
 * no loading indicator is shown.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.GetCurrentUserFavorStocksResponse;
import com.gm.gumi.view.FavorStocksView;
import com.trello.rxlifecycle2.LifecycleProvider;

public class FavorStocksPresenter<LifecycleEvent> extends RxPresenter<FavorStocksView, LifecycleEvent> {

    public FavorStocksPresenter(FavorStocksView view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    public void loadFavorStocks() {
        applySchedulers(ApiProvider.getApiService().getCurrentUserFavorStocks())
                .subscribe(new a_2(GetCurrentUserFavorStocksResponse.class) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((GetCurrentUserFavorStocksResponse) o);
                    }

                    @Override
                    protected void a(int errorCode, String message) {
                        // The null response means the view must rely on the flag before reading
                        // data.
                        getView().onSuccess(false, errorCode, message, null);
                        onComplete();
                    }

                    public void handleResponse(GetCurrentUserFavorStocksResponse response) {
                        getView().onSuccess(response.isSuccess(), response.getCode(), response.getMessage(), response);
                    }

                    @Override
                    public void onComplete() {
                        // Reached through normal completion and through the explicit call in a.
                        getView().onFinish();
                    }
                });
    }
}

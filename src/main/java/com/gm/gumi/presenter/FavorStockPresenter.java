/*
 * Adds or removes a stock in the current user's favorites, each through its own request object
 * sent via the API service. Both methods subscribe an a_2 that shows loading in b after super.b,
 * forwards the BaseModel's success, code and message, and hides loading in onComplete. The add
 * path reports through onRetry and the delete path through onFailure. Both pass the server's
 * success flag through, so the view decides from that flag rather than from the callback name.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.BaseModel;
import com.gm.gumi.model.reqest.AddCurrentUserFavorStockRequest;
import com.gm.gumi.model.reqest.DeleteCurrentUserFavorStockRequest;
import com.gm.gumi.view.ActionView;
import com.trello.rxlifecycle2.LifecycleProvider;

public class FavorStockPresenter<LifecycleEvent> extends RxPresenter<ActionView, LifecycleEvent> {

    public FavorStockPresenter(ActionView view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    /**
     * Wraps the stock code in a request body. The result reaches the view only through onRetry.
     */
    public void addFavorStock(String stockCode) {
        AddCurrentUserFavorStockRequest request = new AddCurrentUserFavorStockRequest(stockCode);
        applySchedulers(ApiProvider.getApiService().addFavorStock(toRequestBody(request)))
                .subscribe(new a_2(BaseModel.class) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseModel) o);
                    }

                    @Override
                    protected void b() {
                        super.b();

                        getView().onLoading(true);
                    }

                    @Override
                    protected void a(int errorCode, String message) {
                        // Reports failure, then calls onComplete by hand so the loading indicator
                        // shown in b is cleared on this path too.
                        getView().onRetry(false, errorCode, message);
                        onComplete();
                    }

                    public void handleResponse(BaseModel model) {
                        // A true first argument here means the add succeeded.
                        getView().onRetry(model.isSuccess(), model.getCode(), model.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        getView().onLoading(false);
                    }
                });
    }

    /**
     * Identifies the favorite by its numeric id rather than by stock code. The result goes to
     * onFailure with the server's flag, which may be true.
     */
    public void deleteFavorStock(int favorStockId) {
        DeleteCurrentUserFavorStockRequest request = new DeleteCurrentUserFavorStockRequest(favorStockId);
        applySchedulers(ApiProvider.getApiService().deleteFavorStock(toRequestBody(request)))
                .subscribe(new a_2(BaseModel.class) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseModel) o);
                    }

                    @Override
                    protected void b() {
                        super.b();

                        getView().onLoading(true);
                    }

                    @Override
                    protected void a(int errorCode, String message) {
                        // Calls onComplete itself so loading is turned off after a failure.
                        getView().onFailure(false, errorCode, message);
                        onComplete();
                    }

                    public void handleResponse(BaseModel model) {
                        getView().onFailure(model.isSuccess(), model.getCode(), model.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        getView().onLoading(false);
                    }
                });
    }
}

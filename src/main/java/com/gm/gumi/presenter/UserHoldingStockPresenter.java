/*
 * Loads the current user's holdings for a stock type, fund account and profit type, and reports
 * them to a HoldingStockView. Every callback checks getView() for null before touching the view,
 * so a response that arrives after the view is gone is dropped. Both outcomes end in onFinish:
 * normally through onComplete, and on failure through the explicit call in a. That explicit call
 * is made only while the view is present.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.GetUserHoldingStockResponse;
import com.gm.gumi.view.HoldingStockView;
import com.trello.rxlifecycle2.LifecycleProvider;

public class UserHoldingStockPresenter<LifecycleEvent> extends RxPresenter<HoldingStockView, LifecycleEvent> {

    public UserHoldingStockPresenter(HoldingStockView view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    /**
     * The three ints go to the API unchanged, with no range check.
     */
    public void loadUserHoldingStock(int stockType, int fundAccountId, int totalProfitType) {
        applySchedulers(ApiProvider.getApiService().getCurrentUserHoldings(stockType, fundAccountId, totalProfitType))
                .subscribe(new a_2(GetUserHoldingStockResponse.class) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((GetUserHoldingStockResponse) o);
                    }

                    @Override
                    protected void a(int errorCode, String message) {
                        if (getView() != null) {
                            // Failure passes a null response; the view checks the flag first.
                            getView().onSuccess(false, errorCode, message, null);
                            onComplete();
                        }
                    }

                    public void handleResponse(GetUserHoldingStockResponse response) {
                        if (getView() != null) {
                            getView().onSuccess(response.isSuccess(), response.getCode(), response.getMessage(), response);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Checked again here because onComplete is also reached from the normal
                        // end of the stream.
                        if (getView() != null) {
                            getView().onFinish();
                        }
                    }
                });
    }
}

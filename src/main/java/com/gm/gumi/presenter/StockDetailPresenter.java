/*
 * Loads a quote for one stock code and reports it to a StockDetailView, with the loading indicator
 * during the call shown only if asked. The anonymous a_2 subscriber sends both the server reply
 * and the a override through onSuccess, and onComplete hides the indicator.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;
import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.GetStockDetailResponse;
import com.gm.gumi.view.StockDetailView;
import com.trello.rxlifecycle2.LifecycleProvider;
import io.reactivex.Flowable;

public class StockDetailPresenter<LifecycleEvent> extends RxPresenter<StockDetailView, LifecycleEvent> {

    public StockDetailPresenter(StockDetailView v, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(v, lifecycleProvider);
    }

    /**
     * 加载股票详情
     *
     * @param stockCode 股票代码
     */
    public void loadStockDetail(final boolean showLoading, String stockCode) {

        // stockCode goes to getStockQuote unchanged; it is not checked for null or format here.
        Flowable<GetStockDetailResponse> observable = ApiProvider.getApiService().getStockQuote(stockCode);

        applySchedulers(observable).subscribe(new a_2(GetStockDetailResponse.class) {

            @Override
            public void onNext(Object data) {

                handleResponse((GetStockDetailResponse) data);
            }

            @Override
            protected void b() {
                super.b();

                // With showLoading false the indicator stays hidden during the call; onComplete
                // still passes false afterwards.
                getView().onLoading(showLoading);
            }

            @Override
            protected void a(int errorCode, String errorMessage) {

                // Failure passes success false and a null model, then calls onComplete directly to
                // hide the indicator.
                getView().onSuccess(false, errorCode, errorMessage, null);

                onComplete();
            }

            public void handleResponse(GetStockDetailResponse model) {

                // The model is passed whatever its success flag is, so the view must check the
                // flag before using the quote.
                getView().onSuccess(model.isSuccess(), model.getCode(), model.getMessage(), model);
            }

            @Override
            public void onComplete() {
                getView().onLoading(false);
            }
        });
    }
}

/*
 * Fetches one page of lottery logs for a given page, page size and timestamp, and reports it to a
 * LotteryLogsCallback. The three arguments are passed to getLotteryLogs unchanged. Failures arrive
 * at the view as a false flag with null data, and responses bring their own flag, code, message
 * and body. Every view call first checks that getView() is not null, and no loading state is
 * tracked.
 */
package com.gm.gumi.presenter.lottery;

import cn.droidlover.xdroidmvp.net.a_2;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.lottery.LotteryLogsResponse;
import com.gm.gumi.presenter.RxPresenter;
import com.gm.gumi.lottery.LotteryLogsCallback;

public class LotteryLogsPresenter<V extends LotteryLogsCallback, LifecycleEvent> extends RxPresenter<V, LifecycleEvent> {
    public LotteryLogsPresenter(V view, com.trello.rxlifecycle2.LifecycleProvider<LifecycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    public void loadLotteryLogs(int page, int pageSize, String timestamp) {
        applySchedulers(ApiProvider.getApiService().getLotteryLogs(page, pageSize, timestamp))
                .subscribe(new a_2(LotteryLogsResponse.class) {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((LotteryLogsResponse) o);
                    }

                    @Override
                    protected void a(int code, String msg) {
                        if (getView() != null) {
                            // Failure is reported with the given code and message and no response
                            // object.
                            getView().onLotteryLogsResult(false, code, msg, null);
                        }
                    }

                    public void handleResponse(LotteryLogsResponse data) {
                        if (getView() != null) {
                            // data must be non-null here.
                            getView().onLotteryLogsResult(data.isSuccess(), data.getCode(), data.getMessage(), data);
                        }
                    }

                    @Override
                    public void onComplete() {}
                });
    }

}

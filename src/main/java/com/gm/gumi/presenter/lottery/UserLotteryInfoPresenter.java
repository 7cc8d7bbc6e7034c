/*
 * Loads the current user's lottery information from the API service, which takes no arguments, and
 * reports it to a UserLotteryInfoCallback through onUserLotteryInfoResult. Failures arrive as a
 * false flag with the given code and message and null data. Responses forward their own success
 * flag, code, message and body. Every view call first checks that getView() is not null, and no
 * loading state is shown or cleared.
 */
package com.gm.gumi.presenter.lottery;

import cn.droidlover.xdroidmvp.net.a_2;

import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.lottery.UserLotteryInfoResponse;
import com.gm.gumi.presenter.RxPresenter;
import com.gm.gumi.lottery.UserLotteryInfoCallback;

public class UserLotteryInfoPresenter<V extends UserLotteryInfoCallback, LifecycleEvent> extends RxPresenter<V, LifecycleEvent> {
    public UserLotteryInfoPresenter(V view, com.trello.rxlifecycle2.LifecycleProvider<LifecycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    public void loadUserLotteryInfo() {
        applySchedulers(ApiProvider.getApiService().getUserLotteryInfo())
                .subscribe(new a_2(UserLotteryInfoResponse.class) {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((UserLotteryInfoResponse) o);
                    }

                    @Override
                    protected void a(int code, String msg) {
                        if (getView() != null) {
                            // Reports failure with the given code and message and no response
                            // object.
                            getView().onUserLotteryInfoResult(false, code, msg, null);
                        }
                    }

                    public void handleResponse(UserLotteryInfoResponse data) {
                        if (getView() != null) {
                            // data must be non-null here.
                            getView().onUserLotteryInfoResult(data.isSuccess(), data.getCode(), data.getMessage(), data);
                        }
                    }

                    @Override
                    public void onComplete() {}
                });
    }

}

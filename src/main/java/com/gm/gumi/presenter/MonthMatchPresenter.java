/*
 * Signs up for the monthly match and reports straight to MonthMatchActivity instead of a view
 * interface. The b() override calls showLoading with an empty message. The result or failure goes
 * to showSignUpResult with a success flag and message, and onComplete calls hideLoading. The
 * failure override calls onComplete, so hideLoading also runs after an error.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;
import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.CommonResultWithErrorResponse;
import com.gm.gumi.ui.activity.MonthMatchActivity;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * The view type is the activity class itself, so this presenter only works with
 * MonthMatchActivity.
 */
public class MonthMatchPresenter<LifecycleEvent> extends RxPresenter<MonthMatchActivity, LifecycleEvent> {

    public MonthMatchPresenter(MonthMatchActivity view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    public void fetchMonthMatch() {

        // The sign-up call takes no arguments.
        applySchedulers(ApiProvider.getApiService().applyMonthMatchContract())
                .subscribe(new a_2<CommonResultWithErrorResponse>(CommonResultWithErrorResponse.class) {
                    @Override
                    public void onNext(CommonResultWithErrorResponse commonResultWithErrorResponse) {
                        handleResult(commonResultWithErrorResponse);
                    }

                    @Override
                    protected void b() {
                        super.b();
                        MonthMatchPresenter.this.getView().showLoading("");
                    }

                    @Override
                    protected void a(int code, String message) {
                        // The failure code is dropped; only the message reaches the activity.
                        MonthMatchPresenter.this.getView().showSignUpResult(false, message);
                        onComplete();
                    }

                    public void handleResult(CommonResultWithErrorResponse commonResultWithErrorResponse) {
                        // Like the failure path, this passes only the flag and message; the code
                        // is not forwarded.
                        MonthMatchPresenter.this.getView().showSignUpResult(commonResultWithErrorResponse.isSuccess(), commonResultWithErrorResponse.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        MonthMatchPresenter.this.getView().hideLoading();
                    }
                });
    }
}

package com.gm.gumi.presenter;

import com.gm.gumi.ui.activity.WithdrawCashPasswordActivity;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Typed on WithdrawCashPasswordActivity itself rather than a view interface, so only that activity
 * can host it.
 */
public class WithdrawCashPasswordPresenter<LifecycleEvent> extends RxPresenter<WithdrawCashPasswordActivity, LifecycleEvent> {

    public WithdrawCashPasswordPresenter(WithdrawCashPasswordActivity v, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(v, lifecycleProvider);
    }

    public void onPasswordChange(int number) {

    }

    public void onPasswordSubmit(String phoneNumber, String authCode, String password) {

    }
}

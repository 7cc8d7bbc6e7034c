/*
 * A TypedResponseView with the presenter fixed to WithdrawCashRecordPresenter and an added
 * onFailure callback.
 */
package com.gm.gumi.view;

import com.gm.gumi.presenter.WithdrawCashRecordPresenter;

public interface WithdrawCashRecordView<T> extends TypedResponseView<WithdrawCashRecordPresenter, T> {

    void onFailure(boolean isFromCache, int code, String msg);

}

/*
 * A TypedResponseView with the presenter fixed to CancelEntrustPresenter and an extra onFailure
 * callback.
 */
package com.gm.gumi.view;

import com.gm.gumi.presenter.CancelEntrustPresenter;

public interface CancelEntrustView<T> extends TypedResponseView<CancelEntrustPresenter, T> {

    void onFailure(boolean isFromCache, int code, String msg);

}

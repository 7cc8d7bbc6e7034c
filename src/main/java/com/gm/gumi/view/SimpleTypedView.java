/*
 * A TypedResponseView with the presenter fixed to TopUpRecordPresenter; it adds nothing else.
 */
package com.gm.gumi.view;

import com.gm.gumi.presenter.TopUpRecordPresenter;

public interface SimpleTypedView<T> extends TypedResponseView<TopUpRecordPresenter, T> {
}

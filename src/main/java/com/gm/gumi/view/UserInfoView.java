/*
 * A CancelableView with the presenter bounded to UserInfoPresenter. Its onSuccess carries a
 * GetUserInfoResponse with a cache flag, code and message.
 */
package com.gm.gumi.view;

import com.gm.gumi.model.response.GetUserInfoResponse;
import com.gm.gumi.presenter.UserInfoPresenter;

public interface UserInfoView<P extends UserInfoPresenter> extends CancelableView<P> {

    void onSuccess(boolean isFromCache, int code, String msg, GetUserInfoResponse response);

}

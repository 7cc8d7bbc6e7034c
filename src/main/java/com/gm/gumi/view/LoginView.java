/*
 * A ResponseView whose presenter type must be LoginPresenter or a subtype. Its onSuccess carries a
 * LoginResponse with a cache flag, code and message.
 */
package com.gm.gumi.view;

import com.gm.gumi.model.response.LoginResponse;
import com.gm.gumi.presenter.LoginPresenter;

public interface LoginView<P extends LoginPresenter> extends ResponseView<P> {

    void onSuccess(boolean isFromCache, int code, String msg, LoginResponse response);

}

/*
 * A ResponseView with its presenter fixed to AuthRechargePresenter. It adds onFailure, onRetry and
 * an onSuccess carrying an ApplyAuthTopUpResponse, each with a cache flag, code and message.
 */
package com.gm.gumi.view;

import com.gm.gumi.model.response.ApplyAuthTopUpResponse;
import com.gm.gumi.presenter.AuthRechargePresenter;

public interface AuthTopUpView extends ResponseView<AuthRechargePresenter> {

    void onFailure(boolean isFromCache, int code, String msg);

    void onSuccess(boolean isFromCache, int code, String msg, ApplyAuthTopUpResponse response);

    void onRetry(boolean isFromCache, int code, String msg);

}

/*
 * Extends ResponseView with onFailure and with an onSuccess for a GetFreeExperienceInfoResponse,
 * each taking a cache flag, code and message.
 */
package com.gm.gumi.view;

import com.gm.gumi.model.response.GetFreeExperienceInfoResponse;

public interface FreeExperienceView<P> extends ResponseView<P> {

    void onFailure(boolean isFromCache, int code, String msg);

    void onSuccess(boolean isFromCache, int code, String msg, GetFreeExperienceInfoResponse response);

}

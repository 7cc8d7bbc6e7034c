/*
 * A ResponseView whose success callback carries a GetContactUsResponse with a cache flag, code and
 * message.
 */
package com.gm.gumi.view;

import com.gm.gumi.model.response.GetContactUsResponse;

public interface ContactUsView<P> extends ResponseView<P> {

    void onSuccess(boolean isFromCache, int code, String msg, GetContactUsResponse response);

}

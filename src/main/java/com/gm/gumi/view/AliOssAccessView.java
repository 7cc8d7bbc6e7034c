/*
 * A LoadingView whose onSuccess carries an int type and a file path next to the
 * GetAliOSSAccessResponse.
 */
package com.gm.gumi.view;

import com.gm.gumi.model.response.GetAliOSSAccessResponse;

public interface AliOssAccessView<P> extends LoadingView<P> {

    void onSuccess(boolean isFromCache, int code, String msg, int type, String filePath,
                   GetAliOSSAccessResponse response);

}

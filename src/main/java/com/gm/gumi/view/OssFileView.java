/*
 * A LoadingView whose onSuccess takes a leading showType, then a cache flag, code, message and
 * GetAliOSSFileResponse.
 */
package com.gm.gumi.view;

import com.gm.gumi.model.response.GetAliOSSFileResponse;

public interface OssFileView<P> extends LoadingView<P> {

    void onSuccess(int showType, boolean isFromCache, int code, String msg, GetAliOSSFileResponse response);

}

/*
 * Extends LoadingView with onFailure, which takes a cache flag, code and message.
 */
package com.gm.gumi.view;

public interface ProgressView<P> extends LoadingView<P> {

    void onFailure(boolean isFromCache, int code, String msg);

}

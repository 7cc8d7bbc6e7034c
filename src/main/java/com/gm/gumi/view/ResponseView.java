/*
 * Extends LoadingView with onError, which takes a cache flag, code and message.
 */
package com.gm.gumi.view;

public interface ResponseView<P> extends LoadingView<P> {

    void onError(boolean isFromCache, int code, String msg);

}

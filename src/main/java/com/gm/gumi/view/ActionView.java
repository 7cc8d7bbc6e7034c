/*
 * Extends ResponseView with onFailure and onRetry, both taking a cache flag, code and message.
 */
package com.gm.gumi.view;

public interface ActionView<P> extends ResponseView<P> {

    void onFailure(boolean isFromCache, int code, String msg);

    void onRetry(boolean isFromCache, int code, String msg);

}

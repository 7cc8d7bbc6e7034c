/*
 * Extends ResponseView with onRetry and onSkip, both taking a cache flag, code and message.
 */
package com.gm.gumi.view;

public interface DualCloseView<P> extends ResponseView<P> {

    void onRetry(boolean isFromCache, int code, String msg);

    void onSkip(boolean isFromCache, int code, String msg);

}

/*
 * Adds onFailure to DualCloseView, giving implementers retry, skip, failure, error and loading
 * callbacks.
 */
package com.gm.gumi.view;

public interface ExtendedActionView<P> extends DualCloseView<P> {

    void onFailure(boolean isFromCache, int code, String msg);

}

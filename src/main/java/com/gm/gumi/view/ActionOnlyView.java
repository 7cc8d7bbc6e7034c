/*
 * Adds an onFailure callback taking a cache flag, code and message to CancelableView.
 */
package com.gm.gumi.view;

public interface ActionOnlyView<P> extends CancelableView<P> {

    void onFailure(boolean isFromCache, int code, String msg);

}

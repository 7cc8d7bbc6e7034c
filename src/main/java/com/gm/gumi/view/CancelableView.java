/*
 * Extends ResponseView with onFinish, so implementers handle the loading, error and finish
 * callbacks.
 */
package com.gm.gumi.view;

public interface CancelableView<P> extends ResponseView<P> {

    void onFinish();

}

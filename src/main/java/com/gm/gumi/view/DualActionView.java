/*
 * Adds onSkip to CancelableView; ResponseView is already inherited through CancelableView.
 */
package com.gm.gumi.view;

public interface DualActionView<P> extends CancelableView<P>, ResponseView<P> {

    void onSkip(boolean isFromCache, int code, String msg);

}

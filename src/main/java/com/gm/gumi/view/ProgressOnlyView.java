/*
 * Declares nothing of its own, so implementers get exactly the LoadingView callbacks.
 */
package com.gm.gumi.view;

public interface ProgressOnlyView<P> extends LoadingView<P> {
}

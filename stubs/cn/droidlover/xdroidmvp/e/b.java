// Stand-in for XDroidMvp's IView (cn.droidlover.xdroidmvp.e.b), written from its callers.
package cn.droidlover.xdroidmvp.e;

import android.os.Bundle;
import android.view.View;

/**
 * A screen (activity, fragment or dialog) with a layout, a presenter and a data setup step.
 */
public interface b<P> {

    /** Layout resource; 0 or less means no layout. */
    int getLayoutId();

    /** A new presenter for this view, or null for none. */
    Object createPresenter();

    /** Runs once the views are bound. */
    void initData(Bundle savedInstanceState);

    /** Binds the views under rootView. */
    default void bindUI(View rootView) {
    }

    /** Whether this view registers with the event bus. */
    default boolean useEventBus() {
        return false;
    }
}

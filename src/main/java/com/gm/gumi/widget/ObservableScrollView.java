/*
 * Turns the stream of scroll changes into START, SCROLLING and STOP events. The first change after
 * a stop reports START and later ones report SCROLLING. Each change re-posts stopCheck, so STOP
 * fires STOP_DELAY ms after the last change. The scrolling flag is shared by the override and the
 * runnable. Detaching cancels any pending check and resets the flag, so no STOP arrives
 * afterwards.
 */
package com.gm.gumi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动状态的ScrollView：开始滚动时START，滚动中SCROLLING，停下一段时间后STOP
 */
public class ObservableScrollView extends ScrollView {

    /**
     * For example, changes at 0, 40 and 90 ms give START, SCROLLING and SCROLLING, then STOP at
     * 190 ms.
     */
    private static final long STOP_DELAY = 100L;

    public enum ScrollState {
        START, SCROLLING, STOP
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(ObservableScrollView scrollView, ScrollState newState,
                             int currentX, int currentY, int oldx, int oldy);
    }

    private OnScrollChangedListener listener;
    private boolean scrolling;

    private final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            // Reset so the next scroll change reports START again.
            scrolling = false;
            if (listener != null) {
                // STOP carries no movement, so the current and old positions are both the final
                // scroll position.
                listener.onScrollChanged(ObservableScrollView.this, ScrollState.STOP,
                        getScrollX(), getScrollY(), getScrollX(), getScrollY());
            }
        }
    };

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The state is chosen before the flag is set, so only the first change of a run sees
        // false.
        ScrollState state = scrolling ? ScrollState.SCROLLING : ScrollState.START;
        scrolling = true;
        if (listener != null) {
            listener.onScrollChanged(this, state, l, t, oldl, oldt);
        }
        // STOP follows once no scroll change has come for STOP_DELAY.
        removeCallbacks(stopCheck);
        postDelayed(stopCheck, STOP_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(stopCheck);
        scrolling = false;
        super.onDetachedFromWindow();
    }
}

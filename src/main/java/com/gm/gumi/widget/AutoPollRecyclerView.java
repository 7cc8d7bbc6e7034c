/*
 * Scrolls the list continuously once start() is called. pollTask scrolls STEP pixels on both axes
 * and reposts itself every TIME_AUTO_POLL ms while running is true. start() clears any pending
 * task first, so repeated starts keep one loop, and detaching from the window stops it.
 */
package com.gm.gumi.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 自动向上滚动的列表，start后每帧滚动几个像素，直到离开窗口
 */
public class AutoPollRecyclerView extends RecyclerView {

    /**
     * 16 ms is about one frame at 60 Hz. With STEP 2 that is roughly 2 × 1000 / 16 = 125 px per
     * second.
     */
    private static final long TIME_AUTO_POLL = 16L;
    private static final int STEP = 2;

    private boolean running;

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                scrollBy(STEP, STEP);
                postDelayed(this, TIME_AUTO_POLL);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts (or restarts) the scrolling.
     */
    public void start() {
        removeCallbacks(pollTask);
        running = true;
        postDelayed(pollTask, TIME_AUTO_POLL);
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(pollTask);
        super.onDetachedFromWindow();
    }
}

/*
 * A notice ticker built on ViewFlipper in which each child is one notice. On each flip the next
 * notice slides up from below while the current one slides out at the top, both over 500 ms.
 * setViews replaces the children and decides whether to flip, and setInterval sets how long each
 * notice stays.
 */
package com.gm.gumi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 上下滚动的公告栏，每隔一段时间向上滚出下一条
 */
public class UpView extends ViewFlipper {

    private static final long ANIM_DURATION = 500L;

    public UpView(Context context) {
        this(context, null);
    }

    public UpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * Milliseconds each notice stays before the next scrolls in.
     */
    public void setInterval(int interval) {
        setFlipInterval(interval);
    }

    /**
     * Replaces the notices; they scroll only when there is more than one.
     */
    public void setViews(List<? extends View> views) {
        // Flipping is stopped first and restarted only for two or more notices, so a single notice
        // or an empty list stays still.
        stopFlipping();
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
        if (views.size() > 1) {
            startFlipping();
        }
    }
}

/*
 * Runs a 60-second countdown on the button itself. startCountDown saves the caption, disables the
 * button and shows the seconds left on each tick. reset restores the caption and enables the
 * button, both when the timer finishes and when the view is detached. A non-null timer marks a
 * countdown in progress.
 */
package com.gm.gumi.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * 获取短信验证码按钮：开始倒计时后不可点击，倒计时结束恢复原文字
 */
public class TimeCountButton extends AppCompatButton {

    private static final long TOTAL_MILLIS = 60 * 1000L;

    private CountDownTimer timer;
    private CharSequence normalText;

    public TimeCountButton(Context context) {
        super(context);
    }

    public TimeCountButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeCountButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Counts down 60 seconds on the button; a count already running starts over.
     */
    public void startCountDown() {
        if (timer != null) {
            timer.cancel();
        } else {
            // The caption is saved only when no countdown is running, because otherwise the text
            // is already a seconds label and that label would be saved instead.
            normalText = getText();
        }
        setEnabled(false);
        timer = new CountDownTimer(TOTAL_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 59001 ms shows 60 and 1 ms shows 1.
                setText(String.format(Locale.CHINA, "%d秒", (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
        timer.start();
    }

    private void reset() {
        timer = null;
        setText(normalText);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops ticks from updating a view that has left the window, and it
        // restores the caption and the enabled state.
        if (timer != null) {
            timer.cancel();
            reset();
        }
        super.onDetachedFromWindow();
    }
}

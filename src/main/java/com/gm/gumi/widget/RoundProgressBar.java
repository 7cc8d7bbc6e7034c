/*
 * Draws a ring progress indicator: a full circle in the track color, with an arc over it whose
 * sweep is proportional to the progress out of 100. setProgress and setCircleProgressColor store
 * their value and invalidate the view. onDraw then rebuilds the centred square oval and paints
 * both arcs with the one shared stroke Paint.
 */
package com.gm.gumi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条，进度从顶部顺时针画，满值100
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private int circleColor = Color.parseColor("#E5E5E5");
    private int circleProgressColor = Color.parseColor("#FF7F00");
    private float roundWidth;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 3 dp in pixels, so at density 2 it is 6 px.
        roundWidth = 3 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Clamped to 0..100.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setCircleProgressColor(int color) {
        this.circleProgressColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = roundWidth / 2;
        float size = Math.min(getWidth(), getHeight());
        // The oval is inset by half the stroke so that the stroke's outer edge meets the square.
        // For example, a 200x100 view with a 6 px stroke gives size 100 and an oval from (53,3) to
        // (147,97).
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - roundWidth, top + size - roundWidth);

        paint.setStrokeWidth(roundWidth);
        paint.setColor(circleColor);
        canvas.drawArc(oval, 0, 360, false, paint);

        paint.setColor(circleProgressColor);
        // A start angle of -90 is twelve o'clock, and 360f makes the product a float before
        // dividing, so progress 25 sweeps exactly 90 degrees clockwise.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
    }
}

/*
 * Draws a pie from a list of PieDataEntity. onDraw first sums the positive values, then draws one
 * filled wedge per positive value. Each sweep is that value's share of 360 degrees, starting at
 * startAngle and continuing clockwise. The pie is the largest square inside the padded area,
 * centred in it, and nothing is drawn when no value is positive.
 */
package com.gm.gumi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.gm.gumi.model.entity.PieDataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼图：每块的角度按其数值占总数的比例，颜色取自数据
 */
public class PieChart extends View {

    /**
     * Reused across draws; only its color changes for each slice.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private List<PieDataEntity> dataList = new ArrayList<>();
    private float startAngle = 0f;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Angle of the first slice's start, in degrees clockwise from 3 o'clock (-90 is 12 o'clock).
     */
    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    /**
     * Slices are drawn in list order. The list is read at each draw, so later changes to it show
     * on the next redraw.
     */
    public void setDataList(List<PieDataEntity> dataList) {
        // A null list becomes an empty one, which draws nothing.
        this.dataList = dataList == null ? new ArrayList<PieDataEntity>() : dataList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double total = 0;
        for (PieDataEntity data : dataList) {
            if (data.getValue() > 0) {
                total += data.getValue();
            }
        }
        // This also covers an empty list and avoids dividing by zero below.
        if (total <= 0) {
            return;
        }
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Centres the square. For a 300 × 200 view with no padding, size is 200, left is 50 and
        // top is 0.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left, top, left + size, top + size);

        float angle = startAngle;
        for (PieDataEntity data : dataList) {
            // Zero and negative values get no slice.
            if (data.getValue() <= 0) {
                continue;
            }
            // For example, values 1, 1 and 2 give a total of 4 and sweeps of 90, 90 and 180
            // degrees.
            float sweep = (float) (data.getValue() / total * 360);
            paint.setColor(data.getColor());
            // useCenter true closes each arc to the centre, giving a wedge rather than a ring
            // segment.
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
    }
}

// Stand-in for PatternLockView (com.andrognito.patternlockview.PatternLockView), written from its callers.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots on which a finger draws a pattern. The listeners hear when a pattern starts,
 * grows by a dot, completes (finger lifted) and is cleared. View mode 0 draws the pattern as
 * correct, 1 as auto-drawn and 2 as wrong.
 */
public class PatternLockView extends View {

    private static final int SIZE = 3;

    private final List<com.andrognito.patternlockview.a.a> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    private int viewMode = 0;
    private boolean drawing;
    private float touchX;
    private float touchY;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The style attributes in attrs are never read here, so the grid stays 3x3 with fixed
        // colors, dot sizes and stroke width; PatternLockView takes its dot count, colors and
        // sizes from its XML attributes.
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    /** Adds a listener. */
    public void a(com.andrognito.patternlockview.a.a listener) {
        listeners.add(listener);
    }

    /** Clears the pattern and tells the listeners. */
    public void a() {
        pattern.clear();
        drawing = false;
        viewMode = 0;
        invalidate();
        for (com.andrognito.patternlockview.a.a listener : listeners) {
            listener.b();
        }
    }

    /** Shows the given pattern in the given view mode, without telling the listeners. */
    public void a(int viewMode, List<Dot> pattern) {
        this.pattern.clear();
        this.pattern.addAll(pattern);
        drawing = false;
        this.viewMode = viewMode;
        invalidate();
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (!pattern.isEmpty()) {
                    a();
                }
                viewMode = 0;
                drawing = true;
                addDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        addDotAt(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    addDotAt(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    addDotAt(event.getX(), event.getY());
                    drawing = false;
                    invalidate();
                    if (!pattern.isEmpty()) {
                        List<Dot> complete = new ArrayList<>(pattern);
                        for (com.andrognito.patternlockview.a.a listener : listeners) {
                            listener.b(complete);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    drawing = false;
                    a();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * cellWidth();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * cellHeight();
    }

    private float dotRadius() {
        return Math.min(cellWidth(), cellHeight()) / 8;
    }

    /** Adds the dot under the point, if it is near a dot not yet in the pattern. */
    private void addDotAt(float x, float y) {
        touchX = x;
        touchY = y;
        // Only the dot under the point is added; when a stroke jumps over a dot, for example from
        // (0,0) to (0,2), the skipped dot (0,1) is not filled in, unlike PatternLockView, which
        // adds the dot in between.
        int column = (int) ((x - getPaddingLeft()) / cellWidth());
        int row = (int) ((y - getPaddingTop()) / cellHeight());
        if (x >= getPaddingLeft() && y >= getPaddingTop() && column < SIZE && row < SIZE) {
            float hitRadius = Math.min(cellWidth(), cellHeight()) * 0.35f;
            float dx = x - centerX(column);
            float dy = y - centerY(row);
            Dot dot = new Dot(row, column);
            if (dx * dx + dy * dy <= hitRadius * hitRadius && !pattern.contains(dot)) {
                boolean first = pattern.isEmpty();
                pattern.add(dot);
                List<Dot> progress = new ArrayList<>(pattern);
                for (com.andrognito.patternlockview.a.a listener : listeners) {
                    if (first) {
                        listener.a();
                    }
                    listener.a(progress);
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int color = viewMode == 2 ? Color.parseColor("#F44336") : Color.parseColor("#3F8EF5");
        float radius = dotRadius();

        pathPaint.setColor(color);
        for (int i = 1; i < pattern.size(); i++) {
            Dot from = pattern.get(i - 1);
            Dot to = pattern.get(i);
            canvas.drawLine(centerX(from.getColumn()), centerY(from.getRow()),
                    centerX(to.getColumn()), centerY(to.getRow()), pathPaint);
        }
        if (drawing && !pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), touchX, touchY, pathPaint);
        }

        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                boolean selected = pattern.contains(new Dot(row, column));
                dotPaint.setColor(selected ? color : Color.parseColor("#CCCCCC"));
                canvas.drawCircle(centerX(column), centerY(row), selected ? radius * 1.5f : radius, dotPaint);
            }
        }
    }

    /** One dot of the grid, at a row and a column. */
    public static class Dot {

        private final int row;
        private final int column;

        public Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        /** The index of the dot in the grid, row * 3 + column. */
        public int getId() {
            return row * SIZE + column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Dot && ((Dot) o).row == row && ((Dot) o).column == column;
        }

        @Override
        public int hashCode() {
            return getId();
        }

        @Override
        public String toString() {
            return "(" + row + "," + column + ")";
        }
    }
}

// Stand-in for XDroidMvp's divider decoration (cn.droidlover.xdroidmvp.kit.c), written from its callers.
package cn.droidlover.xdroidmvp.kit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves space around each item and paints that space in one color: (context, height) puts a
 * light gray line of that height under each item; the long form gives the top, bottom, left and
 * right space and the color.
 */
public class c extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_COLOR = 0xFFE5E5E5;

    private final int top;
    private final int bottom;
    private final int left;
    private final int right;
    private final Paint paint = new Paint();

    public c(Context context, int height) {
        this(context, 0, height, 0, 0, DEFAULT_COLOR);
    }

    public c(Context context, int top, int bottom, int left, int right, int color) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int l = child.getLeft();
            int t = child.getTop();
            int r = child.getRight();
            int b = child.getBottom();
            if (top > 0) {
                canvas.drawRect(l - left, t - top, r + right, t, paint);
            }
            if (bottom > 0) {
                canvas.drawRect(l - left, b, r + right, b + bottom, paint);
            }
            if (left > 0) {
                canvas.drawRect(l - left, t, l, b, paint);
            }
            if (right > 0) {
                canvas.drawRect(r, t, r + right, b, paint);
            }
        }
    }
}

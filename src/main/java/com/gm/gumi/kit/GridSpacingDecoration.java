/*
 * Adds spacing around RecyclerView grid items and can paint coloured dividers between them.
 * getItemOffsets uses getSpanCount, isLastRow and isLastColumn to decide which sides of an item
 * get space. onDraw paints the divider into the gaps those offsets leave. The first constructor
 * sets up even grid gaps with no divider; the second sets each side separately and enables a
 * divider when given a non-zero colour.
 */
package com.gm.gumi.kit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int horizontalSpace = 0;
    private int verticalSpace = 0;

    private int topSpace = 0;
    private int leftSpace = 0;
    private int bottomSpace = 0;
    private int rightSpace = 0;

    protected Drawable divider;

    /**
     * Example: horizontalSpace 10 and verticalSpace 20 give leftSpace and rightSpace 5 and
     * bottomSpace 20. topSpace stays 0 and no divider is created, so onDraw draws nothing.
     */
    public GridSpacingDecoration(Context context, int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        // Half the horizontal space on each side makes the gap between columns horizontalSpace.
        this.leftSpace = this.rightSpace = horizontalSpace / 2;
        this.bottomSpace = verticalSpace;
    }

    /**
     * A dividerColor of 0 means no divider, so onDraw returns early; any other ARGB value becomes
     * a ColorDrawable.
     */
    public GridSpacingDecoration(Context context, int topSpace, int bottomSpace, int leftSpace, int rightSpace, int dividerColor) {
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
        if (dividerColor != 0) {
            this.divider = new ColorDrawable(dividerColor);
        }
    }

    /**
     * Returns -1 for any layout manager other than the two grid kinds. getItemOffsets then sees
     * pos % -1 == 0 for each item and treats all of them as first column.
     */
    private int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * 判断是否为末列 最后一列
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        // Treats every item as taking exactly one span. With a GridLayoutManager of 3 spans,
        // positions 2, 5 and 8 end their rows. A horizontal staggered grid instead uses the
        // position range of the final block.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                    return true;
                }
            } else {
                // The last column starts at the largest multiple of spanCount below
                // childCount: 10 items in 3 spans give 9, so only position 9 qualifies.
                childCount = childCount - ((childCount - 1) % spanCount + 1);
                if (pos >= childCount)// 如果是最后一列，则不需要绘制右边
                    return true;
            }
        }
        return false;
    }

    /**
     * 判断是否为末行 最后一行
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        // Mirrors isLastColumn with the two staggered orientations swapped: in a horizontal
        // staggered grid, each spanCount-th position ends a row, so 2, 5 and 8 for 3 spans.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // The last row starts at the largest multiple of spanCount below childCount: 7
            // items in 3 spans give 6, so only position 6 counts.
            childCount = childCount - ((childCount - 1) % spanCount + 1);
            if (pos >= childCount) {// 如果是最后一行，则不需要绘制底部
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            // StaggeredGridLayoutManager 且纵向滚动
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - ((childCount - 1) % spanCount + 1);
                if (pos >= childCount) {// 如果是最后一行，则不需要绘制底部
                    return true;
                }
            } else {
                if ((pos + 1) % spanCount == 0) {// 如果是最后一行，则不需要绘制底部
                    return true;
                }
            }
        }
        return false;
    }

    /*设置item偏移*/
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Position comes from the adapter, not the child index on screen, so the column math holds
        // while scrolling; childCount is the adapter's full item count.
        int pos = parent.getChildAdapterPosition(view);// 获取view 在adapter中的位置
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();

        // The branches are tried in order and the first match wins. A first-column item gets no
        // left space and keeps bottomSpace even in the last row. Other last-row items lose their
        // bottom space, and last-column items lose their right space. With the 5/5/20 example, a
        // middle item gets (5, 0, 5, 20).
        if (pos % spanCount == 0) {//第一列
            outRect.set(0, 0, rightSpace, bottomSpace);
        } else if (isLastRow(parent, pos, spanCount, childCount)) { // 如果是最后一行，则不需要绘制底部
            // 非第一列且在最后一行
            outRect.set(leftSpace, 0, rightSpace, 0);
        } else if (isLastColumn(parent, pos, spanCount, childCount)) { // 如果是最后一列，则不需要绘制右边
            // 非第一列且在最后一列
            outRect.set(leftSpace, 0, 0, bottomSpace);
        } else {
            outRect.set(leftSpace, 0, rightSpace, bottomSpace);
        }

    }

    /**
     * Needs a LinearLayoutManager or a subclass such as GridLayoutManager;
     * StaggeredGridLayoutManager fails the cast. Nothing is drawn without a divider or when
     * getItemCount() returns 0.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        if (divider == null || layoutManager.getItemCount() == 0) {
            return;
        }

        // Iterates the attached children, not adapter items, and stops one short, so no divider
        // follows the last visible child.
        int childCount = parent.getChildCount();

        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                // With only this decoration attached, the top inset is 0, because getItemOffsets
                // never sets one. The offset is therefore minus half the band, computed in int
                // before widening. topSpace 1 and bottomSpace 2 give (0 - 3) / 2 = -1, so the
                // 3-pixel band starts one pixel above the child's bottom margin edge.
                float offset = (layoutManager.getTopDecorationHeight(child) - (topSpace + bottomSpace)) / 2;
                int left = layoutManager.getLeftDecorationWidth(child) + 0;
                // The right end is inset by the left decoration width as well, keeping the divider
                // symmetric.
                int right = parent.getWidth() - layoutManager.getLeftDecorationWidth(child) - 0;
                int top = (int) (child.getBottom() + layoutParams.bottomMargin + offset);
                int bottom = top + topSpace + bottomSpace;

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        } else {
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Applies the same scheme turned sideways: the band is leftSpace + rightSpace wide
                // and sits on the child's right margin edge. With leftSpace and rightSpace 5 and a
                // left inset of 5, the offset is (5 - 10) / 2 = -2.
                float offset = (layoutManager.getLeftDecorationWidth(child) - (leftSpace + rightSpace)) / 2;
                int top = layoutManager.getTopDecorationHeight(child) + 0;
                int bottom = parent.getHeight() - layoutManager.getTopDecorationHeight(child) - 0;
                int left = (int) (child.getRight() + layoutParams.rightMargin + offset);
                int right = left + leftSpace + rightSpace;

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }

    }
}

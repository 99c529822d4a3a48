/*
 * Spaces grid cells and paints the gaps in one colour. getItemOffsets splits horizontalSize across
 * a row so every cell gives up the same width and each gap between neighbours totals
 * horizontalSize. It also puts verticalSize above every cell after the first row. onDraw fills
 * those gaps. Columns come from the position modulo the span count, which matches the layout only
 * when every item takes one span.
 */
package com.hjq.base.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lines of one colour between the cells of a grid: horizontalSize pixels between columns,
 * verticalSize pixels between rows; none on the outer edges.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSize;
    private final int verticalSize;
    private final Paint paint = new Paint();

    public GridDividerDecoration(Context context, int horizontalSize, int verticalSize, @ColorInt int color) {
        this.horizontalSize = horizontalSize;
        this.verticalSize = verticalSize;
        paint.setColor(color);
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any manager that is not a GridLayoutManager counts as one column, which gives no side
        // offsets and only top gaps.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = spanCount(parent);
        int column = position % spanCount;
        // With 3 spans and horizontalSize 12, columns 0, 1 and 2 get left/right of 0/8, 4/4 and
        // 8/0. Each cell gives up 8 pixels, and each gap is 8 + 4 or 4 + 8 = 12.
        outRect.left = column * horizontalSize / spanCount;
        outRect.right = horizontalSize - (column + 1) * horizontalSize / spanCount;
        // The first row has no top offset, so there is no gap above the grid.
        if (position >= spanCount) {
            outRect.top = verticalSize;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = spanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // Cells in the last column have no gap to their right, so nothing is drawn there.
            if (position % spanCount != spanCount - 1) {
                // Starting at the cell's right edge, this rect covers its right offset plus the
                // next cell's left offset, which together make horizontalSize.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + horizontalSize, child.getBottom(), paint);
            }
            if (position >= spanCount) {
                // Except in the last column, the row line reaches horizontalSize past the cell,
                // which fills the square where a column gap meets a row gap.
                int lineRight = child.getRight() + (position % spanCount != spanCount - 1 ? horizontalSize : 0);
                c.drawRect(child.getLeft(), child.getTop() - verticalSize, lineRight, child.getTop(), paint);
            }
        }
    }
}

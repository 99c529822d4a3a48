/*
 * Leaves size pixels after every item except the last: below it in a vertical list, to its right
 * in a horizontal one. onDraw fills that gap with the paint's colour. The direction is read from
 * the layout manager on each call, and any manager that is not a LinearLayoutManager is treated as
 * vertical. The Builder collects colour and size, and both default to 0. An unset size reserves no
 * gap, and an unset colour, being fully transparent, leaves the gap blank.
 */
package com.hjq.base.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap of a given size and colour between the rows of a linear list (between the columns of a
 * horizontal one); none after the last row. Made with {@link Builder}.
 */
public class LinearDividerDecoration extends RecyclerView.ItemDecoration {

    private final int size;
    private final Paint paint = new Paint();

    private LinearDividerDecoration(int size, @ColorInt int color) {
        this.size = size;
        paint.setColor(color);
    }

    private static boolean vertical(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return !(manager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) manager).getOrientation() == RecyclerView.VERTICAL;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items with no adapter position and the last item get no gap, so nothing is added after
        // the end of the list.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            return;
        }
        if (vertical(parent)) {
            outRect.bottom = size;
        } else {
            outRect.right = size;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A transparent paint would draw nothing visible, so the loop is skipped while the
        // reserved gaps stay in place.
        if (paint.getAlpha() == 0) {
            return;
        }
        boolean vertical = vertical(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Uses the same skip rule as getItemOffsets, so drawing only happens where a gap was
            // reserved.
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            if (vertical) {
                // The rect matches the child's width and starts at its bottom edge for size
                // pixels, which is the reserved gap.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }

    public static class Builder {

        private final Context context;
        private int color;
        private int size;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public Builder setSize(float size) {
            // The value is taken as pixels and truncated, so 1.9f gives 1.
            this.size = (int) size;
            return this;
        }

        public Builder setSizeRes(@DimenRes int id) {
            // getDimensionPixelSize rounds the dimension to whole pixels, and a nonzero dimension
            // gives at least 1 pixel.
            this.size = context.getResources().getDimensionPixelSize(id);
            return this;
        }

        public LinearDividerDecoration build() {
            // The values are passed on as set, with 0 for anything not given.
            return new LinearDividerDecoration(size, color);
        }
    }
}

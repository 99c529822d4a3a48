/*
 * Reserves a strip after every row or column and paints the divider drawable into it.
 * getItemOffsets leaves size pixels below each child in HORIZONTAL_LINE mode, or to its right
 * otherwise. onDraw then sets the drawable's bounds to that strip for each child on screen,
 * spanning the list's inner width or height between its paddings. Both steps use the same size, so
 * the line exactly fills the gap.
 */
package com.hjq.base.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between the rows of a list: orientation 0 draws horizontal lines under each row
 * (a vertical list), any other value vertical lines after each column (a horizontal list).
 * The line is a drawable, or a plain colour of a given size in pixels.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LINE = 0;
    public static final int VERTICAL_LINE = 1;

    private final int orientation;
    private final Drawable divider;
    private final int size;

    public DividerDecoration(Context context, int orientation, @DrawableRes int drawableId) {
        this.orientation = orientation;
        this.divider = ContextCompat.getDrawable(context, drawableId);
        // Horizontal lines take the drawable's intrinsic height and vertical lines its intrinsic
        // width.
        int intrinsic = orientation == HORIZONTAL_LINE ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // A drawable with no intrinsic size reports 0 or -1, so it falls back to 1 pixel.
        this.size = intrinsic > 0 ? intrinsic : 1;
    }

    public DividerDecoration(Context context, int orientation, int size, @ColorInt int color) {
        this.orientation = orientation;
        this.divider = new ColorDrawable(color);
        this.size = size;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (orientation == HORIZONTAL_LINE) {
            // There is no position check, so the last row gets a strip too.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == HORIZONTAL_LINE) {
                // The strip begins past the child's bottom margin, where the reserved offset
                // starts. A child with bottom 300, margin 8 and size 2 gets a line from 308 to
                // 310.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
            } else {
                // Same as the horizontal case, turned sideways: the line starts past the child's
                // right margin and runs the list's inner height.
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}

/*
 * Builds one child view per adapter item and flows the children left to right, wrapping to a new
 * row when the next child would cross the right padding edge. The same `spacing` gap separates
 * tags in a row and rows from each other. `setAdapter` moves the change observer to the new
 * adapter and calls `reload`, and later adapter notifications reach `reload` through that
 * observer; each reload rebuilds every child. `onMeasure` and `onLayout` run the same wrapping
 * walk, so the rows counted at measure time match where children are placed, and editing one walk
 * without the other would make them disagree.
 */
package com.hjq.tangNet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the adapter's tag views out left to right, starting a new row when one is full.
 */
public class TagLayout extends ViewGroup {

    public interface AdapterDataObserver {
        void onChanged();
    }

    /**
     * 8dp in pixels, truncated by the cast: 16 px at density 2.0, 12 px at density 1.5.
     */
    private final int spacing = (int) (8 * getResources().getDisplayMetrics().density);
    private TagAdapter adapter;
    /**
     * A method reference kept in a field, so the same instance that was registered can later be
     * unregistered.
     */
    private final AdapterDataObserver observer = this::reload;

    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        // Detach from the previous adapter first, or its later changes would still rebuild this
        // layout.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        reload();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    private void reload() {
        // Clearing first keeps items from being added twice; with a null adapter the layout stays
        // empty.
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            addView(adapter.createItemView(i, this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit every tag fits on the first row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : width;
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The `x > getPaddingLeft()` check leaves a tag wider than the row alone on its own
            // row instead of wrapping before it. Example with no padding, width 300, spacing 16
            // and tags 120 wide: the first tag sits at 0, the second at 136 and ends at 256, the
            // third would start at 272 and end at 392 > 300, so it wraps.
            if (x + child.getMeasuredWidth() > maxWidth - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // Tracks the widest row's right edge plus right padding; the trailing spacing after
            // the last tag is not counted.
            usedWidth = Math.max(usedWidth, x + child.getMeasuredWidth() + getPaddingRight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int height = y + rowHeight + getPaddingBottom();
        // Capping at `maxWidth` keeps one oversized tag from asking for more than the parent
        // allows.
        setMeasuredDimension(resolveSize(Math.min(usedWidth, maxWidth), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        // The content's right edge in this view's own coordinates.
        int right = r - l - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x + w > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}

/*
 * Draws the item list centered on selectedItem, one row every two text heights, greying out every
 * row but the selected one. A drag recomputes the selection from the vertical distance moved.
 * Releasing the finger posts a task that notifies the listener, while setInitPosition notifies it
 * at once. Redraws requested by setData and setInitPosition go through a main-looper handler, so
 * they run on the UI thread.
 */
package com.hjq.tangNet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: draws its items in rows with the selected one in the middle; dragging moves the
 * selection and, once the finger lifts, the listener hears the new position.
 */
public class LoopView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(LoopView loopView, int position);
    }

    /** Redraws its loop view (posted by LoopViewRefreshTask). */
    static final class RefreshHandler extends Handler {
        final LoopView loopView;

        RefreshHandler(LoopView loopView) {
            super(Looper.getMainLooper());
            this.loopView = loopView;
        }
    }

    /** Announces a settled selection (posted by LoopViewDelayedTask). */
    static final class DelayedHandler extends Handler {
        final LoopView loopView;

        DelayedHandler(LoopView loopView) {
            super(Looper.getMainLooper());
            this.loopView = loopView;
        }
    }

    /**
     * Reads selectedItem when it runs, so it reports the selection current at that moment.
     */
    final class NotifyTask implements Runnable {
        @Override
        public void run() {
            if (listener != null) {
                listener.onItemSelected(LoopView.this, selectedItem);
            }
        }
    }

    /**
     * Only sizes the view's measured height; onDraw draws every row that falls near the view.
     */
    private static final int VISIBLE_ROWS = 5;

    OnItemSelectedListener listener;
    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RefreshHandler refreshHandler = new RefreshHandler(this);
    private final DelayedHandler delayedHandler = new DelayedHandler(this);
    /**
     * Always clamped to 0..size-1, or 0 when the list is empty.
     */
    private int selectedItem;
    private float downY;
    private int downItem;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Shrinks the selection if the new list is shorter. With item 8 selected and a new list of 5
     * items, it becomes 4; an empty list gives max(0, -1), which is 0.
     */
    public void setData(List<String> data) {
        items.clear();
        items.addAll(data);
        if (selectedItem > items.size() - 1) {
            selectedItem = Math.max(0, items.size() - 1);
        }
        // The redraw is posted rather than run directly, so setData is not limited to the UI
        // thread.
        refreshHandler.post(new LoopViewRefreshTask(refreshHandler));
    }

    public void setLoopListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** The wheel's entries, in order (the date range picker reads the picked ones). */
    public List<String> getData() {
        return items;
    }

    public int getSize() {
        return items.size();
    }

    /**
     * Clamps against the current items, so call setData first. On an empty list any position
     * becomes 0.
     */
    public void setInitPosition(int position) {
        selectedItem = Math.max(0, Math.min(position, items.size() - 1));
        if (listener != null) { // the date pickers fill their day wheel from the year and month they are set to
            listener.onItemSelected(this, selectedItem);
        }
        refreshHandler.post(new LoopViewRefreshTask(refreshHandler));
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    void refresh() {
        invalidate();
    }

    /**
     * Each row is twice the text size: with 16sp text at a scaledDensity of 3 (48px), a row is
     * 96px.
     */
    private float rowHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of height; resolveSize lets an exact or at-most parent size override
        // it.
        int height = (int) (rowHeight() * VISIBLE_ROWS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        for (int i = 0; i < items.size(); i++) {
            // Rows are placed relative to the center. With centerY 240, a row of 96 and item 2
            // selected, item 4 sits at 240 + 2*96 = 432.
            float y = centerY + (i - selectedItem) * row;
            // Skips rows more than one row above or below the view, so long lists draw only the
            // rows near the view.
            if (y < -row || y > getHeight() + row) {
                continue;
            }
            paint.setColor(i == selectedItem ? Color.BLACK : Color.GRAY);
            // Adding a third of the text size to the baseline roughly centers the glyphs on the
            // row's y.
            canvas.drawText(items.get(i), getWidth() / 2f, y + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = selectedItem;
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(event.getY());
                // The listener hears the final position only through this posted task; moves do
                // not notify.
                delayedHandler.post(new LoopViewDelayedTask(delayedHandler));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float y) {
        // Dragging up moves to later items. With a row of 96, downY 500 and y 308, the result is
        // round(2.0) = 2, so the selection is downItem + 2, then clamped to the list.
        int moved = Math.round((downY - y) / rowHeight());
        selectedItem = Math.max(0, Math.min(downItem + moved, items.size() - 1));
        invalidate();
    }
}

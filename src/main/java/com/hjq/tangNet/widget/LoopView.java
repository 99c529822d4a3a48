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
 * Wheel picker: shows the items around the selected one; dragging scrolls the wheel, releasing
 * snaps it to the nearest item and tells the listener which item is selected.
 */
public class LoopView extends View {

    /** Told the selected item once the wheel has come to rest. */
    public interface OnItemSelectedListener {
        void onItemSelected(LoopView loopView, int index);
    }

    private static final int VISIBLE_ITEMS = 5;

    OnItemSelectedListener listener;
    private List<String> data = new ArrayList<>();
    private int selectedItem;
    private float offset;
    private float lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private final RefreshHandler refreshHandler = new RefreshHandler(this);
    private final DelayedHandler delayedHandler = new DelayedHandler(this);

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = 36 * density;
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data) {
        this.data = data == null ? new ArrayList<>() : data;
        setInitPosition(selectedItem);
    }

    public List<String> getData() {
        return data;
    }

    public int getSize() {
        return data.size();
    }

    public void setInitPosition(int position) {
        selectedItem = data.isEmpty() ? 0 : Math.max(0, Math.min(position, data.size() - 1));
        offset = 0;
        refreshHandler.post();
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setLoopListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    void refresh() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selectedItem + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(data.get(index), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // each whole item dragged past the centre moves the selection by one
                while (offset > itemHeight / 2 && selectedItem > 0) {
                    selectedItem--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && selectedItem < data.size() - 1) {
                    selectedItem++;
                    offset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                refreshHandler.post();
                delayedHandler.post();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Tells the listener the item now selected. */
    final class NotifyTask implements Runnable {
        @Override
        public void run() {
            if (listener != null) {
                listener.onItemSelected(LoopView.this, selectedItem);
            }
        }
    }

    /** Redraws the wheel on the main thread. */
    static final class RefreshHandler extends Handler {
        final LoopView loopView;

        RefreshHandler(LoopView loopView) {
            super(Looper.getMainLooper());
            this.loopView = loopView;
        }

        void post() {
            post(new LoopViewRefreshTask(this));
        }
    }

    /** Announces the selection once the wheel has settled. */
    static final class DelayedHandler extends Handler {
        final LoopView loopView;

        DelayedHandler(LoopView loopView) {
            super(Looper.getMainLooper());
            this.loopView = loopView;
        }

        void post() {
            post(new LoopViewDelayedTask(this));
        }
    }
}

/*
 * Keeps finished sections as tick counts plus a current tick count advanced by a java.util.Timer
 * task. Call startSection to begin counting and finishSection to store the section. Each tick
 * reports the running total and stops the timer once all sections reach MAX_TIME. onDraw lays the
 * sections side by side in two alternating colours, with the current one after them.
 */
package com.hjq.tangNet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Recording progress in sections: a section grows while it is recording (one tick every 100 ms, times
 * in tenths of a second) up to the maximum of 15 s over all sections; the last section can be removed.
 */
public class SectionProgressBar extends View {

    /** 15 s in tenths of a second. */
    private static final int MAX_TIME = 150;

    /**
     * A class with empty methods rather than an interface, so a caller overrides only the
     * callbacks it needs.
     */
    public static class ProgressListener {
        /** The maximum was reached during a section. */
        public void onSectionDone(float time) {}

        public void onProgressChanged(int section, float time, boolean empty, boolean forceCameraInit) {}
    }

    /**
     * Lengths of finished sections in ticks, in recording order.
     */
    private final List<Integer> sections = new ArrayList<>();
    private final Paint paint = new Paint();
    private ProgressListener listener;
    private Timer timer;
    /**
     * Ticks of the section being recorded; it is 0 between sections.
     */
    private int current;

    public SectionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangedListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Summed on every call rather than cached, so it is always consistent with the list after a
     * removal.
     */
    private int done() {
        int sum = 0;
        for (int s : sections) {
            sum += s;
        }
        return sum;
    }

    /**
     * Stops any earlier timer first, so at most one timer ticks. The first tick comes after 100
     * ms, then one every 100 ms.
     */
    public void startSection() {
        stopTimer();
        current = 0;
        timer = new Timer();
        timer.schedule(new SectionProgressTimerTask(this), 100, 100);
    }

    void onTimerTick() {
        // Ignores a tick that arrives after the timer was stopped.
        if (timer == null) {
            return;
        }
        current++;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(sections.size(), done() + current, false, false);
        }
        // With 120 ticks finished and current reaching 30, 150 reaches MAX_TIME, so the timer
        // stops and onSectionDone gets 150.
        if (done() + current >= MAX_TIME) {
            stopTimer();
            if (listener != null) {
                listener.onSectionDone(done() + current);
            }
        }
    }

    public void finishSection() {
        stopTimer();
        // Sections with zero ticks are not stored, so a quick start and finish leaves no empty
        // segment.
        if (current > 0) {
            sections.add(current);
        }
        current = 0;
        invalidate();
    }

    /**
     * Does nothing to an empty list but still redraws and reports, with empty set to true when no
     * sections remain.
     */
    public void removeLastSection() {
        if (!sections.isEmpty()) {
            sections.remove(sections.size() - 1);
        }
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(sections.size(), done(), sections.isEmpty(), false);
        }
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 0;
        int i = 0;
        for (int s : sections) {
            paint.setColor(i++ % 2 == 0 ? Color.rgb(255, 90, 54) : Color.rgb(255, 140, 110));
            // A section's width is its share of MAX_TIME. With a width of 300 and 30 ticks, it is
            // 60px; 2px is left as a gap before the next one.
            float w = getWidth() * s / (float) MAX_TIME;
            canvas.drawRect(x, 0, x + w - 2, getHeight(), paint);
            x += w;
        }
        paint.setColor(Color.rgb(255, 200, 60));
        // The current section starts where the stored ones end and has no gap.
        canvas.drawRect(x, 0, x + getWidth() * current / (float) MAX_TIME, getHeight(), paint);
    }
}

/*
 * Stand-in for the voice-wave view library (me.xfans.lib:voicewaveview, not served): a plain view that draws
 * the given bars, lined up by the show gravity, and lets them pulse while started.
 */
package me.xfans.lib.voicewaveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class VoiceWaveView extends View {

    private final List<Integer> bodies = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long duration = 200L;
    private int showGravity = Gravity.START | Gravity.CENTER_VERTICAL;
    private boolean running;
    private int step;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step++;
            invalidate();
            postDelayed(this, duration);
        }
    };

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar colour is fixed here and the XML attributes in attrs are not read, unlike the
        // library's view, which takes settings such as its line colour from those attributes.
        paint.setColor(Color.parseColor("#2196F3"));
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setShowGravity(int gravity) {
        this.showGravity = gravity;
    }

    /** Adds a bar; its height is a percentage of the view's height. */
    public void addBody(int percent) {
        bodies.add(percent);
        invalidate();
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        post(tick);
    }

    public void stop() {
        running = false;
        step = 0;
        removeCallbacks(tick);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = bodies.size();
        if (n == 0) {
            return;
        }
        float bar = getHeight() / 6f;
        float width = n * bar * 2 - bar;
        float left = (showGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.END ? getWidth() - width : 0;
        for (int i = 0; i < n; i++) {
            int percent = bodies.get((i + step) % n);
            float h = getHeight() * percent / 100f;
            float top = (getHeight() - h) / 2;
            canvas.drawRect(left + i * bar * 2, top, left + i * bar * 2 + bar, top + h, paint);
        }
    }
}

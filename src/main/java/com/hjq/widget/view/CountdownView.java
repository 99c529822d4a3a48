package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Send-code button: a tap starts a countdown of {@link #setTotalTime seconds} shown as "N S",
 * during which the view is disabled; at the end, or on {@link #resetState()}, the first text
 * comes back and it can be tapped again. The countdown starts before the click listener runs,
 * so a listener that finds the input wrong can call resetState().
 */
public class CountdownView extends AppCompatTextView implements Runnable {

    private int totalTime = 60;
    private int currentTime;
    private CharSequence recordText;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTotalTime(int seconds) {
        this.totalTime = seconds;
    }

    public void start() {
        if (recordText == null) {
            recordText = getText();
        }
        setEnabled(false);
        currentTime = totalTime;
        removeCallbacks(this);
        post(this);
    }

    public void resetState() {
        removeCallbacks(this);
        if (recordText != null) {
            setText(recordText);
        }
        setEnabled(true);
    }

    @Override
    public boolean performClick() {
        start();
        return super.performClick();
    }

    @Override
    public void run() {
        if (currentTime == 0) {
            resetState();
        } else {
            setText(currentTime-- + " S");
            postDelayed(this, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}

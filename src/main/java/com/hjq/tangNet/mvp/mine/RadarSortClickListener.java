/*
 * Debounced listener that forwards taps on the radar sort row to MyRadarActivity.click, so rapid
 * repeat taps inside the debounce window are dropped.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RadarSortClickListener extends DebouncingOnClickListener {
    final MyRadarActivity_ViewBinding binding;
    final MyRadarActivity activity;

    RadarSortClickListener(MyRadarActivity_ViewBinding binding, MyRadarActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.click(view);
    }
}

/*
 * Sends debounced clicks from one of the bound views of SelectVideoTagActivity to its shared click
 * handler.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoTagClickListener2 extends DebouncingOnClickListener {
    final SelectVideoTagActivity activity;
    final SelectVideoTagActivity_ViewBinding binding;

    VideoTagClickListener2(SelectVideoTagActivity_ViewBinding selectVideoTagActivity_ViewBinding, SelectVideoTagActivity selectVideoTagActivity) {
        this.binding = selectVideoTagActivity_ViewBinding;
        this.activity = selectVideoTagActivity;
    }

    @Override
    public void doClick(View v) {
        // This body is the same as in the other numbered listeners; telling the views apart is
        // left to click(v).
        this.activity.click(v);
    }
}

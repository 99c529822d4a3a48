/*
 * Handles SelectVideoTagActivity's title bar: the left button finishes the activity, and taps on
 * the title or the right button are ignored.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.view.View;

import com.hjq.bar.OnTitleBarListener;

class VideoTagTitleBarListener implements OnTitleBarListener {
    final SelectVideoTagActivity activity;

    VideoTagTitleBarListener(SelectVideoTagActivity selectVideoTagActivity) {
        this.activity = selectVideoTagActivity;
    }

    @Override
    public void onLeftClick(View v) {
        this.activity.finish();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }
}

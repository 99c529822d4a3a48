package com.hjq.tangNet.mvp.camera.result;

import android.view.View;

import com.hjq.bar.OnTitleBarListener;

/**
 * Left title button closes the tag screen. Title and right clicks do nothing.
 */
class VideoTagTitleBarListener implements OnTitleBarListener {
    final SelectVideoTagActivity activity;

    VideoTagTitleBarListener(SelectVideoTagActivity selectVideoTagActivity) {
        this.activity = selectVideoTagActivity;
    }

    @Override // com.hjq.bar.OnTitleBarListener
    public void onLeftClick(View v) {
        this.activity.finish();
    }

    @Override // com.hjq.bar.OnTitleBarListener
    public void onTitleClick(View v) {
    }

    @Override // com.hjq.bar.OnTitleBarListener
    public void onRightClick(View v) {
    }
}

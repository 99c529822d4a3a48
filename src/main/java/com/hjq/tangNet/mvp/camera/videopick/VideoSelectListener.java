/*
 * Shows the adapter's selection on VideoPickActivity's title bar: the right text takes the accent
 * colour while any video is selected and a fixed colour parsed from a string when none is, and
 * reaching the cap shows a toast.
 */
package com.hjq.tangNet.mvp.camera.videopick;

import android.graphics.Color;

import com.welbeno.tangNet.R;

class VideoSelectListener implements VideoAdapter.OnSelectListener {
    final VideoPickActivity activity;

    VideoSelectListener(VideoPickActivity videoPickActivity) {
        this.activity = videoPickActivity;
    }

    @Override
    public void onSelectionChanged(int size) {
        if (size > 0) {
            this.activity.setTitleRightColor(this.activity.getResources().getColor(R.color.colorAccent));
        } else {
            this.activity.setTitleRightColor(Color.parseColor("#66CE222C"));
        }
    }

    @Override
    public void onMaxReached() {
        this.activity.toast("最多只能选一个");
    }
}

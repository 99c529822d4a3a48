/*
 * Handles the delete button: with nothing selected it shows a toast and stops; otherwise it hands
 * off to the activity's deleteSelectedVideos request.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final MyVideoActivity activity;

    DeleteClickListener(MyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.videoAdapter.getSelectedVideos().isEmpty()) {
            activity.toast("请先选择要删除的视频");
            return;
        }

        activity.deleteSelectedVideos();
    }
}

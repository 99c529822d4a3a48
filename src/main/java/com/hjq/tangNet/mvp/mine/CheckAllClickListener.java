/*
 * Toggles the check-all label's selected state and sets every video in the adapter to match it.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

class CheckAllClickListener implements View.OnClickListener {
    final MyVideoActivity activity;

    CheckAllClickListener(MyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkAllText.isSelected()) {
            activity.checkAllText.setSelected(false);
            activity.videoAdapter.selectAll(false);
        } else {
            activity.checkAllText.setSelected(true);
            activity.videoAdapter.selectAll(true);
        }

        // The count is read after selectAll, so the label shows the new total; for example, 5
        // selected videos give 删除(5).
        activity.deleteText.setText("删除(" + activity.videoAdapter.getSelectedVideos().size() + ")");
    }
}

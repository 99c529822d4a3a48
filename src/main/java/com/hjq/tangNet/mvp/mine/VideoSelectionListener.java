/*
 * After each selection change, check-all is marked selected when the selected count equals the
 * adapter's item count minus one. The delete label is then rewritten with the count, for example
 * 删除(3).
 */
package com.hjq.tangNet.mvp.mine;

class VideoSelectionListener implements MyVideoAdapter.SelectionListener {
    final MyVideoActivity activity;

    VideoSelectionListener(MyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged() {
        if (activity.videoAdapter.getSelectedVideos().size() == activity.videoAdapter.getDatas().size() - 1) {
            activity.checkAllText.setSelected(true);
        } else {
            activity.checkAllText.setSelected(false);
        }

        activity.deleteText.setText("删除(" + activity.videoAdapter.getSelectedVideos().size() + ")");
    }
}

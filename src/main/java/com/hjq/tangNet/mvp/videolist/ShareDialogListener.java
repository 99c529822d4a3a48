/*
 * Reacts to the download choice in the share dialog. Through the adapter's activity it first shows
 * the download dialog, then hands the video's url to the shared download manager singleton.
 */
package com.hjq.tangNet.mvp.videolist;

import com.hjq.tangNet.mvp.download.SimpleDownloadManager;
import com.hjq.tangNet.ui.bean.video.VideoDetailBean;
import com.hjq.tangNet.ui.dialog.ShareDialog;

/**
 * Saves the shared video to a file; TikTok2Activity.update shows the progress.
 */
class ShareDialogListener implements ShareDialog.OnListener {
    final VideoPagerAdapter adapter;

    ShareDialogListener(VideoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDownload(VideoDetailBean video) {
        adapter.activity.showDonwloadDialog();
        SimpleDownloadManager.getInstance().startDownload(video.getVideo_url());
    }
}

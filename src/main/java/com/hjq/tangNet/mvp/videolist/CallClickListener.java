/*
 * Click handler for a video page's contact entry. It reports the click to the activity with the
 * page position and the video, then opens a ContactListDialog built for that video.
 */
package com.hjq.tangNet.mvp.videolist;

import android.view.View;

import com.hjq.tangNet.ui.bean.video.VideoDetailBean;
import com.hjq.tangNet.ui.dialog.ContactListDialog;

/**
 * Contact entry of a page: counts the click on the server and lists the publisher's contacts.
 */
class CallClickListener implements View.OnClickListener {
    final VideoPagerAdapter adapter;
    final int position;
    final VideoDetailBean video;
    final VideoPagerAdapter.ViewHolder holder;

    CallClickListener(VideoPagerAdapter adapter, int position, VideoDetailBean video, VideoPagerAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.video = video;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Position and video tell the activity which page was clicked; the dialog is built only
        // after this call returns.
        adapter.activity.constantClick(position, video);
        new ContactListDialog.ContactListBuilder(adapter.activity)
                .setVideoDetail(video)
                .show();
    }
}

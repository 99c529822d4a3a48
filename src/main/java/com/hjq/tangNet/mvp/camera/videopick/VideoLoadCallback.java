/*
 * Fills VideoPickActivity's grid once the videos are loaded: the progress bar is hidden, the items
 * of every folder are flattened into one list, and that list replaces the adapter's data.
 */
package com.hjq.tangNet.mvp.camera.videopick;

import android.view.View;

import com.hjq.tangNet.mvp.camera.videopick.beans.MediaFolder;
import com.hjq.tangNet.mvp.camera.videopick.beans.VideoFile;
import com.hjq.tangNet.mvp.camera.videopick.loader.MediaLoadCallback;

import java.util.ArrayList;
import java.util.List;

class VideoLoadCallback implements MediaLoadCallback<VideoFile> {
    final VideoPickActivity activity;

    VideoLoadCallback(VideoPickActivity videoPickActivity) {
        this.activity = videoPickActivity;
    }

    @Override
    public void onLoadFinished(List<MediaFolder<VideoFile>> folders) {
        activity.progressBar.setVisibility(View.GONE);
        List<VideoFile> videos = new ArrayList<>();
        for (MediaFolder<VideoFile> folder : folders) {
            videos.addAll(folder.getItems());

        }

        // Videos still in the adapter's selection are found in the new list by equals and flagged
        // again, so check marks survive a reload; selectedVideos keeps the old objects, not these.
        for (VideoFile video : activity.adapter.getSelectedVideos()) {
            int index = videos.indexOf(video);
            if (index != -1) {
                videos.get(index).setSelected(true);
            }

        }
        activity.adapter.setDatas(videos);
    }
}

/*
 * Handles a tap on one audio row, using its download path and status to pick an action. Without a
 * local file it starts a download unless one is already running, marks the item DOWNLOAD and stops
 * playback. With a file, tapping a selected row stops and deselects it; otherwise the item is
 * selected, set to PLAY and played from its path. Every branch resets items to NORMAL, except
 * those still downloading, and then refreshes the adapter.
 */
package com.hjq.tangNet.mvp.editor.dialog;

import android.text.TextUtils;
import android.view.View;

import com.hjq.tangNet.mvp.download.SimpleDownloadManager;
import com.hjq.tangNet.ui.bean.AudioItem;

class AudioItemClickListener implements View.OnClickListener {

    final AudioItem item;
    final AudioDialog.AudioAdapter holder;

    AudioItemClickListener(AudioDialog.AudioAdapter holder, AudioItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String path = item.getDownloadPath();
        if (TextUtils.isEmpty(path)) {
            // A second tap while the item is downloading skips startDownload but still resets the
            // others, stops playback and selects it.
            if (item.getStatus() != AudioItem.DOWNLOAD) {
                SimpleDownloadManager.getInstance().startDownload(item.getUrl());
                for (AudioItem i : holder.getDatas()) {
                    if (i.getStatus() != AudioItem.DOWNLOAD) {
                        i.setStatus(AudioItem.NORMAL);
                    }
                }
                item.setStatus(AudioItem.DOWNLOAD);
                if (holder.owner.playListener != null) {
                    holder.owner.playListener.onStop();
                }
            } else {
                for (AudioItem i : holder.getDatas()) {
                    if (i.getStatus() != AudioItem.DOWNLOAD) {
                        i.setStatus(AudioItem.NORMAL);
                    }
                }
                if (holder.owner.playListener != null) {
                    holder.owner.playListener.onStop();
                }
            }
            holder.selectedItem = item;
            holder.notifyDataSetChanged();
        } else if (v.isSelected()) {
            for (AudioItem i : holder.getDatas()) {
                if (i.getStatus() != AudioItem.DOWNLOAD) {
                    i.setStatus(AudioItem.NORMAL);
                }
            }
            holder.selectedItem = null;
            if (holder.owner.playListener != null) {
                holder.owner.playListener.onStop();
            }
            holder.notifyDataSetChanged();
        } else {
            for (AudioItem i : holder.getDatas()) {
                if (i.getStatus() != AudioItem.DOWNLOAD) {
                    i.setStatus(AudioItem.NORMAL);
                }
            }
            holder.selectedItem = item;
            // Set after the reset loop, which would otherwise turn it back to NORMAL.
            item.setStatus(AudioItem.PLAY);
            if (holder.owner.playListener != null) {
                holder.owner.playListener.onPlay(item.getDownloadPath());
            }
            holder.notifyDataSetChanged();
        }
    }
}

/*
 * Toggles one video's selection in MyVideoAdapter. The row's ImageView gives the current state;
 * the bean flag and adapter.selectedVideos are updated to match, the list is redrawn, and the
 * selection listener is told if one is set.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;
import android.widget.ImageView;

import com.hjq.tangNet.ui.bean.video.MyVideoBean;

class VideoSelectClickListener implements View.OnClickListener {
    final MyVideoAdapter adapter;
    final ImageView view;
    final MyVideoBean bean;

    VideoSelectClickListener(MyVideoAdapter adapter, ImageView view, MyVideoBean bean) {
        this.adapter = adapter;
        this.view = view;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The view's selected state, not the bean's flag, decides which way the toggle goes.
        if (!view.isSelected()) {
            bean.setSelected(true);
            adapter.selectedVideos.add(bean);
        } else {
            bean.setSelected(false);
            adapter.selectedVideos.remove(bean);
        }
        adapter.notifyDataSetChanged();
        if (adapter.selectionListener != null) {
            adapter.selectionListener.onSelectionChanged();
        }
    }

}

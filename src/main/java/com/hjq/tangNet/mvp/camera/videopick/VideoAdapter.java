/*
 * Grid adapter for the video picker that keeps a selection capped at maxCount, which nothing in
 * this class changes from 1. Each cell shows the cover, the duration and a check box; tapping the
 * cell or the box toggles the video and reports to OnSelectListener.
 */
package com.hjq.tangNet.mvp.camera.videopick;

import android.content.Context;
import android.view.View;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.mvp.camera.videopick.beans.VideoFile;

import app.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频选择适配器
 */
public class VideoAdapter extends BaseRecyclerAdapter<VideoFile> {

    /**
     * Square cell side: with a 1080 px screen and 10 dp at density 3 (30 px), (1080 - 30) / 4
     * gives 262 px.
     */
    private final int itemWidth;
    private int maxCount = 1;
    /**
     * Must stay in step with each VideoFile's selected flag; VideoLoadCallback reads this list to
     * restore the flags after a reload.
     */
    List<VideoFile> selectedVideos = new ArrayList<>();
    private OnSelectListener listener;

    public interface OnSelectListener {

        void onSelectionChanged(int size);

        void onMaxReached();

    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }


    public VideoAdapter(Context context) {
        super(context, R.layout.item_video);
        // 缩略图
        itemWidth = (DisplayUtil.getScreenWidth(context.getApplicationContext()) - DisplayUtil.dp2px(context.getApplicationContext(), 10.0F)) / 4 ;
    }

    private boolean isSelectionFull() {
        return  selectedVideos.size() >= maxCount;
    }

    @Override
    protected void bindData(ViewHolder holder, VideoFile data) {
        holder.sizeView(R.id.item, itemWidth, itemWidth);
        holder.loadImage(R.id.video_cover, new CoverImageLoader(this, data.getPath()));
        holder.setText(R.id.duration, FileUtils.formatDuration(data.getDuration()));
        // 复选框
        View checkBox = holder.getView(R.id.cbx);
        checkBox.setSelected(data.isSelected());
        checkBox.setOnClickListener(v -> toggleVideo(data));
        holder.itemView.setOnClickListener(v -> toggleVideo(data));
    }

    /**
     * Returns the live list, so callers see later toggles.
     */
    public List<VideoFile> getSelectedVideos() {
        return  selectedVideos;
    }


    private void toggleVideo(VideoFile video) {

        // An unselected video is selected if there is room; a selected one is always deselected,
        // even when the selection is full; an unselected video when full only triggers
        // onMaxReached, as when a second video is tapped with maxCount 1.
        if (!video.isSelected() && !isSelectionFull()) {
            video.setSelected(true);
            selectedVideos.add(video);
            if (listener != null) {
                listener.onSelectionChanged(selectedVideos.size());
            }
            notifyDataSetChanged();
        } else if(video.isSelected()){
            video.setSelected(false);
            selectedVideos.remove(video);
            if (listener != null) {
                listener.onSelectionChanged(selectedVideos.size());
            }

            notifyDataSetChanged();
        } else {
            if (listener != null) {
                listener.onMaxReached();
            }

        }
    }

}

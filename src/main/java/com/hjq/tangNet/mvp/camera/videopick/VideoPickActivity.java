/*
 * Lists device videos in a four-column grid and lets the user pick one. The loader callback writes
 * to adapter and progressBar, so initView must have set them before results arrive. The title
 * bar's right button either returns the chosen path or opens LocalActivity with it.
 */
package com.hjq.tangNet.mvp.camera.videopick;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.camera.crop.LocalActivity;
import com.hjq.tangNet.mvp.camera.videopick.beans.VideoFile;

import java.util.List;

public class VideoPickActivity extends MyActivity {
    private RecyclerView recyclerView;
    VideoAdapter adapter;
    ProgressBar progressBar;
    boolean forResult = false;

    @Override
    protected void initData() {
        MediaPicker.loadVideos(this, new VideoLoadCallback(this));
    }

    @Override
    protected void initView() {
        try {
            // If reading the extra fails, forResult falls back to false, which sends the pick to
            // LocalActivity instead of returning it.
            forResult = getIntent().getBooleanExtra("isForResult", false);
        } catch (Exception e) {
            forResult = false;
            e.printStackTrace();
        }

        progressBar = findViewById(R.id.pb_video_pick);
        recyclerView  = findViewById(R.id.video_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new VideoAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnSelectListener(new VideoSelectListener(this));

    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // An empty selection only shows a toast; otherwise the first entry is used, which is the
        // only one while maxCount is 1.
        List<VideoFile> selectedVideo = adapter.getSelectedVideos();
        if (selectedVideo.isEmpty()) {
            toast("请先选择一个视频");
            return;
        }


        if (forResult) {
            Intent intent = new Intent();
            intent.putExtra("path", selectedVideo.get(0).getPath());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            LocalActivity.start(this, selectedVideo.get(0).getPath());
        }


    }

    /**
     * Called by VideoSelectListener to recolour the right title text; does nothing when there is
     * no title bar.
     */
    final void setTitleRightColor(int color) {
        if (mTitleBar != null)
            mTitleBar.setRightColor(color);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_pick;
    }

}

// Stand-in for the dkplayer demo's TikTokController (not served): the page overlay of the video
// pager (layout_tiktok_controller); a tap pauses or resumes, the cover shows until playback starts.
package com.hjq.tangNet.mvp.videolist;

import android.content.Context;
import android.view.View;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.welbeno.tangNet.R;

public class TikTokController extends BaseVideoController {

    private View thumb;

    public TikTokController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tiktok_controller;
    }

    @Override
    protected void initView() {
        thumb = findViewById(R.id.iv_thumb);
        setOnClickListener(new ControllerClickListener(this));
    }

    void handleClick() {
        doPauseResume();
    }

    @Override
    public void setPlayState(int playState) {
        if (playState == VideoView.STATE_PLAYING) thumb.setVisibility(GONE);
        else if (playState == VideoView.STATE_IDLE) thumb.setVisibility(VISIBLE);
    }
}

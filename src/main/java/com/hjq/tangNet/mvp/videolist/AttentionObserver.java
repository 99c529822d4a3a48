package com.hjq.tangNet.mvp.videolist;

import android.view.View;

import com.hjq.tangNet.ui.bean.video.VideoDetailBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

/**
 * Follow result of the pager's follow button. Exactly "关注成功" means followed: the button hides;
 * any other success text means unfollowed and it shows again.
 */
class AttentionObserver extends BaseObserver<String> {
    final VideoPagerAdapter adapter;
    final VideoDetailBean video;
    final VideoPagerAdapter.ViewHolder holder;

    AttentionObserver(VideoPagerAdapter adapter, VideoDetailBean video, VideoPagerAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.video = video;
        this.holder = holder;
    }

    @Override
    public void onFailure(Throwable e, String msg) {
        adapter.activity.toast(msg);
    }

    @Override
    public void onSuccess(String result) {
        boolean followed = "关注成功".equals(result);
        video.setIs_attention(followed ? 1 : 0);
        holder.attentionView.setVisibility(followed ? View.GONE : View.VISIBLE);
        adapter.activity.toast(result);
    }
}

/*
 * Handles results of user-video requests. New videos are appended and the cover thumbnail is
 * hidden; after an initial load a task is posted to play page 0, while a load-more only clears
 * isLoadingMore.
 */
package com.hjq.tangNet.mvp.videolist;

import android.view.View;

import com.hjq.tangNet.ui.bean.video.VideoDetailBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import java.util.List;

class NextVideoObserver extends BaseObserver<List<VideoDetailBean>> {

    final TikTok2Activity activity;

    final boolean isLoadMore;

    NextVideoObserver(TikTok2Activity activity, boolean isLoadMore) {
        this.activity = activity;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        // Every failure shows its message, and a failed load-more also closes the footer with a
        // failure state.
        activity.toast(errorMsg);
        if (isLoadMore) activity.refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onSuccess(List<VideoDetailBean> beans) {
        activity.pagerAdapter.addVideos(beans);
        activity.thumbView.setVisibility(View.GONE);
        if (isLoadMore) activity.isLoadingMore = false;
        else activity.viewPager.post(new NextVideoPlayTask(this));
    }
}

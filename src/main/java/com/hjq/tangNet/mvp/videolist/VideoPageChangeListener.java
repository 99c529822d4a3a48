/*
 * Reacts to pager movement. onPageScrolled tracks direction. onPageSelected records the page,
 * plays it and starts a load-more near the end. onPageScrollStateChanged toggles load-more and
 * pauses or resumes preloading. Each of them compares against lastPlayedPage, which playVideoAt
 * updates, so these callbacks depend on playback having recorded the page.
 */
package com.hjq.tangNet.mvp.videolist;

import androidx.viewpager.widget.ViewPager;

import com.hjq.tangNet.ui.bean.video.VideoDetailBean;

import java.util.List;

class VideoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final TikTok2Activity activity;

    VideoPageChangeListener(TikTok2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        if (activity.currentPage == activity.lastPlayedPage) return;
        try {
            // Load-more is enabled only while the last page is current; any exception from reading
            // the list is ignored.
            if (activity.currentPage == activity.pagerAdapter.getVideos().size() - 1) {
                activity.refreshLayout.setEnableLoadMore(true);
            } else {
                activity.refreshLayout.setEnableLoadMore(false);
            }
        } catch (Exception ignored) {
        }

        // An idle state resumes preloading around the current page in the tracked direction;
        // dragging or settling pauses it.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            activity.videoPlayHelper.resumePreload(activity.currentPage, activity.isScrollingUp);
        } else {
            activity.videoPlayHelper.pausePreload(activity.currentPage, activity.isScrollingUp);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // Direction is measured from the last played page. An equal position with an offset means
        // moving toward the next page; an equal position without one keeps the previous direction.
        if (position > activity.lastPlayedPage
                || (position == activity.lastPlayedPage && positionOffset > 0)) {
            activity.isScrollingUp = false;
        } else if (position < activity.lastPlayedPage) {
            activity.isScrollingUp = true;
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        activity.currentPage = position;

        // Selecting the page that already played skips both the replay and the load-more check.
        if (position == activity.lastPlayedPage) return;

        activity.playVideoAt(position);
        try {
            // A load-more starts when the second-to-last page is selected. With 10 videos,
            // selecting position 8 sends the id of the video at position 9 as the cursor.
            if (position == activity.pagerAdapter.getVideos().size() - 2) {
                List<VideoDetailBean> videos = activity.pagerAdapter.getVideos();
                if (videos == null || videos.isEmpty()) return;
                activity.nextVideoId = videos.get(videos.size() - 1).getVideo_id();
                activity.loadVideoList(activity.videoQuery, true);
                activity.isLoadingMore = true;
            }
        } catch (Exception ignored) {
        }

    }
}

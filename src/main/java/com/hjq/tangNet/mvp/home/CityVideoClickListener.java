/*
 * Opens the full-screen video list when a city video tile is tapped. It builds a VideoListParams
 * from the tapped item and the stored city and country ids, posts it as a sticky EventBus event,
 * and then starts TikTok2Activity.
 */
package com.hjq.tangNet.mvp.home;

import android.util.Log;

import com.hjq.base.adapter.OnItemClickListener;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.mvp.videolist.TikTok2Activity;
import com.hjq.tangNet.mvp.videolist.event.VideoListParams;
import com.hjq.tangNet.ui.bean.CityVideoBean;

import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

import org.greenrobot.eventbus.EventBus;

class CityVideoClickListener implements OnItemClickListener<CityVideoBean> {
    final CurrentLocationFragment fragment;

    CityVideoClickListener(CurrentLocationFragment hostFragment) {
        fragment = hostFragment;
    }

    @Override
    public void onItemClick(CityVideoBean data, int position, ViewHolder holder) {
        Log.d("CCC", "当前的 "+data.getVideo_id()+" "+data.getVideo_description());
        VideoListParams params = new VideoListParams();
        params.setVideoId(data.getVideo_id());
        params.setCoverImage(data.getVideo_cover_image());
        // Both ids fall back to 0 when nothing has been stored under "cityId" or "countryId".
        params.setCityId(SPUtils.getInstance().getInt("cityId",0));
        params.setCountryId(SPUtils.getInstance().getInt("countryId",0));
        // EventBus keeps a sticky event, so a subscriber that registers after this post still
        // receives it; that is why the post comes before the activity start.
        EventBus.getDefault().postSticky(params);
        fragment.startActivity(TikTok2Activity.class);
    }
}

/*
 * Fills the radar screen's statistics: it builds three titled cards for today, month and total in
 * statisticsList. It then resets the top list to today's card alone, with the footer collapsed. On
 * failure it only shows a toast.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Context;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.bean.RadarStatisticsBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

class RadarStatisticsObserver extends DialogObserver<RadarStatisticsBean> {

    final MyRadarActivity activity;

    RadarStatisticsObserver(MyRadarActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(RadarStatisticsBean data) {
        activity.statisticsList.clear();
        // The three entries keep this order because the footer toggle adds indices 1 and 2.
        activity.statisticsList.add(
                data.getToday_data()
                        .setImage(R.drawable.user_icon_statistics1)
                        .setTitle("当日数据统计"));
        activity.statisticsList.add(
                data.getMonth_data()
                        .setImage(R.drawable.user_icon_statistics2)
                        .setTitle("当月数据统计"));
        activity.statisticsList.add(
                data.getTotal_data()
                        .setImage(R.drawable.user_icon_statistics3)
                        .setTitle("累计数据统计"));

        activity.topAdapter.getData().clear();
        // Only today's card starts visible, which matches the 更多统计 label set by
        // updateFooter(true).
        activity.topAdapter.addData(data.getToday_data().setImage(R.drawable.user_icon_statistics1));
        activity.updateFooter(true);
        activity.topAdapter.addFooterView(activity.footerView);
    }

    @Override
    public void onFailure(Throwable e, String errorMessage) {
        activity.toast(errorMessage);
    }
}

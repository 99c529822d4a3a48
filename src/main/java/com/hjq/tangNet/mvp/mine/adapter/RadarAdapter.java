/*
 * Shows one row of today's radar statistics per TodayDataBean, made of six counters, a title and
 * an image. It builds on the uikit BaseQuickAdapter, which takes the RecyclerView at construction
 * and passes a position and a scrolling flag to convert.
 */
package com.hjq.tangNet.mvp.mine.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.bean.RadarStatisticsBean;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class RadarAdapter extends BaseQuickAdapter<RadarStatisticsBean.TodayDataBean,
        BaseViewHolder> {

    public RadarAdapter(RecyclerView recyclerView, List<RadarStatisticsBean.TodayDataBean> data) {
        super(recyclerView, R.layout.adapter_radar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RadarStatisticsBean.TodayDataBean item, int pos, boolean isScrolling) {
        // The bean's image goes through setImageResource, so it must be a drawable resource id
        // rather than a URL.
        helper.setText(R.id.tv_view_user_count, item.getView_user_count())
                .setText(R.id.tv_attention_count, item.getAttention_count())
                .setText(R.id.tv_comment_count, item.getComment_count())
                .setText(R.id.tv_view_count, item.getView_count())
                .setText(R.id.tv_share_count, item.getShare_count())
                .setText(R.id.tv_agree_count, item.getAgree_count())
                .setImageResource(R.id.iv_item, item.getImage())
                .setText(R.id.tv_title, item.getTitle());

    }

}

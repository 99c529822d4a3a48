/*
 * Binds radar user beans to the track list layout. Glide loads the header image into a
 * RoundImageView, and the nick name, title and date time fill three text views.
 */
package com.hjq.tangNet.mvp.mine.adapter;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.bean.RadarUserBean;
import com.hjq.tangNet.widget.RoundImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TrackAdapter extends BaseQuickAdapter<RadarUserBean, BaseViewHolder> {

    public TrackAdapter(List<RadarUserBean> data) {
        super(R.layout.adapter_track, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RadarUserBean item) {
        // The cast requires iv_head in adapter_track to be a RoundImageView.
        RoundImageView header = (RoundImageView) helper.getView(R.id.iv_head);
        com.bumptech.glide.Glide.with(mContext)
                .load(item.getHeader_image())
                .into(header);
        helper.setText(R.id.tv_name, item.getNick_name())
                .setText(R.id.tv_desc, item.getTitle())
                .setText(R.id.tv_date, item.getDate_time());

    }

}

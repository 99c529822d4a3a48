/*
 * Binds nearby-city videos into the same item layout as the recommend list, showing each item's
 * distance and hiding the like row. Cover and avatar loading go to RoundCoverLoader and
 * UserIconLoader, which read this adapter's context and spacing.
 */
package com.hjq.tangNet.mvp.home.adapter;

import android.content.Context;
import android.view.View;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.ui.bean.CityVideoBean;

import app.util.DisplayUtil;

public class CityVideoAdapter extends BaseRecyclerAdapter<CityVideoBean> {
    /**
     * 8 dp converted to pixels once per adapter. RoundCoverLoader passes it as the second argument
     * of its rounded-corners request.
     */
    final int spacing;

    public CityVideoAdapter(Context context) {
        super(context, R.layout.item_recommend);
        spacing= DisplayUtil.dp2px(context,8);
    }

    @Override
    protected void bindData(ViewHolder holder, CityVideoBean item) {
        holder.loadImage(R.id.covers, new RoundCoverLoader(this,item.getVideo_cover_image()));
        holder.loadImage(R.id.user_icon, new UserIconLoader(this,item.getMember_header_image()));
        holder.setText(R.id.user_name,item.getMember_nick_name());
        holder.setText(R.id.details,item.getVideo_description());

        holder.getView(R.id.distance).setVisibility(View.VISIBLE);
        holder.getView(R.id.likeLy).setVisibility(View.GONE);
        holder.setText(R.id.distance,item.getDistance());

    }

}

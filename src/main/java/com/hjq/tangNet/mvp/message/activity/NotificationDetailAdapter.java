/*
 * Binds each notification to one row of item_notification_detail: the sender's avatar, nick name,
 * content and post time, plus an optional picture loaded with Glide.
 */
package com.hjq.tangNet.mvp.message.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.ui.bean.notification.NotificationBean;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class NotificationDetailAdapter extends BaseRecyclerAdapter<NotificationBean> {

    public NotificationDetailAdapter(Context context) {
        super(context, Integer.valueOf(R.layout.item_notification_detail));
    }

    @Override
    protected void bindData(ViewHolder holder, NotificationBean item) {
        final HeadImageView userHead = (HeadImageView) holder.getView(R.id.user_head);
        userHead.loadAvatar(item.getMember_header_image());
        holder.setText(R.id.user_name, item.getMember_nick_name());
        holder.setText(R.id.content, item.getContent());
        holder.setText(R.id.src, item.getPost_time());
        ImageView img = (ImageView) holder.getView(R.id.img);
        String image = item.getImage();
        // getImage() must not be null here. An empty string hides the picture. Both branches set
        // visibility because a recycled row may still carry the state of the item it showed
        // before.
        if (image.isEmpty()) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Glide.with(img).load(image).into(img);
        }
    }
}

/*
 * Renders chat messages that hold a WebVideoAttachment as a card with a cover image and text.
 * Tapping the card opens TikTok2Activity at that video. The video id travels in a sticky EventBus
 * event that is posted before the activity starts, so it is still there when the activity
 * subscribes.
 */
package com.hjq.tangNet.mvp.message.helper;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welbeno.tangNet.R;
import com.hjq.tangNet.mvp.videolist.TikTok2Activity;
import com.hjq.tangNet.mvp.videolist.event.VideoListParams;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.coustome.attachment.WebVideoAttachment;

import org.greenrobot.eventbus.EventBus;

public class VideoCardViewHolder extends MsgViewHolderBase {

    private ImageView coverView;
    private TextView contentView;


    public VideoCardViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        // Binding is skipped when there is no attachment. Otherwise the cast requires the
        // attachment to be a WebVideoAttachment.
        if (message.getAttachment() != null) {
            WebVideoAttachment attachment = (WebVideoAttachment) message.getAttachment();
            contentView.setText(attachment.getContent());
            Glide.with(context)
                    .load(attachment.getCover_url())
                    .into(coverView);
        }
    }

    @Override
    protected void inflateContentView() {
        coverView = (ImageView) findViewById(R.id.cover);
        contentView = (TextView) findViewById(R.id.content);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        WebVideoAttachment attachment = (WebVideoAttachment) message.getAttachment();
        VideoListParams videoListParams = new VideoListParams();
        videoListParams.byIndex = true;
        // The video id is a string parsed to int. A non-numeric id throws NumberFormatException
        // here, before any event is posted or any activity is started.
        videoListParams.setVideoId(Integer.parseInt(attachment.getVideoId()));
        // A sticky post keeps the latest VideoListParams after delivery, so a subscriber that
        // registers later still receives it.
        EventBus.getDefault().postSticky(videoListParams);
        Intent intent = new Intent(context, TikTok2Activity.class);
        // A non-Activity context has no task to launch into, so FLAG_ACTIVITY_NEW_TASK is required
        // for startActivity to succeed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_card_video;
    }


    @Override
    protected int leftBackground() {
        return R.color.transparent;
    }

    @Override
    protected int rightBackground() {
        return R.color.transparent;
    }
}

/*
 * Chat-list view holder for a shared web post. It fills the title, description and album image
 * from the WebPostAttachment. On tap it opens the post's address in WebActivity, but only when
 * that address is an http or https URL.
 */
package com.hjq.tangNet.mvp.message.helper;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welbeno.tangNet.R;
import com.hjq.tangNet.ui.activity.WebActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.coustome.attachment.WebPostAttachment;

/**
 * 网页帖子消息
 */
public class WebPostViewHolder extends MsgViewHolderBase {

    private TextView titleView;
    private TextView descriptionView;
    private ImageView albumView;

    public WebPostViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        if (message.getAttachment() != null) {
            WebPostAttachment attachment = (WebPostAttachment) message.getAttachment();
            titleView.setText(attachment.getPost_title());
            descriptionView.setText(attachment.getPost_description());
            // Glide shows image_load_err in place of the album image while it loads.
            Glide.with(context)
                    .load(attachment.getPost_album())
                    .placeholder(R.drawable.image_load_err)
                    .into(albumView);
        }
    }

    @Override
    protected void inflateContentView() {
        titleView = (TextView) findViewById(R.id.post_title);
        descriptionView = (TextView) findViewById(R.id.post_description);
        albumView = (ImageView) findViewById(R.id.post_album);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        WebPostAttachment attachment = (WebPostAttachment) message.getAttachment();
        String postUrl = attachment.getPost_url();
        // Any other address is ignored, so the tap does nothing.
        if (!isWebUrl(postUrl)) {
            return;
        }
        WebActivity.start(context, postUrl, attachment.getPost_title(), attachment.getPost_id());
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        // The value is trimmed before parsing and the scheme is compared case-insensitively. A
        // value starting with " HTTPS:" passes, while one with no scheme yields null and fails, as
        // does a javascript: address.
        String scheme = Uri.parse(url.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_card_post;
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

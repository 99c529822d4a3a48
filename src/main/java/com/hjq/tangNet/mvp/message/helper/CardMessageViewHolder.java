/*
 * Chat-list view holder for a card message. It inflates business_card_item, fills the name and
 * avatar from the message's CardAttachment, and on tap opens that user's home page in WebActivity.
 */
package com.hjq.tangNet.mvp.message.helper;

import android.util.Log;
import android.widget.TextView;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.ui.activity.WebActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.coustome.attachment.CardAttachment;

/**
 * 名片消息
 */
public class CardMessageViewHolder extends MsgViewHolderBase {
    /**
     * Both views stay null until inflateContentView has run, so bindContentView relies on it
     * running first.
     */
    private HeadImageView avatarView;
    private TextView nameView;

    public CardMessageViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {

        // A message without an attachment leaves the views unchanged. Any attachment present is
        // cast to CardAttachment.
        if (message.getAttachment() != null) {
            CardAttachment cardAttachment = (CardAttachment) message.getAttachment();
            nameView.setText(cardAttachment.getName());
            avatarView.loadAvatar(cardAttachment.getUrl());
        }

    }

    @Override
    protected void inflateContentView() {
        avatarView = (HeadImageView) findViewById(R.id.user_head);
        nameView = (TextView) findViewById(R.id.user_name);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        CardAttachment cardAttachment = (CardAttachment) message.getAttachment();
        Log.d("CCC", "attachment.getUid() " + cardAttachment.getUid());
        Log.d("CCC", "attachment.getAccount() " + cardAttachment.getAccount());
        Log.d("CCC", "attachment.getName() " + cardAttachment.getName());
        String uid = cardAttachment.getUid();
        // The page title is the card's name with a fixed suffix, and the uid is handed to
        // WebActivity along with the fixed profile address.
        String name = cardAttachment.getName() + "主页";
        String url = "https://app.example/h5/user_other_index.html";
        WebActivity.start(context, url, name, uid);
    }

    @Override
    protected int getContentResId() {
        return R.layout.business_card_item;
    }

    @Override
    protected int leftBackground() {
        // Both sides return the transparent colour, so the card shows no bubble colour on either
        // side.
        return R.color.transparent;
    }

    @Override
    protected int rightBackground() {
        return R.color.transparent;
    }

}

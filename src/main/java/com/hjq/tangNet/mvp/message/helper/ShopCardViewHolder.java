/*
 * Renders chat messages that carry a WebShopAttachment as a shop card with a title, a description
 * and an image. Tapping the card opens the shop page in WebActivity. The base holder calls
 * inflateContentView to find the three views in the chat_card_shop layout, and bindContentView
 * then fills them, so binding depends on that order.
 */
package com.hjq.tangNet.mvp.message.helper;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welbeno.tangNet.R;
import com.hjq.tangNet.ui.activity.WebActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.coustome.attachment.WebShopAttachment;

public class ShopCardViewHolder extends MsgViewHolderBase {

    private ImageView albumView;
    private TextView titleView;
    private TextView descriptionView;


    public ShopCardViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        // Binding is skipped when the message has no attachment. Otherwise the cast requires the
        // attachment to be a WebShopAttachment.
        if (message.getAttachment() != null) {
            WebShopAttachment attachment = (WebShopAttachment) message.getAttachment();
            titleView.setText(attachment.getShop_itle());
            descriptionView.setText(attachment.getShop_description());
            // Glide loads the album image asynchronously and shows image_load_err as the
            // placeholder until it arrives.
            Glide.with(context)
                    .load(attachment.getShop_album())
                    .placeholder(R.drawable.image_load_err)
                    .into(albumView);
        }
    }

    @Override
    protected void inflateContentView() {
        titleView = (TextView) findViewById(R.id.shop_title);
        descriptionView = (TextView) findViewById(R.id.shop_description);
        albumView = (ImageView) findViewById(R.id.shop_album);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // After the base click handling, the shop url, title and id from the attachment are passed
        // to WebActivity.
        WebShopAttachment attachment = (WebShopAttachment) message.getAttachment();
        WebActivity.start(context,attachment.getShop_url(),attachment.getShop_itle(),attachment.getShop_id());
    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_card_shop;
    }




    /**
     * Both bubble backgrounds are transparent, so no bubble colour shows behind the card on either
     * side.
     */
    @Override
    protected int leftBackground() {
        return R.color.transparent;
    }

    @Override
    protected int rightBackground() {
        return R.color.transparent;
    }
}

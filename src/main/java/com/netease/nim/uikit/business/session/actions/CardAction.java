/*
 * Input-panel action that shares a contact card. A click opens a single-choice contact selector
 * with request code 9, and the selection result becomes a custom card message sent into the
 * current session.
 */
package com.netease.nim.uikit.business.session.actions;

import android.content.Intent;

import com.welbeno.tangNet.R;
import com.netease.nim.uikit.UikitApplication;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.coustome.attachment.CardAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;

public class CardAction extends BaseAction {

    protected CardAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }

    public CardAction() {
        super(R.drawable.message_add_initiate_chat_add_card, R.string.input_panel_card);
    }

    @Override
    public void onClick() {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.title = "选择成员";
        option.maxSelectNum = 1;
        // Request code 9 must match the check in onActivityResult, or the selection is ignored.
        NimUIKit.startContactSelector(getActivity(), option, 9);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and a null intent are ignored. Only the first selected id is used,
        // and an empty or missing list sends nothing.
        if (requestCode == 9 && data != null) {
            ArrayList<String> selected = data.getStringArrayListExtra(ContactSelectActivity.RESULT_DATA);
            if (selected != null && !selected.isEmpty()) {
                String uid = selected.get(0);
                // 构造消息
                CardAttachment cardAttachment = new CardAttachment();
                cardAttachment.setUid(uid);
                // The account field holds the static user app id, not the selected uid.
                cardAttachment.setAccount(UikitApplication.getUserAppId());
                UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(uid);
                // If the provider returns no info for the uid, the card is sent without an avatar
                // or name.
                if (null != userInfo) {
                    cardAttachment.setUrl(userInfo.getAvatar());
                    cardAttachment.setName(userInfo.getName());
                }
                CustomMessageConfig config = new CustomMessageConfig();
                // Turns off the SDK's history option for this message; the fixed text is sent as
                // the message content alongside the attachment.
                config.enableHistory = false;
                IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "给你分享了一张名片", cardAttachment, config);
                sendMessage(message);

            }
        }

    }

}

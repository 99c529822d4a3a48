/*
 * Handles the result of accepting or rejecting a system message from NotificationActivity. On
 * success it first updates the message status on the activity. Only for add-friend messages, it
 * then builds a map naming the target and the sender and sends it to the sender as a tip message.
 * On failure, the error code and the message go back to the activity.
 */
package com.hjq.tangNet.mvp.message.helper;

import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

class AddFriendRequestCallback implements RequestCallback<Void> {
    final NotificationActivity activity;
    final boolean accepted;
    final SystemMessage message;

    AddFriendRequestCallback(NotificationActivity activity,boolean accepted,SystemMessage message){
        this.activity=activity;
        this.accepted=accepted;
        this.message=message;
    }

    @Override
    public void onSuccess(Void param) {
        activity.setMessageStatus(accepted, message);

        if (message.getType() == SystemMessageType.AddFriend) {
            try{
                Map<String, Object> payload = new HashMap<String, Object>();
                payload.put("targetId", message.getTargetId());
                // The target name is the logged-in user's nick name, so a user session must exist.
                // Any exception in this block is caught and printed, after the status update has
                // already run.
                payload.put("targetName", UserSessionManager.getInstance().getUser().getNick_name());
                payload.put("formId", message.getFromAccount());

                UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount());
                // The sender name falls back to the literal "我" when the UIKit provider returns no
                // user info, or info with no name.
                if (userInfo != null) {
                    payload.put("formName", userInfo.getName() != null ? userInfo.getName() : "我");
                } else {
                    payload.put("formName", "我");
                }

                activity.sendTipMessage(message.getFromAccount(), payload);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailed(int code) {
        activity.onProcessFailed(code, message);
    }

    @Override
    public void onException(Throwable exception) {

    }
}
